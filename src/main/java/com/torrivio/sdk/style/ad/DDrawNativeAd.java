package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;

/**
 * A full-screen native ad between the items of a vertical video feed.
 */
public class DDrawNativeAd extends DNativeAd {

    public DDrawNativeAd(BaseAdRequester requester) {
        super(requester);
    }
}
