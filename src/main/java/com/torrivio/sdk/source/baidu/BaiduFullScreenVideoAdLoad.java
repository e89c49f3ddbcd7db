/*
 * Loads and shows a Baidu full-screen video ad and turns its callbacks into analytics events and
 * calls on the inherited listeners. requestAd initializes the SDK, tags the shared base event with
 * source and style, logs a request and starts a load. Readiness is signalled from
 * onVideoDownloadSuccess, not the empty onAdLoaded, and that callback also reads the bid price
 * into bingPrice. showAd uses bingPrice to report a bidding win just before showing, and
 * biddingFail reports a loss; both are skipped while no ad object exists.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class BaiduFullScreenVideoAdLoad extends BaiduBaseAdLoad<BaiduFullScreenVideoAdLoad> {

    /**
     * Replaced on each requestAd and null until the first one; showAd and biddingFail check it
     * before use.
     */
    private FullScreenVideoAd mFullScreenVideoAd;

    /**
     * 开始请求广告
     */
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);

        // isNeedRequestAd is inherited; returning here skips both the analytics event and the
        // load.
        if (!isNeedRequestAd()) {
            return;
        }
        // Written into the shared base event, so every later event from this loader carries these
        // tags, including the bidding events built in the base class.
        mBaseTheoneEvent.putEnum("source", "baidu");
        mBaseTheoneEvent.putEnum("style", "rewarded");
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

        mFullScreenVideoAd = new FullScreenVideoAd(activity, mSourceBean.getPosId(), mRewardVideoAdListener);
        mFullScreenVideoAd.load();
    }

    /**
     * 显示广告
     */
    public void showAd(final Activity activity, final ViewGroup adContainer) {
        // The parent's showAd runs first, even when the activity is null or finishing.
        super.showAd(activity, adContainer);
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The win is reported before show with ad type 4, using the second price derived from the
        // bingPrice read at download success.
        if (mSourceBean.isBidding() && mFullScreenVideoAd != null) {
            mFullScreenVideoAd.biddingSuccess(getSecondPrice(4), biddingListener);
        }

        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd.show();
        }
    }

    @Override
    public void biddingFail(int reason, String adId) {
        super.biddingFail(reason, adId);
        if (mFullScreenVideoAd != null) {
            // Reason 3 maps to Baidu code 100 and any other reason to 203; both use ad type 4.
            if (reason == 3) {
                mFullScreenVideoAd.biddingFail(getFailWinPrice(4, 100, adId), biddingListener);
            } else {
                mFullScreenVideoAd.biddingFail(getFailWinPrice(4, 203, adId), biddingListener);
            }
        }
    }

    /**
     * 广告销毁
     */
    @Override
    public void destroy() {

    }

    /**
     * 广告加载、播放、点击等相关回调接口
     */
    FullScreenVideoAd.FullScreenVideoAdListener mRewardVideoAdListener = new FullScreenVideoAd.FullScreenVideoAdListener() {
        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onAdShow--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The bid price is attached to the exposure event, as a string, only for bidding
            // sources.
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }

        }

        @Override
        public void onAdClick() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onAdClick--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }

        }

        @Override
        public void onAdClose(float playScale) {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onAdClose--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }

        }

        @Override
        public void playCompletion() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd playCompletion--->");

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdSkip(float v) {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onSkippedVideo--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onSkippedVideo();
            }

        }

        @Override
        public void onAdFailed(String reason) {
            // 失败回调
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onAdFailed-->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status_error", reason);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, reason);
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            // 视频物料下载成功回调
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onVideoDownloadSuccess -->");
            // When bidding and the ECPM level string is non-empty, it is parsed into bingPrice;
            // otherwise bingPrice keeps its earlier value.
            if (mSourceBean.isBidding() && !TextUtils.isEmpty(mFullScreenVideoAd.getECPMLevel())) {
                bingPrice = Integer.parseInt(mFullScreenVideoAd.getECPMLevel());
            }
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status", "success");
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onVideoDownloadFailed-->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status_error", "baidu onVideoDownloadFailed");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            // 视频物料下载失败回调
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, "onVideoDownloadFailed");
            }
        }
    };
}
