/*
 * Shows a native ad in a host container. showAd hands the event listener to the requester, then
 * requests and shows through requestAndShow. The request's load and fail results map to the
 * listener's onAdShowLoaded and onAdShowLoadFail.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;

/**
 * A native (express) ad shown in the host's container.
 */
public class DNativeAd extends DAd {

    public DNativeAd(BaseAdRequester requester) {
        super(requester);
    }

    public void showAd(Activity activity, ViewGroup container, final OnAdEventListener listener) {
        // This is set before the request so that show events from the load reach the listener.
        requester.setExternalAdListener(listener);
        requestAndShow(activity, container, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdShowLoaded();
            }

            @Override
            public void onAdLoadFail(int code, String msg) {
                listener.onAdShowLoadFail(code, msg);
            }
        });
    }
}
