// Stand-in for the pocket SDK's RewardVideoAD (not served by any registry): only the members this app calls.
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zh.pocket.base.bean.LEError;

public class RewardVideoAD {
    public static final int ERROR_NO_AD = 204;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        this.listener = listener;
    }

    // The ad service is not rebuilt: every load answers that no ad is available.
    public void loadAD() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(new LEError(ERROR_NO_AD, "no ad"));
                }
            }
        });
    }

    // No ad is ever loaded, so showing always fails.
    public void showAD() {
        if (listener != null) {
            listener.onFailed(new LEError(ERROR_NO_AD, "no ad"));
        }
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
