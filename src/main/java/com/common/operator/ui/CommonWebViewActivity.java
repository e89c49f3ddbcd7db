/*
 * Shows a url in a WebView screen. start puts the url into the Intent and onCreate loads it, while
 * the back icon simply finishes the activity. The WebView's settings are left at their defaults,
 * so JavaScript stays disabled.
 */
package com.common.operator.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.common.operator.R;

/**
 * 协议页面: shows the page of an agreement link (PrivateClickSpan).
 */
public class CommonWebViewActivity extends AppCompatActivity {
    private static final String URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_common_web);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        // Setting a WebViewClient makes link clicks load inside this WebView instead of being
        // handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
