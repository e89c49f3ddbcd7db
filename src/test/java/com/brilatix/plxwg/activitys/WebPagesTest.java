/*
 * Opens each web-page activity through its own start helper and captures the intent that helper
 * launches from an AboutUsActivity. It then builds the page from that intent, so the extras the
 * helper writes are exactly what the page reads. Checks the title, the loaded URL and the
 * JavaScript setting, and that the full-screen page's script bridge closes the page.
 */
package com.brilatix.plxwg.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.brilatix.plxwg.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        AboutUsActivity from = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        WebviewActivity.start(from, "隐私政策", "http://127.0.0.1/pages/privacy.html");
        Intent started = shadowOf(from).getNextStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();

        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.titleBar)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        // The shadow records the URL passed to loadUrl without fetching anything, so no server is
        // needed.
        assertEquals("http://127.0.0.1/pages/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void fullScreenPageClosesFromItsScript() {
        AboutUsActivity from = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        FullScreenWebViewActivity.Companion.start(from, "http://127.0.0.1/pages/refund.html");
        Intent started = shadowOf(from).getNextStartedActivity();
        FullScreenWebViewActivity page = Robolectric.buildActivity(FullScreenWebViewActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.comWebView);
        assertEquals("http://127.0.0.1/pages/refund.html", shadowOf(web).getLastLoadedUrl());

        ((FullScreenWebViewActivity) shadowOf(web).getJavascriptInterface("TheoneCommon")).appBackPage("{}");
        assertTrue(page.isFinishing());
    }
}
