/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Nothing here reaches the Baidu network; every load posts its answer to the main looper and any
 * non-empty placement id gets one placeholder ad.
 */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int errorCode, String message, NativeResponse response);

        void onNoAd(int errorCode, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int errorCode, String message, ExpressResponse response);

        void onNoAd(int errorCode, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Ignored in this stub.
     */
    public void setBidFloor(int floor) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        Placeholder.MAIN.post(() -> {
            if (Placeholder.fill(adPlaceId)) listener.onNativeLoad(Collections.singletonList(new NativeResponse(adPlaceId)));
            else listener.onNoAd(-1, "no ad", null);
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        Placeholder.MAIN.post(() -> {
            if (Placeholder.fill(adPlaceId)) listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adPlaceId)));
            else listener.onNoAd(-1, "no ad", null);
        });
    }
}
