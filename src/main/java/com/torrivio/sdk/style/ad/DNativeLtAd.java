package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.BaseAdRequester;

/**
 * A horizontal (image left, text right) native ad between list items.
 */
public class DNativeLtAd extends DNativeAd {

    public DNativeLtAd(BaseAdRequester requester) {
        super(requester);
    }
}
