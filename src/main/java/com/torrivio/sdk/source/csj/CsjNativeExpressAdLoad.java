/*
 * Loads one Pangle express native ad and later renders it into the host's container. initSuccess
 * requests an ad through adLoad unless one is already held, and keeps the first ad of the returned
 * list in expressAd. showAd takes that ad out of the field and wires click, exposure, render and
 * dislike callbacks to mOnAdEventListener, then starts rendering. The view enters the container
 * only on render success, and a dislike choice empties the container and destroys the ad.
 */
package com.torrivio.sdk.source.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Pangle express native ad, rendered by the SDK and put in the host's container; dislike closes it.
 */
public class CsjNativeExpressAdLoad extends CsjBaseAd<CsjNativeExpressAdLoad> {
    private TTNativeExpressAd expressAd;

    @Override
    public void initSuccess(Activity activity) {
        if (!isNeedRequestAd()) return;
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "card");
        // A held ad that has not been shown yet is reported as loaded again, with no new request.
        if (expressAd != null) {
            mBaseOnAdRequestListener.onAdLoaded();
            return;
        }
        logReqStart();
        adLoad.loadNativeExpressAd(buildAdSlot(activity), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(code, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a load failure with code -1.
                if (ads == null || ads.isEmpty()) {
                    onLoadError(-1, "no ad");
                    return;
                }
                expressAd = ads.get(0);
                logReqSuccess();
                mBaseOnAdRequestListener.onAdLoaded();
            }
        });
    }

    @Override
    public void showAd(Activity activity, final ViewGroup container) {
        super.showAd(activity, container);
        final TTNativeExpressAd ad = expressAd;
        // Clearing the field first means each loaded ad is shown at most once; a second showAd
        // without a new load finds no ad and returns after the base call.
        expressAd = null;
        if (ad == null || activity == null || container == null) return;
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                logAdClick();
                if (mOnAdEventListener != null) mOnAdEventListener.onAdClick();
            }

            @Override
            public void onAdShow(View view, int type) {
                logAdExposure();
                if (mOnAdEventListener != null) mOnAdEventListener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (mOnAdEventListener != null) mOnAdEventListener.onRenderFail(code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view replaces whatever the container held.
                container.removeAllViews();
                container.addView(view);
                if (mOnAdEventListener != null) mOnAdEventListener.onRenderSuccess(view);
            }
        });
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
                ad.destroy();
                if (mOnAdEventListener != null) mOnAdEventListener.onAdClose();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        // Rendering starts after both listeners are attached; the container is filled from
        // onRenderSuccess, not here.
        ad.render();
    }
}
