package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;
import com.torrivio.sdk.ad.manager.AdShowManager;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;

/**
 * A placement as the host holds it: size, lifecycle, request, and show once loaded.
 */
public abstract class DAd {
    protected final BaseAdRequester requester;

    protected DAd(BaseAdRequester requester) {
        this.requester = requester;
    }

    /**
     * Ad size in dp.
     */
    public DAd setAdSize(float width, float height) {
        requester.getAdSetting().setAdSize(width, height);
        return this;
    }

    /**
     * The held ad pauses, resumes and is destroyed with the host.
     */
    public DAd bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                requester.resume();
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                requester.pause();
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                requester.destroy();
            }
        });
        return this;
    }

    /**
     * Loads an ad and keeps it for a later show; listener may be null (preload).
     */
    public void requestAd(Activity activity, OnAdRequestListener listener) {
        requester.requestAd(activity, listener);
    }

    /**
     * Requests and, once loaded, shows in container. The result goes to showListener once, a
     * late one after the set time-out is dropped.
     */
    protected void requestAndShow(final Activity activity, final ViewGroup container, final OnAdRequestListener showListener) {
        final AdShowManager showManager = requester.getAdSetting().getAdShowManager();
        requester.requestAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoaded() {
                if (!showManager.end()) return;
                showListener.onAdLoaded();
                requester.showAd(activity, container);
            }

            @Override
            public void onAdLoadFail(int code, String msg) {
                if (showManager.end()) showListener.onAdLoadFail(code, msg);
            }
        });
        showManager.startTimeOut(requester.getAdSetting().getTimeOut(), () -> showListener.onAdLoadFail(-3, "请求广告超时"));
    }
}
