package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;

public class DInterstitialAd extends DVideoAd {

    public DInterstitialAd(BaseAdRequester requester) {
        super(requester);
    }
}
