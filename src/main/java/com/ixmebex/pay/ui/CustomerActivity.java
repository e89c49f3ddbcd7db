/*
 * Shows a web page whose address comes in the launch intent. start stores the URL under the "url"
 * extra. onCreate loads it in a WebView with JavaScript enabled, and the page's navigation stays
 * inside that view.
 */
package com.ixmebex.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixmebex.pay.R;

/** 客服页：打开服务端给的投诉地址 */
public class CustomerActivity extends Activity {
    private static final String URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CustomerActivity.class).putExtra(URL, url);
        // Starting an activity from a non-Activity context such as the application needs a new
        // task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_customer);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks in this WebView instead of handing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
