/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** A placeholder interstitial over the activity with a close button. */
public class ExpressInterstitialAd extends BiddingAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
    }

    public void load() {
        Placeholder.MAIN.post(() -> {
            if (Placeholder.fill(adPlaceId)) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onNoAd(-1, "no ad");
            }
        });
    }

    public void show(Activity activity) {
        View[] view = new View[1];
        view[0] = Placeholder.view(activity, adPlaceId, v -> listener.onAdClick(), "关闭", v -> {
            Placeholder.remove(view[0]);
            listener.onAdClose();
        }, () -> listener.onADExposed());
        Placeholder.overActivity(activity, view[0]);
    }

    public void destroy() {
    }
}
