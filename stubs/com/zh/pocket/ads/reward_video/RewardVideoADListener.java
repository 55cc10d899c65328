// Stand-in for the pocket SDK's RewardVideoADListener (not served by any registry): only the members this app calls.
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.base.bean.LEError;

public interface RewardVideoADListener {
    void onADLoaded();

    void onVideoCached();

    void onADShow();

    void onADExposure();

    void onReward();

    void onADClicked();

    void onVideoComplete();

    void onADClosed();

    void onFailed(LEError error);
}
