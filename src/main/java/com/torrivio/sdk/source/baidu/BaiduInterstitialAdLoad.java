/*
 * Loads and shows a Baidu express interstitial ad and turns its callbacks into analytics events
 * and calls on the inherited listeners. requestAd initializes the SDK, tags the shared base event,
 * logs a request and starts a load. onADLoaded reads the bid price into bingPrice and signals
 * readiness, while the cache and download callbacks only log or do nothing. When bidding, showAd
 * reports a win before showing. The ad_t in both win and loss maps comes from getRandomInsertType,
 * so each report can carry a different type. destroy releases the Baidu object and clears the
 * stored activity.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class BaiduInterstitialAdLoad extends BaiduBaseAdLoad<BaiduInterstitialAdLoad> {

    private static final String TAG = "TorriVioSDK";
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set in showAd and cleared in destroy.
     */
    private Activity mActivity;

    /**
     * Created anew on each requestAd. showAd uses it without a null check, so a request must come
     * before any show.
     */
    private ExpressInterstitialAd expressInterstitialAd;

    /**
     * 开始请求广告
     */
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }
        // Written into the shared base event, so all later events from this loader, including the
        // bidding events, carry source and style.
        mBaseTheoneEvent.putEnum("source", "baidu");
        mBaseTheoneEvent.putEnum("style", "interstitial");
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        expressInterstitialAd = new ExpressInterstitialAd(activity, mSourceBean.getPosId());
        // The listener must be set before load so that the load result reaches the callbacks
        // below.
        expressInterstitialAd.setLoadListener(mExpressInterstitialListener);
        expressInterstitialAd.setDialogFrame(true);
        expressInterstitialAd.load();

    }


    /**
     * 显示广告
     */
    public void showAd(final Activity activity, final ViewGroup adContainer) {
        // The parent's showAd runs before the null and lifecycle checks.
        super.showAd(activity, adContainer);
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        mActivity = activity;
        if (mSourceBean.isBidding()) {
            // The ad type in this win map is drawn at random from 1..4 on each call.
            expressInterstitialAd.biddingSuccess(getSecondPrice(getRandomInsertType()), biddingListener);
        }
        expressInterstitialAd.show(activity);
    }

    /**
     * 广告销毁
     */
    @Override
    public void destroy() {
        // Only the Baidu object is destroyed; the field keeps its reference until the next
        // requestAd replaces it.
        if (expressInterstitialAd != null) {
            expressInterstitialAd.destroy();
        }
        mActivity = null;

    }

    @Override
    public void biddingFail(int reason, String adId) {
        super.biddingFail(reason, adId);
        if (expressInterstitialAd != null) {
            // Same code mapping as the full-screen loader: reason 3 becomes 100 and anything else
            // 203, with a random ad type.
            if (reason == 3) {
                expressInterstitialAd.biddingFail(getFailWinPrice(getRandomInsertType(), 100, adId), biddingListener);
            } else {
                expressInterstitialAd.biddingFail(getFailWinPrice(getRandomInsertType(), 203, adId), biddingListener);
            }
        }
    }

    ExpressInterstitialListener mExpressInterstitialListener = new ExpressInterstitialListener() {
        @Override
        public void onAdCacheSuccess() {
            Log.e(TAG, "onAdCacheSuccess");
        }

        @Override
        public void onAdCacheFailed() {
            Log.e(TAG, "onAdCacheFailed");
        }

        @Override
        public void onADLoaded() {
            // When bidding and the level string is non-empty, it replaces bingPrice before the
            // success is logged and the listener is told.
            if (mSourceBean.isBidding() && !TextUtils.isEmpty(expressInterstitialAd.getECPMLevel())) {
                bingPrice = Integer.parseInt(expressInterstitialAd.getECPMLevel());
            }
            // The success analytics go through the inherited logReqSuccess rather than an event
            // built here.
            logReqSuccess();
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onAdFailed(int errorCode, String message) {
            LogUtils.LogD(TAG, "baidu interstitial onAdFailed---> msg: " + message);
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status_error", errorCode + "," + message);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, message);
            }
        }

        @Override
        public void onNoAd(int errorCode, String reason) {
            Log.e(TAG, "onNoAd reason:" + reason + "errorCode:" + errorCode);
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status_error", errorCode + "," + reason);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, reason);
            }
        }

        @Override
        public void onADExposed() {
            LogUtils.LogD(TAG, "baidu interstitial onAdShow---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The bid price is attached to the exposure event only for bidding sources.
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onADExposureFailed() {
            Log.e(TAG, "onADExposureFailed");
        }

        @Override
        public void onLpClosed() {
            Log.e(TAG, "onLpClosed");
        }

        @Override
        public void onAdClick() {
            LogUtils.LogD(TAG, "baidu interstitial onAdClicked---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.LogD(TAG, "baidu interstitial onAdDismiss---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }
    };

}
