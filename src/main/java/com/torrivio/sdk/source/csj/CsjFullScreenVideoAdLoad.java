/*
 * Loads and shows one Pangle reward or full-screen video, choosing between them by the source's
 * style. initSuccess, reached after CsjBaseAd has started the SDK, either reports a held ad as
 * loaded or starts the matching load and keeps the returned ad in its field. showAd takes the held
 * ad out of its field before showing it, so each ad is shown once. It also attaches a listener
 * that logs exposure and clicks and forwards playback events to the video listener.
 */
package com.torrivio.sdk.source.csj;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Pangle full-screen ads: a reward video for a "rewardvideo" placement, a full-screen video
 * (also used as interstitial) for the others.
 */
public class CsjFullScreenVideoAdLoad extends CsjBaseAd<CsjFullScreenVideoAdLoad> {
    /**
     * Holds the loaded ad until showAd takes it; while it is non-null, a later request reports
     * success without loading.
     */
    private TTRewardVideoAd rewardVideoAd;
    private TTFullScreenVideoAd fullScreenVideoAd;

    private boolean isReward() {
        return TextUtils.equals(mSourceBean.getStyle(), "rewardvideo");
    }

    @Override
    public void initSuccess(Activity activity) {
        // Checked before the held-ad shortcut, so a source at its cap fails even while it still
        // holds an ad.
        if (!isNeedRequestAd()) return;
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", isReward() ? "rewarded" : "fullscreen");
        // Either held ad counts here, whatever the current style; the style does not decide this
        // step.
        if (rewardVideoAd != null || fullScreenVideoAd != null) {
            mBaseOnAdRequestListener.onAdLoaded();
            return;
        }
        logReqStart();
        // A style of "rewardvideo" loads a reward video; any other style, including null, loads a
        // full-screen video.
        if (isReward()) {
            adLoad.loadRewardVideoAd(buildAdSlot(activity), new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    onLoadError(code, msg);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    rewardVideoAd = ad;
                    logReqSuccess();
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            });
        } else {
            adLoad.loadFullScreenVideoAd(buildAdSlot(activity), new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    onLoadError(code, msg);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    fullScreenVideoAd = ad;
                    logReqSuccess();
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            });
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // A closing or destroyed activity gets no show and the held ad stays for a later call,
        // while the base call has already cleared adLoaded.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        // The reward ad goes first: when both fields are set, this call leaves the full-screen ad
        // held and does not show it.
        if (rewardVideoAd != null) {
            TTRewardVideoAd ad = rewardVideoAd;
            // Cleared before the show, so a second showAd, or a request made during playback,
            // cannot reuse this ad.
            rewardVideoAd = null;
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    shown();
                }

                @Override
                public void onAdVideoBarClick() {
                    clicked();
                }

                @Override
                public void onAdClose() {
                    if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    if (mOnVideoAdListener != null) mOnVideoAdListener.onVideoComplete();
                }

                @Override
                public void onVideoError() {
                    if (mOnVideoAdListener != null) mOnVideoAdListener.onVideoError();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // Only the verification flag and the error message reach the listener; the
                    // reward amount, reward name and error code are dropped.
                    if (mOnVideoAdListener != null) mOnVideoAdListener.onRewardVerify(rewardVerify, errorMsg);
                }

                @Override
                public void onSkippedVideo() {
                    if (mOnVideoAdListener != null) mOnVideoAdListener.onSkippedVideo();
                }
            });
            ad.showRewardVideoAd(activity);
        } else if (fullScreenVideoAd != null) {
            TTFullScreenVideoAd ad = fullScreenVideoAd;
            fullScreenVideoAd = null;
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    shown();
                }

                @Override
                public void onAdVideoBarClick() {
                    clicked();
                }

                @Override
                public void onAdClose() {
                    if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    if (mOnVideoAdListener != null) mOnVideoAdListener.onVideoComplete();
                }

                @Override
                public void onSkippedVideo() {
                    if (mOnVideoAdListener != null) mOnVideoAdListener.onSkippedVideo();
                }
            });
            ad.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Shared by both show listeners, so exposure logging and the onAdShow callback are the same
     * for either format.
     */
    private void shown() {
        logAdExposure();
        if (mOnVideoAdListener != null) mOnVideoAdListener.onAdShow();
    }

    /**
     * Click counterpart of shown(): logs the click before notifying the listener.
     */
    private void clicked() {
        logAdClick();
        if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClick();
    }
}
