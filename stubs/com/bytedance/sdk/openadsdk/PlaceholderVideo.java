/*
 * Stand-in for the Pangle (CSJ) ad SDK incl. its GroMore mediation API (com.bytedance.sdk.openadsdk, not served):
 * only the members the app calls. Its ads are plain placeholder views that report show, click and close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/** A placeholder video over the activity: plays VIDEO_MS, can be closed any time. */
abstract class PlaceholderVideo {
    private final String codeId;
    private boolean complete;

    PlaceholderVideo(String codeId) {
        this.codeId = codeId;
    }

    abstract void onShow();

    abstract void onClick();

    abstract void onComplete();

    abstract void onSkipped();

    abstract void onClose();

    void show(Activity activity) {
        FrameLayout layer = PlaceholderAd.fullScreen(activity, codeId, v -> onClick());
        Runnable end = () -> {
            complete = true;
            onComplete();
        };
        PlaceholderAd.addCloseButton(layer, "关闭", v -> {
            PlaceholderAd.MAIN.removeCallbacks(end);
            ((FrameLayout) layer.getParent()).removeView(layer);
            if (!complete) onSkipped();
            onClose();
        });
        onShow();
        PlaceholderAd.MAIN.postDelayed(end, PlaceholderAd.VIDEO_MS);
    }
}
