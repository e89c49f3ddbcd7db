package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge (not served): takes the calls that name no registered handler, and answers none.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
