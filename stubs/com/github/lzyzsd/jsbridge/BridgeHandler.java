package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge, not served): a native handler that a page calls by name.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
