/*
 * Runs RiskControl's three entry points, init, customCheck and timingCheck, against server config
 * and device settings set by the test. Each reads the verdict passed to a RiskCallback: 200 when
 * nothing is flagged, or 301 with a message naming the check that failed first. setUp clears
 * ConfigStore's cached prefs and RiskControl's isInit flag by reflection, so each test starts
 * uninitialised. The accessibility settings are written to Settings.Secure so the accessibility
 * check sees a chosen service.
 */
package com.ixmebex.risk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import app.risk.check.ConfigStore;
import app.risk.check.SecurityInit;
import com.common.theone.base.TheoneSDKApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import standin.RiskEndpoints;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RiskControlTest {
    private Application app;
    private Integer code;
    private String msg;
    /**
     * Keeps the latest verdict; verdict() reads code and resets it to null, so the next call waits
     * for a new verdict.
     */
    private final RiskCallback callback = (c, m) -> {
        code = c;
        msg = m;
    };

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // preInitSdk's result is ignored here; nothing waits for it.
        TheoneSDKApplication.preInitSdk(app, false, ok -> { });
        // Resets static state so that what an earlier test left does not carry over.
        ReflectionHelpers.setStaticField(ConfigStore.class, "prefs", null);
        ReflectionHelpers.setStaticField(RiskControl.class, "isInit", false);
    }

    /** Waits for the verdict, which comes from other threads through the main looper. */
    private int verdict() throws InterruptedException {
        // Polls at most 500 times with 20 ms sleeps, about 10 s, idling the main looper each
        // round.
        for (int i = 0; i < 500 && code == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no verdict", code);
        int c = code;
        code = null;
        return c;
    }

    private void enableAccessibility(String service) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service);
    }

    @Test
    public void startCheckRunsTheServersChecksAndUploadsTheAccessibilityList() throws Exception {
        // This service is not flagged, so the verdict is 200, and the enabled list is expected to
        // be uploaded.
        enableAccessibility("com.google.android.marvin.talkback/.TalkBackService");
        int before = RiskEndpoints.UPLOADS.size();

        RiskControl.init(app, callback);

        assertEquals(msg, 200, verdict());
        assertEquals(1, ConfigStore.getConfig().getInterceptStatus());
        assertEquals(RiskEndpoints.config.get("blackMd5").getAsString(), ConfigStore.getMd5Black());
        assertTrue(ConfigStore.getBlackList().contains("com.script.autotouch"));
        // The upload can arrive after the verdict, so this polls for at most about 2 s.
        for (int i = 0; i < 100 && RiskEndpoints.UPLOADS.size() == before; i++) Thread.sleep(20);
        assertTrue(RiskEndpoints.UPLOADS.get(before).contains("com.google.android.marvin.talkback"));
    }

    @Test
    public void startCheckReportsTheFirstRiskFound() throws Exception {
        enableAccessibility("com.script.autotouch/.TouchService");

        RiskControl.init(app, callback);

        assertEquals(301, verdict());
        assertTrue(msg, msg.startsWith("无障碍白名单检测:check_settings:"));
    }

    @Test
    public void customCheckRunsTheCustomList() throws Exception {
        enableAccessibility("com.script.autotouch/.TouchService"); // the start list would flag it
        // Both flags are cleared first, so the assertion below shows that customCheck set them.
        SecurityInit.ready = false;
        SecurityInit.enabled = false;

        RiskControl.customCheck(app, callback);

        assertEquals(msg, 200, verdict());
        assertTrue(SecurityInit.ready && SecurityInit.enabled);
    }

    @Test
    public void timedCheckRunsItsListAgainOnlyAfterItsCooldown() throws Exception {
        enableAccessibility("com.script.autotouch/.TouchService"); // the start list would flag it first
        // Marks the app debuggable so the debug-package check flags; the finally block clears the
        // bit so other tests see a non-debug app.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            RiskControl.timingCheck(app, callback);
            assertEquals(301, verdict());
            assertTrue(msg, msg.startsWith("调试包检测:"));

            RiskControl.timingCheck(app, callback);
            // A second call within the cooldown answers 200 without flagging.
            assertEquals("cooling down", 200, verdict());

            // Moving the last show time 61 s into the past ends the cooldown, so the same list
            // runs and flags again.
            ConfigStore.saveLastShowTime(System.currentTimeMillis() - 61_000);
            RiskControl.timingCheck(app, callback);
            assertEquals(301, verdict());
        } finally {
            app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }
}
