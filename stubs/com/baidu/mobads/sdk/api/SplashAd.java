/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A placeholder splash with a skip button; it ends by itself after VIDEO_MS. */
public class SplashAd extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        Placeholder.MAIN.post(() -> {
            if (Placeholder.fill(adPlaceId)) listener.onADLoaded();
            else listener.onAdFailed("no ad");
        });
    }

    public void show(ViewGroup container) {
        View[] view = new View[1];
        Runnable end = () -> {
            Placeholder.remove(view[0]);
            listener.onAdDismissed();
        };
        view[0] = Placeholder.view(context, adPlaceId, v -> listener.onAdClick(), "跳过", v -> {
            Placeholder.MAIN.removeCallbacks(end);
            end.run();
        }, () -> {
            listener.onAdPresent();
            Placeholder.MAIN.postDelayed(end, Placeholder.VIDEO_MS);
        });
        container.removeAllViews();
        container.addView(view[0]);
    }
}
