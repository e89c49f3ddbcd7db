package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

/**
 * Stand-in for JsBridge (not served): the client that a BridgeWebView's owner subclasses. This stand-in's bridge
 * runs through a JavaScript interface, so the client has no messages of its own to catch.
 */
public class BridgeWebViewClient extends WebViewClient {
    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
