/*
 * Drives StartHelper through its two steps: startApp reports onAgreement, and after it initConfig
 * is called and onInitFinish reports the outcome. The listener's callbacks go into the agreement
 * and initFinish lists. await idles the Robolectric main looper so that posted callbacks run. One
 * test runs against a running StandInServer and checks the token and the ad, info and recommend
 * configs held by the shared singletons. The other points the "app.server" system property at a
 * stopped server and expects both steps to report false. The static startSdk and await are reused
 * by other test classes.
 */
package com.common.theone.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartHelperTest {

    /**
     * Each list collects the booleans passed to one callback; await expects exactly one entry, so
     * each test fires each callback once.
     */
    private final List<Boolean> agreement = new ArrayList<>();
    private final List<Boolean> initFinish = new ArrayList<>();

    private StartHelper startHelper() {
        return new StartHelper(RuntimeEnvironment.getApplication(), true);
    }

    private StepListener listener() {
        return new StepListener() {
            @Override
            public void onAgreement(boolean success) {
                agreement.add(success);
            }

            @Override
            public void onInitFinish(boolean success) {
                initFinish.add(success);
            }
        };
    }

    /**
     * Polls at most 500 times with a 20 ms sleep, about 10 s, idling the main looper each round.
     * It then asserts exactly one result: a timeout fails with size 0, and a second result
     * arriving before the check also fails.
     */
    public static void await(List<?> results) throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, results.size());
    }

    /** Runs the SDK's start against the stand-in server, as the splash screen does, up to onInitFinish(true). */
    public static void startSdk() throws InterruptedException {
        List<Boolean> started = new ArrayList<>();
        StartHelper helper = new StartHelper(RuntimeEnvironment.getApplication(), true);
        helper.startApp(new StepListener() {
            @Override
            public void onAgreement(boolean success) {
                // initConfig is called from inside onAgreement whatever its outcome, so the second
                // step starts only after the first has reported.
                helper.initConfig(new TheoneInitConfig.Builder().setDebug(false).build());
            }

            @Override
            public void onInitFinish(boolean success) {
                started.add(success);
            }
        });
        await(started);
        assertTrue(started.get(0));
    }

    @Test
    public void startAgainstTheServerLoadsTheConfig() throws Exception {
        String base = StandInServer.start();
        // Clears the stored token so the assertion below shows that start stored a fresh,
        // non-empty one.
        ConfigUtils.updateUserToken("");
        StartHelper helper = startHelper();
        helper.startApp(listener());
        await(agreement);
        assertTrue(agreement.get(0));

        helper.initConfig(new TheoneInitConfig.Builder().setDebug(false).setJlAppId("YOUR_JL_APP_ID").build());
        await(initFinish);
        assertTrue(initFinish.get(0));
        assertFalse(ConfigUtils.getUserToken().isEmpty());
        // A zone the server configured returns its type, 1 for "splash"; an unknown zone returns
        // -1.
        assertEquals(1, AdConfigs.getInstance().getAdConfigsType("splash"));
        assertEquals(-1, AdConfigs.getInstance().getAdConfigsType("no_such_zone"));
        assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("adSplashFirst"));
        // With the second argument true, adSplashSecond still reads as hidden as configured, while
        // an unknown zone reads as displayed.
        assertFalse(AdConfigs.getInstance().isAdConfigsDisplay("adSplashSecond", true));
        assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("no_such_zone", true));
        // The server's value "5000" is returned rather than the default "1".
        assertEquals("5000", AdInfoVos.getInstance().getAdInfoValue("splashAdTimeOut", "1"));
        // The privacy URL is the base of the server this test started plus the page path, so it
        // comes from the loaded config.
        assertEquals(base + "pages/privacy.html", ConfigUtils.getPrivateUrl());
        assertNotNull(AdConfigRecommends.getInstance().getRecommendModel("dmTuiKuanUrl").getNameCn());
    }

    @Test
    public void startFailsWhenTheServerIsDown() throws Exception {
        String base = StandInServer.start();
        // The server is started only to get its base URL, then stopped, so requests to that base
        // fail; the property is set to that dead base.
        StandInServer.stop();
        System.setProperty("app.server", base);
        try {
            StartHelper helper = startHelper();
            helper.startApp(listener());
            await(agreement);
            assertFalse(agreement.get(0));

            helper.initConfig(new TheoneInitConfig.Builder().build());
            await(initFinish);
            assertFalse(initFinish.get(0));
        } finally {
            // Restarts the server so that later tests sharing it find it running.
            StandInServer.start();
        }
    }
}
