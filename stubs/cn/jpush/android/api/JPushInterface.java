// Stand-in for the push SDK's JPushInterface (not served by any registry): only lets the app start; no push service.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
