package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge (not served): answers a page's call.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
