package com.torrivio.sdk.source.csjm;

import com.torrivio.sdk.source.csj.CsjNativeExpressAdLoad;

/**
 * GroMore express native: the mediation runs behind the Pangle SDK (CsjSdkManager starts it with mediation),
 * so it loads as CsjNativeExpressAdLoad does.
 */
public class CsjmNativeExpressAdLoad extends CsjNativeExpressAdLoad {
}
