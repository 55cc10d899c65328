// Stand-in for the pocket SDK's LEConfig (not served by any registry): only lets the app start.
package com.zh.pocket.base.common.config;

public class LEConfig {
    public static void setEnableLogger(boolean enable) {
    }
}
