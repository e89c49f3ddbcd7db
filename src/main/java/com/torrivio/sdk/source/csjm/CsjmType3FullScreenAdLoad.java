package com.torrivio.sdk.source.csjm;

import com.torrivio.sdk.source.csj.CsjFullScreenVideoAdLoad;

/**
 * GroMore full-screen ad (gromoreType 3): the mediation runs behind the Pangle SDK (CsjSdkManager starts it with mediation),
 * so it loads as CsjFullScreenVideoAdLoad does.
 */
public class CsjmType3FullScreenAdLoad extends CsjFullScreenVideoAdLoad {
}
