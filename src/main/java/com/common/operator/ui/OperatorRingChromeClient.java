package com.common.operator.ui;

import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OperatorRingChromeClient extends WebChromeClient
{
    final OperatorRingActivity activity;

    OperatorRingChromeClient(OperatorRingActivity operatorringactivity)
    {
        activity = operatorringactivity;
    }

    public boolean onCreateWindow(WebView webview, boolean flag, boolean flag1, Message message)
    {
        WebView webview1 = new WebView(activity);
        webview.addView(webview1);
        ((android.webkit.WebView.WebViewTransport)message.obj).setWebView(webview1);
        message.sendToTarget();
        return true;
    }

    public boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult)
    {
        return super.onJsAlert(webview, s, s1, jsresult);
    }
}
