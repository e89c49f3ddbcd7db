/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api, not served): only the members the app calls.
 * Its ads are plain placeholder views that report show, click and close.
 */
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

/** Bidding reports of an ad; the stand-in's ads carry no bid (empty ECPM level). */
abstract class BiddingAd {
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
    }
}
