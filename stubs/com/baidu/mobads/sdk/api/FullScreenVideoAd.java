/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** A placeholder video over the activity: plays VIDEO_MS, can be skipped any time. */
public class FullScreenVideoAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean complete;

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        Placeholder.MAIN.post(() -> {
            if (Placeholder.fill(adPlaceId)) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            } else {
                listener.onAdFailed("no ad");
            }
        });
    }

    public void show() {
        Runnable end = () -> {
            complete = true;
            listener.playCompletion();
        };
        View[] view = new View[1];
        view[0] = Placeholder.view(context, adPlaceId, v -> listener.onAdClick(), "关闭", v -> {
            Placeholder.MAIN.removeCallbacks(end);
            Placeholder.remove(view[0]);
            if (!complete) listener.onAdSkip(0.5f);
            listener.onAdClose(complete ? 1f : 0.5f);
        }, () -> {
            listener.onAdShow();
            Placeholder.MAIN.postDelayed(end, Placeholder.VIDEO_MS);
        });
        Placeholder.overActivity((Activity) context, view[0]);
    }
}
