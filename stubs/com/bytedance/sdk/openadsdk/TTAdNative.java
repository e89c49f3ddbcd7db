/*
 * Stand-in for the Pangle (CSJ) ad SDK incl. its GroMore mediation API (com.bytedance.sdk.openadsdk, not served):
 * only the members the app calls. Its ads are plain placeholder views that report show, click and close.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Loads placeholder ads; a load fails when the SDK has not started or the slot has no code id. */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private interface Error {
        void onError(int code, String msg);
    }

    private void load(AdSlot slot, Error error, Runnable fill) {
        PlaceholderAd.MAIN.post(() -> {
            if (!TTAdSdk.ready()) {
                error.onError(4001, "sdk not started");
            } else if (slot.codeId == null || slot.codeId.isEmpty()) {
                error.onError(40006, "code id missing");
            } else {
                fill.run();
            }
        });
    }

    public void loadStream(AdSlot slot, FeedAdListener listener) {
        // Every load gives a single placeholder ad, where the SDK may return several in the list.
        load(slot, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot.codeId))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, listener::onError, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot.codeId))));
    }

    /**
     * The timeOut argument is ignored and onTimeout is never called here, while the SDK calls
     * onTimeout when loading runs past that time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeOut) {
        load(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener::onError, () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener::onError, () -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.codeId)));
    }
}
