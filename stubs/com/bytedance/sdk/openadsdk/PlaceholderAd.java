/*
 * Stand-in for the Pangle (CSJ) ad SDK incl. its GroMore mediation API (com.bytedance.sdk.openadsdk, not served):
 * only the members the app calls. Its ads are plain placeholder views that report show, click and close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The stand-in's ad material: a solid placeholder view, a close button, the main thread. */
final class PlaceholderAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Length of a placeholder video and of the splash countdown, ms. */
    static final long VIDEO_MS = 5000;

    private PlaceholderAd() {
    }

    static TextView view(android.content.Context context, String codeId, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("广告 " + codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#212121"));
        view.setBackgroundColor(Color.parseColor("#FFC107"));
        view.setMinHeight(120);
        view.setOnClickListener(onClick);
        return view;
    }

    static TextView button(android.content.Context context, String text, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#424242"));
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(onClick);
        return button;
    }

    /** Calls onShow once the view is on screen. */
    static void onShown(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A full-screen ad over the activity: the ad view with a close button in its corner. */
    static FrameLayout fullScreen(Activity activity, String codeId, View.OnClickListener onClick) {
        FrameLayout layer = new FrameLayout(activity);
        layer.addView(view(activity, codeId, onClick), new FrameLayout.LayoutParams(-1, -1));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(layer, new FrameLayout.LayoutParams(-1, -1));
        return layer;
    }

    static void addCloseButton(FrameLayout layer, String text, View.OnClickListener onClick) {
        layer.addView(button(layer.getContext(), text, onClick),
                new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }
}
