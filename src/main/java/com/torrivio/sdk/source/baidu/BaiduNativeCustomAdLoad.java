/*
 * Fetches Baidu feed ads as raw NativeResponse items and hands their text and image data to the
 * host app, which draws them in its own view. requestAd fills the queue mAdList through the Baidu
 * callback and reports load success or failure to mBaseOnAdRequestListener. showAd later takes the
 * head of that queue, sends the bidding win notice if this slot bids, builds a NativeCustomAdInfo
 * and binds click and exposure tracking to the host's custom view. A load must succeed before
 * showAd has anything to show, and biddingFail acts on whichever response was last loaded or
 * shown.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaiduNativeCustomAdLoad extends BaiduBaseAdLoad<BaiduNativeCustomAdLoad> {

    /**
     * Recreated on each network request; no other method reads it.
     */
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * Loaded ads not yet shown: onNativeLoad refills it, and showAd takes one ad per call from the
     * front.
     */
    private LinkedList<NativeResponse> mAdList = new LinkedList<>();
    /**
     * The current ad: the head of a fresh load, then each ad taken in showAd; biddingFail reports
     * against it.
     */
    private NativeResponse nativeResponse;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }
        mBaseTheoneEvent.putEnum("source", "baidu");
        mBaseTheoneEvent.putEnum("style", " cardcustom");
        logReqStart();

        LogUtils.LogD("TorriVioSDK", "baidu custom nativead requestAd ---> mAdList.size(): " + mAdList.size());

        // A cached ad from an earlier load is reused without a network call, so two requests
        // before one show both report success for the same ad.
        if (mAdList != null && !mAdList.isEmpty()) {
            logReqSuccess();
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
            return;
        }

        mBaiduNativeManager = new BaiduNativeManager(activity, mSourceBean.getPosId());
        mBaiduNativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {

                LogUtils.LogD("TorriVioSDK", "baidu custom nativead load success--->");
                // Clearing first means a null or empty result leaves the queue empty, and a later
                // showAd then does nothing.
                mAdList.clear();
                if (list != null && !list.isEmpty()) {
                    mAdList.addAll(list);
                } else {
                    logReqError(-1 + "," + "no ad returned");
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad returned");
                    }
                    return;
                }
                // The head is read but not removed; showAd's removeFirst later returns this same
                // object.
                nativeResponse = mAdList.get(0);

                // For bidding slots the ECPM level string becomes the bid price, e.g. "350" gives
                // 350; an empty level leaves bingPrice unchanged, and parseInt accepts only a
                // plain decimal integer.
                if (mSourceBean.isBidding() && !TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                    bingPrice = Integer.parseInt(nativeResponse.getECPMLevel());
                }
                logReqSuccess();
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int nativeErrorCode, String message, NativeResponse nativeResponse) {
                LogUtils.LogD("TorriVioSDK", "baidu custom nativead load fail---> nativeErrorCode: " + message);
                logReqError(-1 + "," + message);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, message);
                }
            }

            @Override
            public void onNoAd(int nativeErrorCode, String message, NativeResponse nativeResponse) {
                // A no-fill result reaches the listener as code -1 with Baidu's message; Baidu's
                // own error code is not passed on.
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, message);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onVideoDownloadSuccess---> ");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onVideoDownloadFailed---> ");
            }

            @Override
            public void onLpClosed() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onLpClosed---> ");
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewContainer) {
        super.showAd(activity, viewContainer);
        // super.showAd has already run, but nothing is bound for a closing or destroyed activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mAdList == null || mAdList.isEmpty()) {
            return;
        }
        // Removing the ad means each cached ad is shown at most once.
        nativeResponse = mAdList.removeFirst();

        // 竞价成功通知，调用成功回调接口
        if (mSourceBean.isBidding()) {
            nativeResponse.biddingSuccess(getSecondPrice(getRandomNativeType()), biddingListener);
        }


        NativeCustomAdInfo nativeCustomAdInfo = new NativeCustomAdInfo();
        nativeCustomAdInfo.setTitle(nativeResponse.getTitle());
        nativeCustomAdInfo.setIconUrl(nativeResponse.getIconUrl());
        nativeCustomAdInfo.setDescriptionText(nativeResponse.getDesc());
        nativeCustomAdInfo.setMaterialType(2);
        List<AdImage> adImages = new ArrayList<>();
        // Multi-picture URLs come first and the main image is appended after them, so three
        // pictures plus a main image give four AdImage entries in that order.
        if (nativeResponse.getMultiPicUrls() != null) {
            for (String url : nativeResponse.getMultiPicUrls()) {
                adImages.add(new AdImage(url));
            }
        }
        if (nativeResponse.getImageUrl() != null) {
            adImages.add(new AdImage(nativeResponse.getImageUrl()));
        }
        nativeCustomAdInfo.setAdImageList(adImages);
        View customView = mAdSetting.getCustomView();
        // An Android View can have only one parent, so the host view is detached from wherever an
        // earlier ad placed it before being bound and handed back.
        if (customView != null && customView.getParent() != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
        }
        // Tracking is bound before onRenderView, so the view is already registered when the host
        // fills and attaches it.
        registerViewForInteraction(nativeResponse, customView);
        if (mOnNativeCustomAdListener != null) {
            // viewContainer is not used here beyond super.showAd; the host decides where
            // customView goes.
            mOnNativeCustomAdListener.onRenderView(customView, nativeCustomAdInfo);
        }
    }


    /**
     * The whole container is the only click view and no creative views are given, so a tap
     * anywhere on it counts as an ad click.
     */
    private void registerViewForInteraction(NativeResponse nativeResponse, View adContainer) {
        List<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        clickViews.add(adContainer);
        nativeResponse.registerViewForInteraction(adContainer, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onAdClick222---> ");
                // Each click is logged for analytics and then forwarded as onAdClick; exposure
                // below works the same way through onAdShow.
                logAdClick();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onADExposed() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onADExposed---> ");
                logAdExposure();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onADExposureFailed(int reason) {
                // Exposure failures, status changes and union clicks are only logged and never
                // reach the listeners.
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onADExposureFailed---> reason: " + reason);
            }

            @Override
            public void onADStatusChanged() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onADStatusChanged---> ");
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onAdUnionClick---> ");
            }
        });
    }

    @Override
    public void biddingFail(int code, String msg) {
        super.biddingFail(code, msg);
        if (nativeResponse != null) {
            // Code 3 sends reason 100 to Baidu and any other code sends 203; if no ad was ever
            // loaded, only super.biddingFail runs.
            if (code == 3) {
                nativeResponse.biddingFail(getFailWinPrice(getRandomNativeType(), 100, msg), biddingListener);
            } else {
                nativeResponse.biddingFail(getFailWinPrice(getRandomNativeType(), 203, msg), biddingListener);
            }
        }
    }

    @Override
    public void destroy() {

    }

}
