package com.torrivio.sdk.source;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeAdUnifiedListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.LogUtils;

/**
 * One ad source of one network: loads an ad for its SourceBean, reports the result to its
 * requester and shows the ad, forwarding the network's events to the listener of the ad's format.
 */
public abstract class BaseSourceAdLoad<T> {
    protected SourceBean mSourceBean;
    protected AdSetting mAdSetting;
    protected Activity mRequestActivity;
    /**
     * Keys every analytics event of this source carries; loads add source and style.
     */
    protected TheoneEvent mBaseTheoneEvent = new TheoneEvent();
    protected OnAdEventListener mOnAdEventListener;
    protected OnSplashAdEventListener mOnSplashAdEventListener;
    protected OnVideoAdListener mOnVideoAdListener;
    protected OnNativeAdUnifiedListener mOnNativeCustomAdListener;
    /**
     * The bid of a bidding source, in cents.
     */
    protected float bingPrice;
    protected String gmPlatform;
    protected String gmPosId;
    protected String gmPreEcpm;
    private OnInnerAdRequestListener mInnerAdRequestListener;
    private boolean adLoaded;

    /**
     * Where a load reports its own result; it reaches the requester with this load.
     */
    protected OnAdRequestListener mBaseOnAdRequestListener = new OnAdRequestListener() {
        @Override
        public void onAdLoaded() {
            adLoaded = true;
            if (mInnerAdRequestListener != null) mInnerAdRequestListener.onAdLoaded(BaseSourceAdLoad.this);
        }

        @Override
        public void onAdLoadFail(int code, String msg) {
            adLoaded = false;
            if (mInnerAdRequestListener != null) mInnerAdRequestListener.onAdLoadFail(BaseSourceAdLoad.this, code, msg);
        }
    };

    public void setSourceBean(SourceBean sourceBean) {
        mSourceBean = sourceBean;
        mBaseTheoneEvent.putEnum("placement_id", sourceBean.getPlacementId());
        mBaseTheoneEvent.putEnum("pos_id", sourceBean.getPosId());
        mBaseTheoneEvent.putEnum("reqadsess", sourceBean.getReqadsess());
    }

    public SourceBean getSourceBean() {
        return mSourceBean;
    }

    public void setAdSetting(AdSetting adSetting) {
        mAdSetting = adSetting;
    }

    public void setOnInnerAdRequestListener(OnInnerAdRequestListener listener) {
        mInnerAdRequestListener = listener;
    }

    public OnInnerAdRequestListener getOnInnerAdRequestListener() {
        return mInnerAdRequestListener;
    }

    public void setOnAdEventListener(OnAdEventListener listener) {
        mOnAdEventListener = listener;
    }

    public void setOnSplashAdEventListener(OnSplashAdEventListener listener) {
        mOnSplashAdEventListener = listener;
    }

    public void setOnVideoAdListener(OnVideoAdListener listener) {
        mOnVideoAdListener = listener;
    }

    public void setOnNativeAdUnifiedListener(OnNativeAdUnifiedListener listener) {
        mOnNativeCustomAdListener = listener;
    }

    /**
     * Whether the last request of this load got an ad.
     */
    public boolean isAdLoaded() {
        return adLoaded;
    }

    public float getBingPrice() {
        return bingPrice;
    }

    public void init(Activity activity) {
        mRequestActivity = activity;
    }

    public void requestAd(Activity activity) {
        init(activity);
    }

    /**
     * False when the source has reached its show cap or its interval since the last show has not
     * passed; the request then fails so that the next source is asked.
     */
    public boolean isNeedRequestAd() {
        if (ConfigOperation.isAdShowNext(mSourceBean)) {
            postLoadFail(-2, "超过展示上限或未到展示间隔");
            return false;
        }
        return true;
    }

    /**
     * Reports a failure after the current request pass, as a network answers.
     */
    protected void postLoadFail(final int code, final String msg) {
        logReqError(code + "," + msg);
        new Handler(Looper.getMainLooper()).post(() -> mBaseOnAdRequestListener.onAdLoadFail(code, msg));
    }

    /**
     * The ad is used by this show; the next request loads a new one.
     */
    public void showAd(Activity activity, ViewGroup container) {
        adLoaded = false;
    }

    /**
     * This bidding source lost; loads with a network that takes loss reports tell it.
     */
    public void biddingFail(int reason, String adId) {
        LogUtils.showLogD("TorriVioSDK", "biddingFail ---> reason: " + reason + " winner: " + adId + " " + mSourceBean);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void logReqStart() {
        logEvent("adRequest", "status", "request");
    }

    public void logReqSuccess() {
        TheoneEvent theoneEvent = event("status", "success");
        if (mSourceBean.isBidding()) theoneEvent.putEnum("bingPrice", bingPrice + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
    }

    public void logReqError(String error) {
        logEvent("adRequest", "status_error", error);
    }

    public void logAdClick() {
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event(null, null));
    }

    public void logAdExposure() {
        TheoneEvent theoneEvent = event(null, null);
        if (mSourceBean.isBidding()) theoneEvent.putEnum("bingPrice", bingPrice + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
    }

    private void logEvent(String name, String key, String value) {
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), name, event(key, value));
    }

    private TheoneEvent event(String key, String value) {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        if (key != null) theoneEvent.putEnum(key, value);
        return theoneEvent;
    }
}
