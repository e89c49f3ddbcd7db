package com.torrivio.sdk.source.csj;

import com.torrivio.sdk.source.csjm.CsjBannerAd;

/**
 * Pangle banner of a csj source; the same SDK calls as the csjm banner.
 */
public class CsjBannerAdLoad extends CsjBannerAd {
}
