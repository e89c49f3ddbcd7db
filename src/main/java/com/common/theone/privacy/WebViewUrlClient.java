/*
 * Hands links that the web view should not load itself to the system. On API 21 and up, any URL
 * that does not start with http (a prefix that also covers https), such as a tel: or custom app
 * scheme, opens through ACTION_VIEW while the web view stays on its current page.
 */
package com.common.theone.privacy;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {

    final WebViewActivity activity;
    WebViewUrlClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
            //no app can open the scheme; keep the web view from loading it
            return true;
        }

        // http and https URLs, and every URL below API 21, get WebViewClient's default handling.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
