// Stand-in for the pocket SDK's LESdk (not served by any registry): only lets the app start.
package com.zh.pocket.base;

import com.zh.pocket.base.imageloader.GlideImageLoader;

public class LESdk {
    public static void initSDK(String channel, String appId) {
    }

    public static void setImageLoader(GlideImageLoader loader) {
    }
}
