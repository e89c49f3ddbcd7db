/*
 * Stand-in for the Pangle (CSJ) ad SDK incl. its GroMore mediation API (com.bytedance.sdk.openadsdk, not served):
 * only the members the app calls. Its ads are plain placeholder views that report show, click and close.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A placeholder splash: shown when on screen, a skip button and a countdown unless the host counts. */
public class TTSplashAd {
    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;
    private boolean sdkCountdown = true;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setNotAllowSdkCountdown() {
        sdkCountdown = false;
    }

    public View getSplashView() {
        FrameLayout layer = new FrameLayout(context);
        View ad = PlaceholderAd.view(context, codeId, v -> listener.onAdClicked(v, 1));
        layer.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        Runnable timeOver = () -> listener.onAdTimeOver();
        if (sdkCountdown) {
            PlaceholderAd.addCloseButton(layer, "跳过", v -> {
                PlaceholderAd.MAIN.removeCallbacks(timeOver);
                listener.onAdSkip();
            });
        }
        PlaceholderAd.onShown(layer, () -> {
            listener.onAdShow(layer, 1);
            if (sdkCountdown) PlaceholderAd.MAIN.postDelayed(timeOver, PlaceholderAd.VIDEO_MS);
        });
        return layer;
    }
}
