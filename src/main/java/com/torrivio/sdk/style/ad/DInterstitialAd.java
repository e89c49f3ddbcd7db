package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;
import com.torrivio.sdk.ad.dispatch.PromotionShower;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

public class DInterstitialAd extends DVideoAd {

    public DInterstitialAd(BaseAdRequester requester) {
        super(requester);
    }

    /**
     * Shows the placement's promotion when the promotion SDK is in; the host hears of the failure
     * only when that fails too.
     */
    @Override
    protected void loadFailed(Activity activity, OnVideoAdListener listener, int code, String msg) {
        if (ConfigOperation.isSupportPromotion) {
            PromotionShower.getInstance().showPromotionInsert(activity, requester.getPlacementId(), listener, () -> super.loadFailed(activity, listener, code, msg));
        } else {
            super.loadFailed(activity, listener, code, msg);
        }
    }
}
