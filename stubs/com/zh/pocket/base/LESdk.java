// Stand-in for the pocket SDK's LESdk (not served by any registry): only the members this app calls.
package com.zh.pocket.base;

import com.zh.pocket.base.imageloader.GlideImageLoader;

public class LESdk {
    private static String channel;
    private static String appId;
    private static GlideImageLoader imageLoader;

    public static void initSDK(String channel, String appId) {
        LESdk.channel = channel;
        LESdk.appId = appId;
    }

    public static void setImageLoader(GlideImageLoader loader) {
        imageLoader = loader;
    }
}
