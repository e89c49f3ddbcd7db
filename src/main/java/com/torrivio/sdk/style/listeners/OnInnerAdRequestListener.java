package com.torrivio.sdk.style.listeners;

import com.torrivio.sdk.source.BaseSourceAdLoad;

/**
 * What a source load reports to its requester: its own load result (onAdLoaded, onAdLoadFail)
 * and, once the result dispatcher has decided, the winner or the failure of the whole request.
 */
public interface OnInnerAdRequestListener {
    void onAdLoaded(BaseSourceAdLoad load);

    void onAdResult(BaseSourceAdLoad load);

    void onAdLoadFail(BaseSourceAdLoad load, int code, String msg);

    void onAdResultFail(BaseSourceAdLoad load, int code, String msg);
}
