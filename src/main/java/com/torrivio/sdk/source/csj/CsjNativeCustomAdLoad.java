package com.torrivio.sdk.source.csj;

/**
 * Loads as CsjStreamAd does.
 */
public class CsjNativeCustomAdLoad extends CsjStreamAd {
}
