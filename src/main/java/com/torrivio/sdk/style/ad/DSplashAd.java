package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;
import com.torrivio.sdk.ad.dispatch.PromotionShower;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;

public class DSplashAd extends DAd {

    public DSplashAd(BaseAdRequester requester) {
        super(requester);
    }

    /**
     * Length of the countdown run with a custom skip view, in ms.
     */
    public DSplashAd setSkipTime(int skipTime) {
        requester.getAdSetting().setSkipTime(skipTime);
        return this;
    }

    /**
     * Time the show waits for an ad before it fails, in ms.
     */
    public DSplashAd setTimeOut(int timeOut) {
        requester.getAdSetting().setTimeOut(timeOut);
        return this;
    }

    /**
     * The host's skip view, used in place of the network's skip button.
     */
    public DSplashAd setCustomSkipView(View view) {
        requester.getAdSetting().setCustomView(view);
        return this;
    }

    /**
     * A failed load shows the placement's promotion when the promotion SDK is in; the host hears of
     * the failure only when that fails too.
     */
    public void showAd(Activity activity, ViewGroup container, final OnSplashAdEventListener listener) {
        requester.setExternalSplashListener(listener);
        requestAndShow(activity, container, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdShowLoaded();
            }

            @Override
            public void onAdLoadFail(int code, String msg) {
                if (ConfigOperation.isSupportPromotion) {
                    PromotionShower.getInstance().showPromotionSplash(activity, requester.getPlacementId(), listener, () -> listener.onAdShowLoadFail(code, msg));
                } else {
                    listener.onAdShowLoadFail(code, msg);
                }
            }
        });
    }
}
