package com.torrivio.sdk.source;

import android.app.Activity;

/**
 * Stands for a source beside a still valid cached ad: the request is simulated and fails, so the
 * cached ad wins without asking the network.
 */
public class SimulatedAdLoad extends BaseSourceAdLoad<SimulatedAdLoad> {

    @Override
    public void requestAd(Activity activity) {
        super.requestAd(activity);
        postLoadFail(-1, "模拟请求");
    }
}
