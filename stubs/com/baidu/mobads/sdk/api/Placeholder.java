/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The stand-in's ad material: a solid placeholder view, a close button, the main thread. */
final class Placeholder {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Length of a placeholder video and of the splash, ms. */
    static final long VIDEO_MS = 5000;

    private Placeholder() {
    }

    /** An ad for a placement id; a load fails when there is none. */
    static boolean fill(String adPlaceId) {
        return adPlaceId != null && !adPlaceId.isEmpty();
    }

    static FrameLayout view(Context context, String adPlaceId, View.OnClickListener onClick,
                            String closeText, View.OnClickListener onClose, Runnable onShow) {
        FrameLayout layer = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("广告 " + adPlaceId);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.parseColor("#212121"));
        ad.setBackgroundColor(Color.parseColor("#90CAF9"));
        ad.setMinHeight(120);
        ad.setOnClickListener(onClick);
        layer.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(context);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.parseColor("#424242"));
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(onClose);
        layer.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        layer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return layer;
    }

    static void remove(View view) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    static void overActivity(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(-1, -1));
    }
}
