// Stand-in for the pocket SDK's LEADSdk (not served by any registry): only lets the app start.
package com.zh.pocket.ads;

import android.content.Context;

public class LEADSdk {
    public static void initSDK(Context context) {
    }
}
