/*
 * Loads one Pangle splash ad and shows its view in the host's container. initSuccess requests with
 * the setting's time-out, or 0 when there is no setting, and holds the loaded ad in splashAd.
 * showAd takes the ad out of the field so it shows once. When a custom skip view is set, a click
 * on it closes, and a countdown starts at exposure. close and destroy share countDownTimer:
 * destroy cancels it, and close also reports onAdClose.
 */
package com.torrivio.sdk.source.csj;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Pangle splash. With the host's skip view the SDK's countdown is off and this load counts down
 * the setting's skip time itself, ticking each second.
 */
public class CsjSplashAdLoad extends CsjBaseAd<CsjSplashAdLoad> {
    private TTSplashAd splashAd;
    private CountDownTimer countDownTimer;

    @Override
    public void initSuccess(Activity activity) {
        if (!isNeedRequestAd()) return;
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "splash");
        // an ad loaded before and not shown yet is still good
        if (splashAd != null) {
            mBaseOnAdRequestListener.onAdLoaded();
            return;
        }
        logReqStart();
        adLoad.loadSplashAd(buildAdSlot(activity), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(code, msg);
            }

            @Override
            public void onTimeout() {
                // The SDK's load time-out becomes a failure with code -1.
                onLoadError(-1, "timeout");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                splashAd = ad;
                logReqSuccess();
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }, mAdSetting == null ? 0 : mAdSetting.getTimeOut());
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        TTSplashAd ad = splashAd;
        // Clearing the field makes each loaded splash show at most once.
        splashAd = null;
        if (ad == null || container == null) return;
        final View skipView = mAdSetting == null ? null : mAdSetting.getCustomView();
        if (skipView != null) {
            ad.setNotAllowSdkCountdown();
            skipView.setOnClickListener(v -> close());
        }
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                logAdClick();
                if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdClick();
            }

            @Override
            public void onAdShow(View view, int type) {
                logAdExposure();
                if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdShow();
                // The countdown starts on the exposure callback, so the skip time counts from when
                // the SDK reports the ad shown.
                if (skipView != null) startCountDown(skipView);
            }

            @Override
            public void onAdSkip() {
                // The SDK's own skip also goes through close, so any running countdown is
                // cancelled before onAdClose.
                close();
            }

            @Override
            public void onAdTimeOver() {
                if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdTimeOver();
            }
        });
        // The splash view replaces the container's content.
        container.removeAllViews();
        container.addView(ad.getSplashView());
    }

    private void startCountDown(final View skipView) {
        // mAdSetting is non-null here because the skip view came from it; the timer ticks every
        // 1000 ms for getSkipTime milliseconds.
        countDownTimer = new CountDownTimer(mAdSetting.getSkipTime(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up to whole seconds after the label: 4200 ms left shows 5, and
                // 3000 ms shows 3.
                if (skipView instanceof TextView) {
                    ((TextView) skipView).setText("跳过 " + (millisUntilFinished + 999) / 1000);
                }
                if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The end of the countdown only reports time-over; it neither closes nor removes
                // the view.
                if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdTimeOver();
            }
        }.start();
    }

    private void close() {
        destroy();
        if (mOnSplashAdEventListener != null) mOnSplashAdEventListener.onAdClose();
    }

    @Override
    public void destroy() {
        // Cancelling stops further ticks and time-over calls reaching the listener; close calls
        // this before reporting onAdClose.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }
}
