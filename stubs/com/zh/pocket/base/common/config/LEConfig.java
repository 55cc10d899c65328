// Stand-in for the pocket SDK's LEConfig (not served by any registry): only the members this app calls.
package com.zh.pocket.base.common.config;

public class LEConfig {
    private static boolean enableLogger;

    public static void setEnableLogger(boolean enable) {
        enableLogger = enable;
    }
}
