package com.torrivio.sdk.style.listeners;

/**
 * Result of a request: an ad is ready to show, or none could be had.
 */
public interface OnAdRequestListener {
    void onAdLoaded();

    void onAdLoadFail(int code, String msg);
}
