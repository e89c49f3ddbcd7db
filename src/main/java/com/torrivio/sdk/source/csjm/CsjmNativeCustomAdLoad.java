package com.torrivio.sdk.source.csjm;

import com.torrivio.sdk.source.csj.CsjStreamAd;

/**
 * GroMore self-rendered native: the mediation runs behind the Pangle SDK (CsjSdkManager starts it with mediation),
 * so it loads as CsjStreamAd does.
 */
public class CsjmNativeCustomAdLoad extends CsjStreamAd {
}
