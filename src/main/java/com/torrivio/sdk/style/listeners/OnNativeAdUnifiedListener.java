package com.torrivio.sdk.style.listeners;

import android.view.View;

import com.torrivio.sdk.data.entity.NativeCustomAdInfo;

/**
 * Self-rendered native ads: the load hands the host the view to fill and the ad's material.
 */
public interface OnNativeAdUnifiedListener {
    void onRenderView(View view, NativeCustomAdInfo adInfo);
}
