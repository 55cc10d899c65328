/*
 * Hosts one rewarded video ad for its whole lifetime. onCreate builds the ad with a listener and
 * starts loading, and the listener shows the ad as soon as it has loaded. Closing the ad or any
 * failure finishes the activity, and onDestroy releases the ad object.
 */
package com.le.time;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.base.bean.LEError;

/**
 * 激励视频：加载完成后播放，关闭或失败时退出
 */
public class RewardVideoActivity extends AppCompatActivity {

    private RewardVideoAD mRewardVideoAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRewardVideoAD = new RewardVideoAD(this, new RewardVideoADListener() {
            @Override
            public void onADLoaded() {
                // Showing the ad inside the load callback means playback starts with no user
                // action between loading and playing.
                mRewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClosed() {
                finish();
            }

            @Override
            public void onFailed(LEError error) {
                Log.e("TAG-reward", error.toString());
                // The error is only logged; the activity finishes either way, just as after a
                // normal close.
                finish();
            }
        });
        mRewardVideoAD.loadAD();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
    }
}
