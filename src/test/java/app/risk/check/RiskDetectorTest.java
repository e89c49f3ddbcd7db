/*
 * Drives RiskDetector and individual checks against the server started by StandInServer. Before
 * each test the SDK is pre-initialized and ConfigStore is set up again. detect() starts the
 * detector and turns the main looper every 20 ms, for up to 500 turns or about 10 s, until the
 * callback sets code. It then clears code so the next call waits afresh, while msg keeps the last
 * message. run() resets SecurityInit and starts one task with a config parsed from JSON. It waits
 * up to 250 × 20 ms = 5 s for a first result, then another 100 ms so that any extra reports are
 * also counted.
 */
package app.risk.check;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import com.common.theone.base.TheoneSDKApplication;
import com.google.gson.Gson;
import com.ixmebex.risk.RiskCallback;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RiskDetectorTest {
    private Application app;
    private Integer code;
    private String msg;
    private final RiskCallback callback = (c, m) -> {
        code = c;
        msg = m;
    };

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        TheoneSDKApplication.preInitSdk(app, false, ok -> { });
        // prefs is nulled before init, so the store starts from this test's application rather
        // than what an earlier test left in the static field.
        ReflectionHelpers.setStaticField(ConfigStore.class, "prefs", null);
        ConfigStore.init(app);
    }

    @After
    public void tearDown() {
        // These system properties are JVM-wide, so leaving them set would make later proxy checks
        // see a proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static ConfigBean config(String json) {
        // Gson parses the unquoted keys and single-quoted strings that the tests write.
        return new Gson().fromJson(json, ConfigBean.class);
    }

    private int detect(DetectType type, String json) throws InterruptedException {
        RiskDetector.start(app, type, config(json), callback);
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

    /** Runs one check as the detector does and returns every result it reported. */
    private List<CheckResult> run(RiskCheckTask task, String json) throws InterruptedException {
        List<CheckResult> results = new ArrayList<>();
        SecurityInit.reset();
        task.init(app, config(json), DetectType.START);
        task.setListener((result, step, mode) -> results.add(result));
        task.start();
        for (int i = 0; i < 250 && results.isEmpty(); i++) Thread.sleep(20);
        Thread.sleep(100);
        return results;
    }

    @Test
    public void switchesUserFlagAndModeDecideWhetherChecksRun() throws Exception {
        // The application is marked debuggable for these runs, and the flag is removed in finally
        // so that other tests see it unset.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            // userFlag false gives code 0 and the fixed message asserted next, whatever checks are
            // listed.
            assertEquals(0, detect(DetectType.START, "{baseSwitch:true,startSwitch:true,startTypeList:[9],userFlag:false}"));
            assertEquals("启动检测:用户被拉黑", msg);
            // baseSwitch false makes START detection pass with 200 even though userFlag is true.
            assertEquals("main switch off", 200, detect(DetectType.START,
                    "{baseSwitch:false,startSwitch:true,startTypeList:[9],userFlag:true}"));
            // In CUSTOM mode, customSwitch and customTypeList decide and baseSwitch is ignored, so
            // the listed check runs and flags with 301.
            assertEquals("custom ignores the main switch", 301, detect(DetectType.CUSTOM,
                    "{baseSwitch:false,customSwitch:true,customTypeList:[9],startTypeList:[]}"));
            // interceptStatus 2 is labelled an unknown mode and is expected to pass with 200.
            assertEquals("unknown mode", 200, detect(DetectType.START,
                    "{baseSwitch:true,startSwitch:true,startTypeList:[9],userFlag:true,interceptStatus:2}"));
            // interceptStatus 3 with three listed checks is labelled parallel, and the verdict is
            // expected to carry the flagging check's message prefix.
            assertEquals("parallel", 301, detect(DetectType.START,
                    "{baseSwitch:true,startSwitch:true,startTypeList:[3,9,7],userFlag:true,interceptStatus:3}"));
            assertTrue(msg, msg.startsWith("调试包检测:"));
        } finally {
            app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }

    @Test
    public void blackListIsFetchedByMd5ThenCheckedLocally() throws Exception {
        // The package of this enabled accessibility service is what the blacklist is expected to
        // name.
        enableAccessibility("com.clicker.assist/.ClickService");
        // The server's own blackMd5 is used, so the first run fetches the list and flags
        // com.clicker.assist at the end of its message.
        String json = "{blackMd5:'" + standin.RiskEndpoints.config.get("blackMd5").getAsString() + "'}";
        CheckResult fetched = run(new BlackListCheck(), json).get(0);
        assertEquals(301, fetched.getCode());
        assertTrue(fetched.getMsg(), fetched.getMsg().endsWith(":com.clicker.assist"));

        // A different list stored locally makes the next run pass, although the server's list
        // would flag.
        ConfigStore.saveBlackList(java.util.Collections.singletonList("com.other.app"));
        assertEquals("same md5: the stored list is used", 200, run(new BlackListCheck(), json).get(0).getCode());
    }

    @Test
    public void proxyCheckFlagsASystemProxyAndABadPortIsAnError() throws Exception {
        assertEquals(200, run(new ProxyChecker(), "{}").get(0).getCode());
        System.setProperty("http.proxyHost", "10.0.0.2");
        System.setProperty("http.proxyPort", "8888");
        // VpnCheck reports the system proxy as host:port in its message.
        CheckResult proxy = run(new VpnCheck(), "{}").get(0);
        assertEquals("address=10.0.0.2:8888", proxy.getMsg());
        // A non-numeric port is expected to give 500 under scene exception rather than a pass.
        System.setProperty("http.proxyPort", "eighty");
        CheckResult bad = run(new VpnCheck(), "{}").get(0);
        assertEquals(500, bad.getCode());
        assertEquals("exception", bad.getScene());
    }

    @Test
    public void aliChecksAskTheServerAboutTheSessionAndReportOnce() throws Exception {
        // The server config's own app key gives AliRiskChecker exactly one result, 200.
        String own = "{aliAppKey:'" + standin.RiskEndpoints.config.get("aliAppKey").getAsString() + "'}";
        List<CheckResult> ok = run(new AliRiskChecker(), own);
        assertEquals(1, ok.size());
        assertEquals(200, ok.get(0).getCode());
        // Any other key is expected to be flagged with 301 under scene ali_service.
        CheckResult other = run(new AliDeviceChecker(), "{aliAppKey:'another-app'}").get(0);
        assertEquals(301, other.getCode());
        assertEquals("ali_service", other.getScene());

        // an initialized SDK whose session is empty: a normal result, once
        net.security.device.api.SecurityDevice.getInstance().init(app, "", c -> { });
        // SecurityInit's static state is set directly, so the task sees an initialized SDK without
        // going through run()'s reset.
        SecurityInit.initialized = true;
        SecurityInit.initMessage = "";
        List<CheckResult> empty = new ArrayList<>();
        RiskCheckTask task = new AliRiskChecker();
        task.init(app, config(own), DetectType.START);
        task.setListener((result, step, mode) -> empty.add(result));
        task.start();
        // There is no sleep here, so the single result has to arrive during start() itself.
        assertEquals(1, empty.size());
    }
}
