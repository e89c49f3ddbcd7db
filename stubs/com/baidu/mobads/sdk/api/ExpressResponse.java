/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

/** A placeholder express ad: render() builds its view, its close button is the dislike. */
public class ExpressResponse extends BiddingAd {
    private final Context context;
    private final String adPlaceId;
    private View view;
    private ExpressInteractionListener listener;
    private ExpressDislikeListener dislikeListener;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressAdDownloadWindowListener {
        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();

        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADFunctionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    ExpressResponse(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        dislikeListener = listener;
    }

    public void render() {
        view = Placeholder.view(context, adPlaceId, v -> listener.onAdClick(), "关闭", v -> {
            Placeholder.remove(view);
            if (dislikeListener != null) dislikeListener.onDislikeItemClick("不感兴趣");
        }, () -> listener.onAdExposed());
        listener.onAdRenderSuccess(view, -1, -2);
    }

    public View getExpressAdView() {
        return view;
    }
}
