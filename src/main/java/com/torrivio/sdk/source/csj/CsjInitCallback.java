/*
 * Callback for the two outcomes of starting the Pangle SDK.
 */
package com.torrivio.sdk.source.csj;

public interface CsjInitCallback {
    void success();

    void fail();
}
