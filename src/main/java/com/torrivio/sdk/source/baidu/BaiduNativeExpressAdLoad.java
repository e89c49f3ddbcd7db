/*
 * Fetches Baidu express ads, whose view the Baidu SDK builds itself, and places that view in the
 * container the caller passes. requestAd sets a bid floor for bidding slots, loads ExpressResponse
 * items into the queue mAdList and reports to mBaseOnAdRequestListener. showAd takes the queue's
 * head, sends the bidding win notice, attaches click, exposure, privacy and dislike listeners,
 * calls render and swaps the ad view into the container. biddingFail reports a loss against the
 * response last loaded or shown.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.LinkedList;
import java.util.List;

public class BaiduNativeExpressAdLoad extends BaiduBaseAdLoad<BaiduNativeExpressAdLoad> {

    /**
     * Built anew for every network request; only requestAd uses it.
     */
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * Ads loaded but not yet shown; onNativeLoad replaces its contents and showAd removes one ad
     * from the front per call.
     */
    private LinkedList<ExpressResponse> mAdList = new LinkedList<>();
    /**
     * Set to the head of each fresh load and then to each ad showAd takes; biddingFail sends its
     * loss notice through this one.
     */
    private ExpressResponse nativeResponse;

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
        mBaseTheoneEvent.putEnum("style", " card");
        logReqStart();

        LogUtils.LogD("TorriVioSDK", "baidu NativeAd requestAd ---> mAdList.size(): " + mAdList.size());

        // Leftover ads skip the network: the request is logged as successful and onAdLoaded fires
        // at once.
        if (mAdList != null && !mAdList.isEmpty()) {
            logReqSuccess();
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
            return;
        }

        mBaiduNativeManager = new BaiduNativeManager(activity, mSourceBean.getPosId());

        //设置此次竞价的最低竞价
        if (mSourceBean.isBidding()) {
            // The floor is passed as an int in hundredths of the configured price: 1.5 gives 150,
            // and the cast truncates, so 0.299 gives 29, not 30.
            mBaiduNativeManager.setBidFloor((int) (mSourceBean.getPrice()*100.0));
        }

        mBaiduNativeManager.loadExpressAd(null, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeLoad success--->");
                // Clearing before the check means an empty or null result leaves nothing for
                // showAd to show.
                mAdList.clear();
                if (list == null || list.isEmpty()) {
                    logReqError(-1 + "," + "no ad");
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                mAdList.addAll(list);
                // Only peeked; showAd later removes this same object with removeFirst.
                nativeResponse = mAdList.get(0);

                // The bid price comes from the ECPM level string, e.g. "420" gives 420; an empty
                // string keeps the earlier bingPrice, and parseInt needs a plain decimal integer.
                if (mSourceBean.isBidding() && !TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                    bingPrice = Integer.parseInt(nativeResponse.getECPMLevel());
                }
                logReqSuccess();
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int nativeErrorCode, String message, ExpressResponse nativeResponse) {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeLoad onNativeFail---> nativeErrorCode: " + message);
                logReqError(-1 + "," + message);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, message);
                }
            }

            @Override
            public void onNoAd(int nativeErrorCode, String message, ExpressResponse nativeResponse) {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeLoad onNoAd---> onNoAd: " + message);

                // The error goes on a fresh event rather than on mBaseTheoneEvent itself, so
                // status_error, holding Baidu's code and message joined by a comma, is not added
                // to the shared base event.
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status_error", nativeErrorCode + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    // The listener always gets -1 here, whatever code Baidu reported.
                    mBaseOnAdRequestListener.onAdLoadFail(-1, message);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onVideoDownloadSuccess---> ");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onVideoDownloadFailed---> ");
            }

            @Override
            public void onLpClosed() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onLpClosed---> ");
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewContainer) {
        super.showAd(activity, viewContainer);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mAdList == null || mAdList.isEmpty()) {
            return;
        }
        // Taking the ad off the queue means each loaded ad is shown once.
        nativeResponse = mAdList.removeFirst();

        // 竞价成功通知，调用成功回调接口
        if (mSourceBean.isBidding()) {
            // 设置成功的竞价价格，竞价成功回调接口
            nativeResponse.biddingSuccess(getSecondPrice(getRandomNativeType()), biddingListener);
        }

        // Listeners are attached and render is called before the ad view is read and added below.
        renderExpressResponses(nativeResponse);

        View expressResponseContainer = nativeResponse.getExpressAdView();
        // With a null container the ad is still rendered and its win notice still sent, but its
        // view is never attached.
        if (viewContainer != null) {
            // Anything the container held, including an earlier ad, is cleared so only this
            // express view is shown.
            viewContainer.removeAllViews();
            viewContainer.addView(expressResponseContainer);
        }
    }


    /**
     * Attaches three listener sets and then calls render; only click and exposure reach
     * mOnAdEventListener, every other callback just logs or does nothing.
     */
    private void renderExpressResponses(ExpressResponse nativeResponse) {

        nativeResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onAdClick222---> ");
                // Each click is logged for analytics before being forwarded as onAdClick; exposure
                // below follows the same order with onAdShow.
                logAdClick();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdExposed() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onADExposed---> ");
                logAdExposure();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onAdRenderFail(View view, String message, int code) {
                // A render failure is only logged; showAd still adds whatever view
                // getExpressAdView returns.
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onADExposureFailed---> reason: " + message);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onAdRenderSuccess---> ");

            }

            @Override
            public void onAdUnionClick() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onAdUnionClick---> ");
            }


        });

        // Privacy, permission and download-window events are logged only, and onADFunctionClick is
        // left empty.
        nativeResponse.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void onADPrivacyClick() {
                LogUtils.LogD("TorriVioSDK", "onADPrivacyClick");

            }

            @Override
            public void onADPermissionShow() {
                LogUtils.LogD("TorriVioSDK", "onADPermissionShow");

            }

            @Override
            public void onADPermissionClose() {
                LogUtils.LogD("TorriVioSDK", "onADPermissionClose");

            }

            @Override
            public void adDownloadWindowShow() {
                LogUtils.LogD("TorriVioSDK", "AdDownloadWindowShow");

            }

            @Override
            public void adDownloadWindowClose() {
                LogUtils.LogD("TorriVioSDK", "adDownloadWindowClose");

            }

            @Override
            public void onADFunctionClick() {

            }
        });

        // Dislike events are only logged; choosing a reason does not remove the ad view from the
        // container.
        nativeResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {

                LogUtils.LogD("TorriVioSDK", "onDislikeWindowShow");
            }

            @Override
            public void onDislikeItemClick(String reason) {
                LogUtils.LogD("TorriVioSDK", "onDislikeItemClick: " + reason);
            }

            @Override
            public void onDislikeWindowClose() {

                LogUtils.LogD("TorriVioSDK", "onDislikeWindowClose");
            }
        });

        // Called last so that every listener is already set when rendering starts.
        nativeResponse.render();
    }


    @Override
    public void biddingFail(int code, String msg) {
        super.biddingFail(code, msg);
        if (nativeResponse != null) {
            // Code 3 sends Baidu reason 100 and every other code sends 203; with no ad ever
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
