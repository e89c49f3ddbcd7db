package com.common.theone.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's web view: JavaScript and DOM storage on; headers set with {@link #loadUrl(String, String)} go with every
 * later load; a page calls the app through its "ComWebview" object, handed on (on the main thread) to the
 * {@link OnUserWebviewListener}.
 */
public class ComWebview extends WebView {

    private final Map<String, String> headers = new HashMap<>();
    private String currentUrl;
    private OnUserWebviewListener listener;

    public ComWebview(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ComWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), "ComWebview");
    }

    public void setOnWebviewListener(OnUserWebviewListener listener) {
        this.listener = listener;
    }

    /** The page-load callbacks of the app's screen (MemberActivity). */
    public void setOnComWebViewClient(WebViewClient client) {
        setWebViewClient(client);
    }

    @Override
    public void loadUrl(String url) {
        currentUrl = url;
        if (headers.isEmpty()) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, headers);
        }
    }

    /** Sends the header {@code name: value} with this view's loads from now on, and loads the current page again. */
    public void loadUrl(String name, String value) {
        headers.put(name, value);
        if (currentUrl != null) {
            loadUrl(currentUrl);
        }
    }

    /** Calls the page's JavaScript function {@code function} with no arguments. */
    public void loadJSFunction(String function) {
        super.loadUrl("javascript:" + function + "()");
    }

    private class Bridge {
        @JavascriptInterface
        public void androidComponentShow(String data) {
            post(() -> { if (listener != null) listener.androidComponentShow(data); });
        }

        @JavascriptInterface
        public void androidComponentHide(String data) {
            post(() -> { if (listener != null) listener.androidComponentHide(data); });
        }

        @JavascriptInterface
        public void jumpWebView(String title, String url, int type) {
            post(() -> { if (listener != null) listener.jumpWebView(title, url, type); });
        }

        @JavascriptInterface
        public void appBackPage(String data) {
            post(() -> { if (listener != null) listener.appBackPage(data); });
        }

        @JavascriptInterface
        public void dialog(String data) {
            post(() -> { if (listener != null) listener.dialog(data); });
        }
    }
}
