package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, not served): a WebView whose page calls native
 * handlers by name. The page calls {@code WebViewJavascriptBridge.callHandler(name, data)} (a JavaScript interface);
 * the handler registered under that name, or the default handler, runs on the main thread, and its answer goes back
 * to the page's {@code WebViewJavascriptBridge._handleResponse(name, data)}.
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    @JavascriptInterface
    public void callHandler(final String name, final String data) {
        mainHandler.post(() -> {
            BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
            handler.handler(data, answer -> loadUrl("javascript:WebViewJavascriptBridge._handleResponse("
                    + org.json.JSONObject.quote(name) + "," + org.json.JSONObject.quote(answer) + ")"));
        });
    }
}
