/*
 * Runs single risk checks under Robolectric and asserts on the results they report. Each test sets
 * device state through shadows: build tags, ABIs, build fields, secure settings and
 * package-manager entries. It then calls run(), which gives a task an empty ConfigBean in START
 * mode, collects what its listener receives and starts it. The results are read as soon as start()
 * returns, so each check here is expected to report during that call. runOnce also requires
 * exactly one report. The codes expected are 200 for a clean device and 301 or 500 for flagged
 * states, and the scene names the step that flagged.
 */
package app.risk.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RiskChecksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs one check as the detector does and returns every result it reported. */
    private List<CheckResult> run(RiskCheckTask task) {
        List<CheckResult> results = new ArrayList<>();
        task.init(app, new ConfigBean(), DetectType.START);
        // Registered before start() so that reports made during it are caught; step and mode are
        // ignored.
        task.setListener((result, step, mode) -> results.add(result));
        task.start();
        return results;
    }

    private CheckResult runOnce(RiskCheckTask task) {
        List<CheckResult> results = run(task);
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void rootCheckStopsAtTestKeysBeforeAnyCommand() {
        ShadowBuild.setTags("test-keys");
        // Only the build tags are set, and the expected scene is build_tags.
        CheckResult r = runOnce(new RootChecker());
        assertEquals(301, r.getCode());
        assertEquals("build_tags", r.getScene());
    }

    @Test
    public void emulatorCheckFlagsAnX86FirstAbiOnly() {
        ShadowBuild.setSupportedAbis(new String[]{"x86"});
        assertEquals("supported_abis", runOnce(new EmulatorChecker()).getScene());
        // With x86 second in the list the check passes, so only the first ABI is expected to
        // matter.
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a", "x86"});
        assertEquals(200, runOnce(new EmulatorChecker()).getCode());
    }

    @Test
    public void virtualDeviceCheckCountsTheBuildFieldsWithMarks() {
        ShadowBuild.setFingerprint("vendor/phone/phone:14/UP1A/1:user/release-keys");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setProduct("phone");
        ShadowBuild.setModel("Phone 9");
        ShadowBuild.setDevice("phone");
        ShadowBuild.setBrand("vendor");
        ShadowBuild.setManufacturer("vendor");
        // A set of build fields that agree with one another gives 200.
        assertEquals(200, runOnce(new VirtualDeviceCheck()).getCode());

        // Only fingerprint and hardware are changed, two fields in all, and the message must begin
        // with "index=2 ".
        ShadowBuild.setFingerprint("google/sdk_gphone64_x86_64/emu64x:14/UE1A/1:userdebug/dev-keys");
        ShadowBuild.setHardware("ranchu");
        CheckResult r = runOnce(new VirtualDeviceCheck());
        assertEquals("build_state", r.getScene());
        assertTrue(r.getMsg(), r.getMsg().startsWith("index=2 "));
    }

    @Test
    public void devModeCheckReadsDeveloperOptionsThenUsbDebugging() {
        // A fresh Robolectric environment has these settings off, so the first run is clean.
        assertEquals(200, runOnce(new DevModeCheck()).getCode());
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertEquals("setting_adb", runOnce(new DevModeCheck()).getScene());
        // With both settings on, the developer-options scene is the one reported, so that setting
        // is checked first.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertEquals("setting_develop", runOnce(new DevModeCheck()).getScene());
    }

    @Test
    public void frameCheckFlagsAnInstalledFrameworkApp() {
        assertEquals(200, runOnce(new HookChecker()).getCode());

        // Registers a launcher activity for the package, so a launcher-intent query restricted to
        // that package resolves to it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.lsposed.manager";
        info.activityInfo.name = "org.lsposed.manager.MainActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.lsposed.manager"), info);
        CheckResult r = runOnce(new HookChecker());
        assertEquals(500, r.getCode());
        assertEquals("package_install", r.getScene());
    }

    @Test
    public void dumpCheckReportsOnceWithoutItsNativeLibrary() {
        // Only the number of reports is asserted, not their code.
        List<CheckResult> results = run(new DumpChecker());
        assertEquals(1, results.size());
    }
}
