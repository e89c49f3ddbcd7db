/*
 * Intercepts navigation in the pay page's WebView so that mail and phone-style links open in
 * outside apps.
 */
package com.common.operator.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OperatorPayWebViewClient extends WebViewClient
{
    final OperatorPayActivity activity;

    OperatorPayWebViewClient(OperatorPayActivity activity)
    {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        try
        {
            if(!TextUtils.isEmpty(url))
            {
                Intent intent;
                // mailto: links go to ACTION_SENDTO. tel: links and any URL containing "mgmusic"
                // go to ACTION_VIEW. Both cases return true, so the WebView never loads them
                // itself, even when no app resolves the intent.
                if(url.startsWith("mailto:"))
                {
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    if(intent.resolveActivity(activity.getPackageManager()) != null)
                        activity.startActivity(intent);
                    return true;
                }
                if(url.startsWith("tel:") || url.contains("mgmusic"))
                {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if(intent.resolveActivity(activity.getPackageManager()) != null)
                        activity.startActivity(intent);
                    return true;
                }
            }
        }
        catch(Exception exception) { }
        // Every other URL, an empty one, or any exception thrown above falls through to the
        // default WebViewClient handling.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
