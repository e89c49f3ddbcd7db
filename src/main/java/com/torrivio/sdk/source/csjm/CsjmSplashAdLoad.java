package com.torrivio.sdk.source.csjm;

import com.torrivio.sdk.source.csj.CsjSplashAdLoad;

/**
 * GroMore splash: the mediation runs behind the Pangle SDK (CsjSdkManager starts it with mediation),
 * so it loads as CsjSplashAdLoad does.
 */
public class CsjmSplashAdLoad extends CsjSplashAdLoad {
}
