/*
 * Process-wide startup run before any activity: sets a per-process WebView data directory on
 * Android 9+, stores this context in Cache for later Cache.getContext calls, then initializes push
 * and the ad SDKs.
 */
package com.le.time;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.imageloader.GlideImageLoader;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            try {
                // Throws if a WebView already exists in this process; the error is ignored.
                WebView.setDataDirectorySuffix(processName);
            } catch (Throwable e) {
            }
        }
        Cache.setContext(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        LEConfig.setEnableLogger(true);
        LESdk.initSDK("test", "YOUR_APP_ID");
        LESdk.setImageLoader(new GlideImageLoader());
        LEADSdk.initSDK(this);
    }
}
