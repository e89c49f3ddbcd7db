package com.torrivio.sdk.source.csjm;

import com.torrivio.sdk.source.csj.CsjFullScreenVideoAdLoad;

/**
 * GroMore full-screen video: the mediation runs behind the Pangle SDK (CsjSdkManager starts it with mediation),
 * so it loads as CsjFullScreenVideoAdLoad does.
 */
public class CsjmFullScreenAdLoad extends CsjFullScreenVideoAdLoad {
}
