/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** Material of a self-rendered placeholder ad; the host's view becomes the ad. */
public class NativeResponse extends BiddingAd {
    private final String adPlaceId;

    public interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }

    NativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getTitle() {
        return "广告 " + adPlaceId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getDesc() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        if (view == null) return;
        for (View click : clickViews) click.setOnClickListener(v -> listener.onAdClick());
        if (view.isAttachedToWindow()) listener.onADExposed();
        else view.post(listener::onADExposed);
    }
}
