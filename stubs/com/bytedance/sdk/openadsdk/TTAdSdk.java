/*
 * Stand-in for the Pangle (CSJ) ad SDK incl. its GroMore mediation API (com.bytedance.sdk.openadsdk, not served):
 * only the members the app calls. Its ads are plain placeholder views that report show, click and close.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static Context context;
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.context = context.getApplicationContext();
        TTAdSdk.config = config;
    }

    /** Starts after init with an app id; without one it fails. */
    public static void start(Callback callback) {
        PlaceholderAd.MAIN.post(() -> {
            if (context == null || config == null || config.appId == null || config.appId.isEmpty()) {
                callback.fail(4000, "sdk not initialised or app id missing");
            } else {
                ready = true;
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static void updateAdConfig(TTAdConfig update) {
        if (config != null && update.data != null) config.data = update.data;
    }

    static boolean ready() {
        return ready;
    }
}
