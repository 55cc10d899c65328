// Stand-in for the pocket SDK's LEADSdk (not served by any registry): only the members this app calls.
package com.zh.pocket.ads;

import android.content.Context;

public class LEADSdk {
    private static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }
}
