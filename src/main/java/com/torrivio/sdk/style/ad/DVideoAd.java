/*
 * Requests and shows a full-screen ad without a container, reporting a load to onAdShowLoaded.
 * Failure goes through loadFailed, which subclasses override to try something else before telling
 * the host.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * A full-screen ad: reward video, full-screen video or interstitial.
 */
public class DVideoAd extends DAd {

    public DVideoAd(BaseAdRequester requester) {
        super(requester);
    }

    public void showAd(Activity activity, final OnVideoAdListener listener) {
        requester.setExternalVideoListener(listener);
        requestAndShow(activity, null, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdShowLoaded();
            }

            @Override
            public void onAdLoadFail(int code, String msg) {
                // Every failure comes through here, including the -3 time-out from requestAndShow.
                loadFailed(activity, listener, code, msg);
            }
        });
    }

    /**
     * Tells the host that no ad loaded.
     */
    protected void loadFailed(Activity activity, OnVideoAdListener listener, int code, String msg) {
        listener.onAdShowLoadFail(code, msg);
    }
}
