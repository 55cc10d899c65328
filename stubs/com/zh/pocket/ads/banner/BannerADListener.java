// Stand-in for the pocket SDK's BannerADListener (not served by any registry): only the members this app calls.
package com.zh.pocket.ads.banner;

import com.zh.pocket.base.bean.LEError;

public interface BannerADListener {
    void onSuccess();

    void onFailed(LEError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
