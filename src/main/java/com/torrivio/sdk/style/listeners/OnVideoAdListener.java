package com.torrivio.sdk.style.listeners;

public interface OnVideoAdListener {
    void onAdShowLoaded();

    void onAdShowLoadFail(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    /**
     * Whether the reward was earned, with the network's message when it was not.
     */
    void onRewardVerify(boolean rewardVerify, String errorMsg);
}
