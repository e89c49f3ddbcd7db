package com.torrivio.sdk.source;

import android.app.Activity;

/**
 * A source whose network is not in this app: its request fails at once, so the requester goes on
 * to the next source.
 */
public class UnSupportAdLoad extends BaseSourceAdLoad<UnSupportAdLoad> {

    @Override
    public void requestAd(Activity activity) {
        super.requestAd(activity);
        postLoadFail(-1, "不支持的广告平台: " + mSourceBean.getPlatform());
    }
}
