/*
 * Checks the splash screen's start paths: a first start through the consent dialog (agree or
 * disagree), a later start that skips the dialog, and a start while the server is unreachable. The
 * MMKV flag "agreedPrivacy" chooses the path, so each test sets it first and forget clears it
 * afterwards. The application's shadow catches the activities that get started, and real-time
 * waits with Loop.until let the splash screen's asynchronous init run.
 */
package com.brilatix.plxwg.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.brilatix.plxwg.Loop;
import com.brilatix.plxwg.R;
import com.common.lib.utils.MMKVPreferencesUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void start() throws Exception {
        StandInServer.start();
        app.grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void forget() {
        MMKVPreferencesUtils.INSTANCE.clearAll();
    }

    /**
     * Returns null if nothing was started within maxMillis, because the result of Loop.until is
     * not checked; callers then fail when they read the intent.
     */
    private Intent nextStarted(long maxMillis) {
        Intent[] next = new Intent[1];
        Loop.until(() -> (next[0] = app.getNextStartedActivity()) != null, maxMillis);
        return next[0];
    }

    @Test
    public void firstStartAsksConsentThenInitsAndOpensMain() {
        MMKVPreferencesUtils.INSTANCE.putBoolean("agreedPrivacy", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment[] dialog = new Fragment[1];
        assertTrue(Loop.until(() -> (dialog[0] = splash.getSupportFragmentManager().findFragmentByTag("dialog")) != null, 10000));
        // Showing the dialog does not store consent; only agreeing does.
        assertFalse(MMKVPreferencesUtils.INSTANCE.getBoolean("agreedPrivacy"));
        // the policy can be read before agreeing, though no config is loaded yet
        TextView content = dialog[0].requireView().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // getSpans over the one-character range at the start of the policy words returns the link
        // that covers them, and [0] throws if those words carry no ClickableSpan; the span's
        // onClick is called directly.
        text.getSpans(text.toString().indexOf("隐私政策"), text.toString().indexOf("隐私政策") + 1, ClickableSpan.class)[0].onClick(content);
        // Taking this web page intent off the queue here matters: otherwise nextStarted would
        // return it instead of the main screen's intent.
        assertEquals(StandInServer.baseUrl() + "pages/privacy.html", app.getNextStartedActivity().getStringExtra("url"));

        dialog[0].requireView().findViewById(R.id.tvAgree).performClick();

        Intent main = nextStarted(15000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(MMKVPreferencesUtils.INSTANCE.getBoolean("agreedPrivacy"));
        // After agreeing, the flag is stored and the splash screen hands over to MainActivity and
        // finishes.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartSkipsConsent() {
        MMKVPreferencesUtils.INSTANCE.putBoolean("agreedPrivacy", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent main = nextStarted(15000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A later start never adds the consent dialog at all.
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void disagreeLeavesTheApp() {
        MMKVPreferencesUtils.INSTANCE.putBoolean("agreedPrivacy", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Fragment[] dialog = new Fragment[1];
        assertTrue(Loop.until(() -> (dialog[0] = splash.getSupportFragmentManager().findFragmentByTag("dialog")) != null, 10000));

        dialog[0].requireView().findViewById(R.id.tvDisagree).performClick();

        // Disagreeing finishes the splash screen at once, without storing consent or starting
        // anything.
        assertTrue(splash.isFinishing());
        assertFalse(MMKVPreferencesUtils.INSTANCE.getBoolean("agreedPrivacy"));
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void aStartWithTheServerDownTellsTheUserAndLeaves() throws Exception {
        MMKVPreferencesUtils.INSTANCE.putBoolean("agreedPrivacy", true);
        // The server is started only to learn a base URL and is then stopped, so that app.server
        // points at an address where nothing listens.
        String base = StandInServer.start();
        StandInServer.stop();
        System.setProperty("app.server", base);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The failed init is expected within 15 s as a finish plus a network-failure toast,
            // with no main screen started.
            assertTrue(Loop.until(splash::isFinishing, 15000));
            assertEquals("应用初始化失败，请检查网络", ShadowToast.getTextOfLatestToast());
            assertNull(app.getNextStartedActivity());
        } finally {
            // Starting the server again in finally gives later tests a server even when an
            // assertion above fails.
            StandInServer.start();
        }
    }
}
