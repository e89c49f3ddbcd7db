/*
 * Shows one web page whose URL comes in the "url" intent extra. The title bar shows the app name,
 * and its back button closes the screen.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.theone.R;
import com.common.theone.webview.ComWebview;

/**
 * 不同意隐私政策时的"仅浏览"页面
 */
public class PrivacyBrowseActivity extends Activity {
    private static final String BROWSE_URL = "url";

    /**
     * The URL travels as an intent extra, under the same key that onCreate reads back.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, PrivacyBrowseActivity.class);
        intent.putExtra(BROWSE_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so that the layout inflates without an
        // action bar.
        ThemeUtils.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_web_view);
        // Top padding equal to the status bar height keeps the title bar below the status bar. The
        // padding is 0 when the height resource is missing.
        findViewById(R.id.llWebviewBg).setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.app_name));
        ImageView back = findViewById(R.id.tvBack);
        back.setOnClickListener(v -> finish());
        ComWebview webview = findViewById(R.id.webview);
        // The page is loaded once, at creation, from the extra that startActivity stored.
        webview.loadUrl(getIntent().getStringExtra(BROWSE_URL));
    }
}
