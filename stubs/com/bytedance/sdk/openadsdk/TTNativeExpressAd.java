/*
 * Stand-in for the Pangle (CSJ) ad SDK incl. its GroMore mediation API (com.bytedance.sdk.openadsdk, not served):
 * only the members the app calls. Its ads are plain placeholder views that report show, click and close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** A placeholder express ad with a dislike (close) button. */
public class TTNativeExpressAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, String codeId) {
        view = new FrameLayout(context);
        view.addView(PlaceholderAd.view(context, codeId, v -> listener.onAdClicked(v, 1)), new FrameLayout.LayoutParams(-1, -2));
        PlaceholderAd.addCloseButton(view, "关闭", v -> {
            if (dislike != null) dislike.onSelected(0, "不感兴趣", false);
        });
        PlaceholderAd.onShown(view, () -> listener.onAdShow(view, 1));
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setSlideIntervalTime(int interval) {
    }

    public void render() {
        PlaceholderAd.MAIN.post(() -> listener.onRenderSuccess(view, -1, -2));
    }

    public MediationNativeManager getMediationManager() {
        return null;
    }

    public void destroy() {
    }
}
