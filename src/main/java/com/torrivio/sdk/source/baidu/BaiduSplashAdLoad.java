/*
 * Drives one Baidu splash through request, load callback and show, with the loaded flag linking
 * the steps. A second request while an ad is loaded reports success at once without a new load.
 * showAd clears the flag, so the next request loads again. Bidding sources take their bid from the
 * ad's eCPM level, and report a win at show time or a loss in biddingFail.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

/**
 * Baidu splash: loaded first, then shown in the host's container.
 */
public class BaiduSplashAdLoad extends BaiduBaseAdLoad<BaiduSplashAdLoad> {
    private SplashAd splashAd;
    private boolean loaded;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) return;
        init(activity);
        // The show-cap check runs before the loaded-ad shortcut, so a source at its cap fails even
        // with an ad in hand.
        if (!isNeedRequestAd()) return;
        mBaseTheoneEvent.putEnum("source", "baidu");
        mBaseTheoneEvent.putEnum("style", "splash");
        if (loaded) {
            mBaseOnAdRequestListener.onAdLoaded();
            return;
        }
        logReqStart();
        splashAd = new SplashAd(activity, mSourceBean.getPosId(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                loaded = true;
                if (mSourceBean.isBidding() && !TextUtils.isEmpty(splashAd.getECPMLevel())) {
                    // The eCPM level string is parsed as an integer bid, so "350" gives a
                    // bingPrice of 350.0.
                    bingPrice = Integer.parseInt(splashAd.getECPMLevel());
                }
                logReqSuccess();
                mBaseOnAdRequestListener.onAdLoaded();
            }

            @Override
            public void onAdFailed(String reason) {
                logReqError(reason);
                mBaseOnAdRequestListener.onAdLoadFail(-1, reason);
            }

            @Override
            public void onAdPresent() {
                logAdExposure();
                if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                logAdClick();
                if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdClose();
            }
        });
        splashAd.load();
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // Nothing is shown without a loaded ad or a container; the base call just before has
        // already cleared adLoaded in either case.
        if (!loaded || container == null) return;
        loaded = false;
        if (mSourceBean.isBidding()) {
            splashAd.biddingSuccess(getSecondPrice(1), biddingListener);
        }
        splashAd.show(container);
    }

    @Override
    public void biddingFail(int reason, String adId) {
        super.biddingFail(reason, adId);
        // Skipped when no splash was ever created, as when the request returned before loading.
        if (splashAd != null) splashAd.biddingFail(getFailWinPrice(1, 203, adId), biddingListener);
    }
}
