package com.torrivio.sdk.source.csjm;

import com.torrivio.sdk.source.csj.CsjFullScreenVideoAdLoad;

/**
 * GroMore interstitial (gromoreType 0): the mediation runs behind the Pangle SDK (CsjSdkManager starts it with mediation),
 * so it loads as CsjFullScreenVideoAdLoad does.
 */
public class CsjmInterstitialAdLoad extends CsjFullScreenVideoAdLoad {
}
