/*
 * Gathers static helpers used by the risk checks. Most of them read the enabled accessibility
 * services from secure settings and turn each package into an AccessibilityApp through the package
 * manager. The result is then matched against the stored blacklist, a comma-separated whitelist,
 * or a stored MD5 of the list to detect changes. The class also probes for the SecurityDevice SDK
 * class and checks JVM proxy properties. It can kill the app's running processes and exit.
 */
package app.risk.check;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.encrypt.Md5Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemRiskUtil {
    /**
     * 检查是否存在风险无障碍
     */
    public static AccessibilityApp getRiskAccessibilityApp(Context context) {
        List<AccessibilityApp> list;
        List<String> blacks = ConfigStore.getBlackList();
        if ((list = SystemRiskUtil.getAccessibilityApps(context)) != null && list.size() != 0) {
            for (AccessibilityApp result : list) {
                // Blacklist matching is an exact package-name match; the first hit is returned,
                // and null when nothing matches.
                if (blacks.contains(result.getValue())) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * 检查是否存在未白名单无障碍
     */
    public static AccessibilityApp getUnwhitelistedAccessibilityApp(Context context, String accessMLs) {
        List<AccessibilityApp> list = getAccessibilityApps(context);
        if (AppLog2.debug) {
            AppLog2.log("RiskSystemUtil=====>>> list = " + list);
            AppLog2.log("RiskSystemUtil=====>>> accessMLs = " + accessMLs);
        }

        if (list != null && list.size() != 0) {
            List<String> accessWhiteList = splitCsv(accessMLs);
            for (AccessibilityApp result : list) {
                boolean isContain = false;
                for (String key : accessWhiteList) {
                    // Whitelist matching is substring containment, so key "com.a" also accepts
                    // "com.ab". An empty whitelist makes the first service count as unwhitelisted.
                    if (result.getValue().contains(key)) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    return result;
                }
            }
        }
        return null;
    }

    public static List<String> splitCsv(String servers) {
        List<String> services = new ArrayList<>();
        if (!TextUtils.isEmpty(servers)) {
            // Entries are not trimmed: "a, b" yields "a" and " b"; a null or empty string yields
            // an empty list.
            String[] servicesArr = servers.split(",");
            services = Arrays.asList(servicesArr);
        }
        return services;
    }

    /**
     * 判断是否支持阿里风控
     */
    public static boolean isAliSdkPresent() {
        try {
            // Only the class lookup matters; a failure means the SDK is not on the classpath.
            Class.forName("net.security.device.api.SecurityDevice");
        } catch (Exception e) {
            AppLog2.error("RiskControl", "----> 未引入阿里aar");
            return false;
        }
        AppLog2.error("RiskControl", "----> 支持阿里风控");
        return true;
    }

    public static List<AccessibilityApp> getChangedAccessibilityApps(Context context) {
        List<AccessibilityApp> list = SystemRiskUtil.getAccessibilityApps(context);
        // 检查无障碍配置是否改变
        if (list != null && list.size() > 0) {
            // The list's hash is compared with the stored one. A change, or no stored hash, saves
            // the new hash and returns the list, while an unchanged or empty list returns null.
            String access = Md5Utils.md5(list);
            String accessOld = ConfigStore.getAccessList();
            if (TextUtils.isEmpty(accessOld) || !accessOld.equals(access)) {
                ConfigStore.saveAccessList(access);
                return list;
            }
        }
        return null;
    }

    /**
     * 结束所有进程
     */
    public static void killAllProcesses() {
        // Other processes in the running list are killed before the current one, because killing
        // the current process ends execution.
        ActivityManager am = (ActivityManager) TheoneSDKApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
            }
        }
        //自杀
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static AccessibilityApp getAppInfo(String service) {
        AccessibilityApp result = new AccessibilityApp();
        result.setValue(service);
        PackageManager packageManager = TheoneSDKApplication.getContext().getPackageManager();
        try {
            // When the package lookup fails, the exception is ignored and only value is set; key,
            // note and tag stay unset.
            PackageInfo packageInfo = packageManager.getPackageInfo(service, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            result.setKey(applicationInfo.loadLabel(packageManager).toString());
            result.setNote("" + packageInfo.versionCode);
            result.setTag(packageInfo.versionName);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 系统代理检测
     */
    public static CheckResult checkProxy() {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port becomes -1, so both host and port must be set to flag a proxy. A
        // non-numeric port throws NumberFormatException to the caller.
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        AppLog2.info("代理信息", "proxyAddress :" + proxyAddress + "prot : " + proxyPort);
        boolean proxySuspected = (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
        if (proxySuspected) {
            return CheckResults.risk(301, "system_property", "address=" + proxyAddress + ":" + proxyPort);
        } else {
            return CheckResults.normal();
        }
    }

    /**
     * 获取无障碍列表
     */
    public static List<AccessibilityApp> getAccessibilityApps(Context context) {
        List<AccessibilityApp> services = new ArrayList<>();
        int accessibilityEnabled = 0;
        try {
            // getInt without a default throws when the setting is absent; the catch then returns
            // the empty list.
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            final String TOKEN_SPLITTER = ":";//分隔符
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(TOKEN_SPLITTER.toCharArray()[0]);
            if (accessibilityEnabled == 1) {
                // 获取辅助功能的设置
                String settingValue = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    splitter.setString(settingValue);
                    // 遍历已开启的辅助服务
                    while (splitter.hasNext()) {
                        String service = splitter.next();
                        if (!TextUtils.isEmpty(service)) {
                            // Each entry has the form "package/service"; "com.x/.Svc" gives
                            // "com.x". Entries with no slash, or with one at index 0, are skipped.
                            int index = service.indexOf("/");
                            if (index > 0) {
                                services.add(SystemRiskUtil.getAppInfo(service.substring(0, index)));
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            AppLog2.error("RiskControl", "获取无障碍列表异常 e : " + e.getMessage());
        }
        return services;
    }

}
