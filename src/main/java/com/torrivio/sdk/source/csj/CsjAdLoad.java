package com.torrivio.sdk.source.csj;

/**
 * Loads as CsjNativeExpressAdLoad does.
 */
public class CsjAdLoad extends CsjNativeExpressAdLoad {
}
