// Stand-in for the pocket SDK's BannerAD (not served by any registry): only the members this app calls.
package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zh.pocket.base.bean.LEError;

public class BannerAD {
    public static final int ERROR_NO_AD = 204;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BannerADListener listener;

    public BannerAD(Activity activity, BannerADListener listener) {
        this.listener = listener;
    }

    // The ad service is not rebuilt: every load answers that no ad is available.
    public void loadAD(ViewGroup container) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(new LEError(ERROR_NO_AD, "no ad"));
                }
            }
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
