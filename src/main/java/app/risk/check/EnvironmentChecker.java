/*
 * Holds static environment probes, each returning a CheckResult: a primary-ABI emulator check, the
 * developer-options and ADB settings, the debuggable manifest flag, and a build-state check that
 * is delegated to BuildStateChecker. Any exception inside a probe is logged and turned into a
 * normal result, so callers never see a throw from these methods.
 */
package app.risk.check;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class EnvironmentChecker {

    public static CheckResult isInVirtualMachine() {
        try {
            String[] instructionSets = Build.SUPPORTED_ABIS;
            // Only the first, preferred ABI is checked, and the match is exact, so "x86" is
            // flagged while "x86_64" is not.
            String instructionSet_1 = instructionSets[0];
            if (!TextUtils.isEmpty(instructionSet_1) && instructionSet_1.equals("x86")) {
                return CheckResults.risk("supported_abis", "simulator for x86 device");
            }

        } catch (Exception e) {
            AppLog2.error("EnvironmentService------>>> isInVirtualMachine error = " + e.getMessage());
        }
        return CheckResults.normal();
    }

    public static CheckResult getUsbState(Context context) {
        int openUsbLog = 0;
        try {
            // Developer options are checked first; when they are on, the ADB setting is never
            // read, so the reason is "setting_develop" even if ADB is also enabled.
            int develop = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            if (develop != 0) {
                return CheckResults.risk("setting_develop", "open develop");
            } else {
                openUsbLog = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
                if (openUsbLog > 0) {
                    return CheckResults.risk("setting_adb", "open usb debug");
                } else {
                    return CheckResults.normal();
                }
            }
        } catch (Exception e) {
            AppLog2.error("EnvironmentService------>>> getUsbState error = " + e.getMessage());
        }
        return CheckResults.normal();
    }

    /**
     * 获取环境状态指数
     */
    public static CheckResult getEnvironmentState(Context context) {
        return BuildStateChecker.getState(context);
    }

    /**
     * 判断 APK 是否被调试模式启动
     *
     * @param context Context
     * @return 调试模式启动时返回风险结果, 否则返回正常结果
     */
    public static CheckResult isApkInDebug(Context context) {
        try {
            // FLAG_DEBUGGABLE reflects the android:debuggable attribute the installed package was
            // built with.
            boolean flag_debuggable = ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            AppLog2.log("EnvironmentService------>>> flag_debuggable = " + flag_debuggable);
            if (flag_debuggable) {
                return CheckResults.risk("applicationInfo_flag", "flag_debuggable");
            }
        } catch (Exception e) {
            AppLog2.error("EnvironmentService------>>> isApkInDebug error = " + e.getMessage());
        }
        return CheckResults.normal();
    }

}
