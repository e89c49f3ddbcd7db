/*
 * Serves window requests from the ring page, which enables multiple windows and lets script open
 * them.
 */
package com.common.operator.ui;

import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OperatorRingChromeClient extends WebChromeClient
{
    final OperatorRingActivity activity;

    OperatorRingChromeClient(OperatorRingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Each request gets a fresh WebView added as a child of the requesting view and handed back
     * through the message's WebViewTransport. Sending the message and returning true tells WebView
     * that the window was created.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
    {
        WebView newWebView = new WebView(activity);
        view.addView(newWebView);
        ((android.webkit.WebView.WebViewTransport)resultMsg.obj).setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        return super.onJsAlert(view, url, message, result);
    }
}
