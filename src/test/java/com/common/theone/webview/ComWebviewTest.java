/*
 * Checks ComWebview's two load helpers against Robolectric's WebView shadow. loadUrl with a header
 * name and value reloads the current URL with that header. loadJSFunction loads a javascript: URL
 * that calls the named function with no arguments.
 */
package com.common.theone.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComWebviewTest {

    /** A header set after a page is loaded reloads that page with it (the privacy centre's token). */
    @Test
    public void headerReloadsTheCurrentPage() {
        ComWebview webview = new ComWebview(RuntimeEnvironment.getApplication(), null);
        webview.loadUrl("http://127.0.0.1/pages/privacy.html");
        // The two-string loadUrl is the header form: the last loaded URL is still the page, now
        // with the header map {token=t1}.
        webview.loadUrl("token", "t1");
        assertEquals("http://127.0.0.1/pages/privacy.html", shadowOf(webview).getLastLoadedUrl());
        assertEquals(Collections.singletonMap("token", "t1"), shadowOf(webview).getLastAdditionalHttpHeaders());

        webview.loadJSFunction("pausedAudio");
        assertEquals("javascript:pausedAudio()", shadowOf(webview).getLastLoadedUrl());
    }
}
