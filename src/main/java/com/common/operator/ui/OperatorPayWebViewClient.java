package com.common.operator.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OperatorPayWebViewClient extends WebViewClient
{
    final OperatorPayActivity activity;

    OperatorPayWebViewClient(OperatorPayActivity operatorpayactivity)
    {
        activity = operatorpayactivity;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        try
        {
            if(!TextUtils.isEmpty(s))
            {
                Intent intent;
                if(s.startsWith("mailto:"))
                {
                    intent = new Intent("android.intent.action.SENDTO", Uri.parse(s));
                    if(intent.resolveActivity(activity.getPackageManager()) != null)
                        activity.startActivity(intent);
                    return true;
                }
                if(s.startsWith("tel:") || s.contains("mgmusic"))
                {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                    if(intent.resolveActivity(activity.getPackageManager()) != null)
                        activity.startActivity(intent);
                    return true;
                }
            }
        }
        catch(Exception exception) { }
        return super.shouldOverrideUrlLoading(webview, s);
    }
}
