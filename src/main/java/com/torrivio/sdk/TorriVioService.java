package com.torrivio.sdk;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;
import com.torrivio.sdk.ad.dispatch.FullScreenAdDispatcher;
import com.torrivio.sdk.ad.dispatch.NativeExpressAdDispatcher;
import com.torrivio.sdk.ad.dispatch.SplashAdDispatcher;
import com.torrivio.sdk.style.ad.DDrawNativeAd;
import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DNativeAd;
import com.torrivio.sdk.style.ad.DNativeLtAd;
import com.torrivio.sdk.style.ad.DSplashAd;
import com.torrivio.sdk.style.ad.DVideoAd;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The host's entry per ad format. One requester is kept per placement id and format, so its loaded ad, its
 * cached loads and its 20-minute result cache serve every later call for that placement; a native ad fills the
 * container it is asked for, so each call gets its own requester (several rows of a list load side by side).
 */
public class TorriVioService {
    private static final Map<String, BaseAdRequester> requesters = new HashMap<>();

    private static synchronized BaseAdRequester requester(String placementId, String kind, Function<String, BaseAdRequester> create) {
        BaseAdRequester requester = requesters.get(kind + ":" + placementId);
        if (requester == null) {
            requester = create.apply(placementId);
            requesters.put(kind + ":" + placementId, requester);
        }
        return requester;
    }

    public static DSplashAd splashAd(String placementId) {
        return new DSplashAd(requester(placementId, "splash", SplashAdDispatcher::new));
    }

    public static DInterstitialAd interstitialAd(String placementId) {
        return new DInterstitialAd(requester(placementId, "video", FullScreenAdDispatcher::new));
    }

    public static DVideoAd rewardVideoAd(String placementId) {
        return new DVideoAd(requester(placementId, "video", FullScreenAdDispatcher::new));
    }

    public static DVideoAd fullScreenVideoAd(String placementId) {
        return new DVideoAd(requester(placementId, "video", FullScreenAdDispatcher::new));
    }

    public static DNativeAd nativeAd(String placementId) {
        return new DNativeAd(new NativeExpressAdDispatcher(placementId));
    }

    public static DDrawNativeAd drawNativeAd(String placementId) {
        return new DDrawNativeAd(new NativeExpressAdDispatcher(placementId));
    }

    public static DNativeLtAd nativeLtAd(String placementId) {
        return new DNativeLtAd(new NativeExpressAdDispatcher(placementId));
    }
}
