/*
 * Covers the privacy centre. PrivacyCenter.openCenter starts PrivacyCenterActivity, whose WebView
 * exposes a JavaScript interface named "Android". The tests call that interface by reflection to
 * toggle push, check permissions and log off. Before each test the StandInServer is started and
 * startSdk runs, so a token and the privacy URL exist. Further tests cover the audit report sent
 * once the privacy page has been visible for a second, and FileCheckFactory's text check.
 * Callbacks come through the main looper, so the waits idle it while they poll.
 */
package com.common.theone.privacy;

import static android.os.Looper.getMainLooper;
import static com.common.theone.base.StartHelperTest.await;
import static com.common.theone.base.StartHelperTest.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.common.theone.privacy.jump.JumpUtils;
import com.common.theone.utils.ConfigUtils;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.PrivacyEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyCenterTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        startSdk();
    }

    private static Object bridge(Activity activity) {
        // Returns the object registered as "Android" on the centre's WebView, the same object that
        // page scripts call.
        return shadowOf((android.webkit.WebView) activity.findViewById(com.common.theone.R.id.webview)).getJavascriptInterface("Android");
    }

    /**
     * Invokes the first declared method with the given name, whatever its parameter types;
     * overloads are not told apart, and an unknown name throws NoSuchMethodException.
     */
    private static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static Activity openCenter(List<String> logouts) {
        // openCenter needs a set-up Activity; the intent it fires is taken from the host's shadow
        // and used to build the real centre activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The logout callback adds to the list, so await can tell when logOff has finished.
        PrivacyCenter.getInstance().openCenter(host, () -> logouts.add("logout"));
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PrivacyCenterActivity.class, started).setup().get();
    }

    @Test
    public void centreBridgeSwitchesPushChecksPermissionsAndLogsOff() throws Exception {
        List<String> logouts = new ArrayList<>();
        Activity center = openCenter(logouts);
        assertEquals(ConfigUtils.getPrivateUrl(), shadowOf((android.webkit.WebView) center.findViewById(com.common.theone.R.id.webview)).getLastLoadedUrl());
        Object bridge = bridge(center);

        List<Boolean> pushStates = new ArrayList<>();
        // The list ends up as exactly [false] after one setPushSwitch(false), so reading the
        // switch does not notify listeners.
        PrivacyCenter.getInstance().addPushListener(pushStates::add, "test");
        assertEquals(true, call(bridge, "getPushSwitch"));
        call(bridge, "setPushSwitch", false);
        assertEquals(false, call(bridge, "getPushSwitch"));
        assertEquals(List.of(false), pushStates);

        // With an empty permission name, isOpenPermission returns false and goToOpenPermission
        // opens WebViewActivity with web_type 3.
        assertEquals(false, call(bridge, "isOpenPermission", ""));
        call(bridge, "goToOpenPermission", "");
        Intent page = shadowOf(center).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("web_type", 0));

        String token = ConfigUtils.getUserToken();
        // A successful logOff calls the logout callback and replaces the stored token.
        call(bridge, "logOff");
        await(logouts);
        assertNotEquals(token, ConfigUtils.getUserToken());
    }

    @Test
    public void failedLogOffToastsAndKeepsTheToken() throws Exception {
        Activity center = openCenter(new ArrayList<>());
        String token = ConfigUtils.getUserToken();
        // Stops the server and sets app.server to its old base, so the logoff request fails.
        String base = StandInServer.baseUrl();
        StandInServer.stop();
        System.setProperty("app.server", base);
        try {
            call(bridge(center), "logOff");
            // Polls at most 300 times with 20 ms sleeps until a toast appears.
            for (int i = 0; i < 300 && ShadowToast.shownToastCount() == 0; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("用户注销异常", ShadowToast.getTextOfLatestToast());
            // After a failed logoff the token is left as it was.
            assertEquals(token, ConfigUtils.getUserToken());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void privacyPageReportsTheAuditOnceShownForASecond() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.openPrivate(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        int before = PrivacyEndpoints.AUDIT_REPORTS.size();
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        // The page is visible for only 500 ms of looper time before it is paused and stopped; even
        // 2 s later no audit is recorded, so time spent hidden does not count.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        page.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        assertEquals(before, PrivacyEndpoints.AUDIT_REPORTS.size());

        page.start();
        // Restarted and visible for 1.1 s, the page sends one report; the loop only sleeps, so the
        // report must reach the server without further looper work.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (int i = 0; i < 300 && PrivacyEndpoints.AUDIT_REPORTS.size() == before; i++) Thread.sleep(20);
        assertEquals(before + 1, PrivacyEndpoints.AUDIT_REPORTS.size());
        assertTrue(PrivacyEndpoints.AUDIT_REPORTS.get(before).contains("3"));
    }

    @Test
    public void textWithAListedWordIsRejectedAndAnotherPasses() throws Exception {
        List<String> results = new ArrayList<>();
        CheckCallback callback = new CheckCallback() {
            @Override
            public void onSuccess() {
                results.add("pass");
            }

            @Override
            public void onFail(int code, String msg) {
                results.add("fail");
            }
        };
        // The first text is expected to pass and the second to be rejected by the server's word
        // list; the second wait is a loop because await asserts exactly one result.
        FileCheckFactory.getInstance().checkText("周末一起去配音", "search", callback);
        await(results);
        FileCheckFactory.getInstance().checkText("网上赌博技巧", "search", callback);
        for (int i = 0; i < 300 && results.size() < 2; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("pass", "fail"), results);
        assertFalse(RuntimeEnvironment.getApplication() == null);
    }
}
