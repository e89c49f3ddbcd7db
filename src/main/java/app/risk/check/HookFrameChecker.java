/*
 * Looks for signs of a hooking framework in four steps that stop at the first failure: launchable
 * apps from a package list, stack frames whose class or method name contains a keyword, classes
 * that load by name, and a String.contains call giving a wrong answer. check supplies the fixed
 * lists; checkStackTrace can also be called alone with its own keywords. Errors inside a step are
 * logged, and the step either moves to the next entry or ends as a pass.
 */
package app.risk.check;

import android.content.Context;
import android.content.pm.PackageManager;

public class HookFrameChecker {

    // 4.检测 String.contains 是否被 hook
    private static CheckResult checkContainsHook() {
        // The literal plainly contains http, so a false answer means contains does not behave as
        // the runtime should; building it through StringBuilder makes the call run on a String
        // made at runtime.
        if (!new StringBuilder("https://localhost?").toString().contains("http")) {
            AppLog2.i("HookService------>>> checkDecompilePackageKeys virus start hook contains method");
            return CheckResults.fail("check_contains", "hook contains method");
        }
        return CheckResults.pass();
    }

    // 1.安装的 hook 应用
    private static CheckResult checkInstalledPackages(Context context, String[] hookAndroidApps) {
        // Any PackageManager error ends the scan and the step counts as a pass.
        try {
            PackageManager pm = context.getPackageManager();
            for (String packageName : hookAndroidApps) {
                // Only packages with a launch intent count; an installed package with no launcher
                // entry is not found.
                if (pm.getLaunchIntentForPackage(packageName) != null) {
                    AppLog2.i("HookService------>>> isHookFrameInstalled : " + packageName);
                    return CheckResults.fail("package_install", "has hook frame : " + packageName);
                }
            }
        } catch (Exception e) {
            AppLog2.e("HookService------>>> isXposedInstalled error = " + e.getMessage());
        }

        return CheckResults.pass();
    }

    // 2.堆栈信息
    public static CheckResult checkStackTrace(String[] hooks) {
        try {
            // Throwing and catching at once captures the current call stack, so every frame above
            // this method can be matched against the keywords; the message text plays no part.
            throw new RuntimeException("java.lang.UnsatisfiedLinkError: dalvik.system.PathClassLoader");
        } catch (Exception e) {
            StackTraceElement[] stes = e.getStackTrace();
            for (StackTraceElement ste : stes) {
                try {
                    String methodName = ste.getMethodName();
                    String className = ste.getClassName();
                    // Logging every frame is limited to debug builds, since a stack can hold many
                    // frames.
                    if (AppLog2.debugEnabled)
                        AppLog2.i("HookService------>>> checkHookFrameFromException methodName = " + methodName + ",className = " + className);

                    for (String hook : hooks) {
                        // Matching is a case-sensitive substring test, so the keyword hook matches
                        // a method named hookMethod but not HookMethod.
                        if (methodName.contains(hook) || className.contains(hook)) {
                            AppLog2.i("HookService------>>> checkHookFrameFromException current has :" + hook);
                            return CheckResults.fail("throw_exception_stack", "has hook frame keys : " + hook);
                        }
                    }
                } catch (Exception e1) {
                    AppLog2.e("HookService------>>> checkHookFrameFromException error = " + e1.getMessage());
                }
            }
        }
        return CheckResults.pass();
    }

    // 3.检测 hook 框架的类是否存在
    private static CheckResult checkHookClasses(String[] hookClasses) {

        try {
            for (String hookClass : hookClasses) {

                try {
                    // Class.forName succeeding is itself the finding; a ClassNotFoundException
                    // goes to the outer catch below and the loop tries the next name.
                    Class.forName(hookClass);

                    // This second load and instance creation only log on error; whatever happens,
                    // the class is still reported as found.
                    try {
                        ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                        Class anotherClass = systemClassLoader.loadClass(hookClass);

                        anotherClass.newInstance();
                    } catch (Exception e1) {
                        AppLog2.e("HookService------>>> checkHookFrameClass error2 = " + e1.getMessage());
                    }
                    AppLog2.e("HookService------>>> checkHookFrameClass exist = " + hookClass);

                    return CheckResults.fail("find_class", "has hook frame class : " + hookClass);
                } catch (Exception e) {
                    AppLog2.e("HookService------>>> checkHookFrameClass error1 = " + e.getMessage());
                }
            }
        } catch (Exception e) {
            AppLog2.e("HookService------>>> checkHookFrameClass error = " + e.getMessage());
        }

        return CheckResults.pass();
    }

    /**
     * Steps run in a fixed order: installed apps, stack keywords, hook classes, then the contains
     * test; the first result whose code is FAIL is returned and later steps are skipped.
     */
    private static CheckResult checkAll(Context context,
                                        String[] androidApps,
                                        String[] hookFrameKeys,
                                        String[] hookClasses
    ) {
        // 1.安装的 hook 应用
        CheckResult checkResult = checkInstalledPackages(context, androidApps);
        if (checkResult.getCode() == CheckResults.FAIL) {
            return checkResult;
        }

        // 2.堆栈信息
        checkResult = checkStackTrace(hookFrameKeys);
        if (checkResult.getCode() == CheckResults.FAIL) {
            return checkResult;
        }

        // 3.检测 hook 框架的类
        checkResult = checkHookClasses(hookClasses);
        if (checkResult.getCode() == CheckResults.FAIL) {
            return checkResult;
        }

        // Reached only when the first three steps passed, so this result is the overall result.
        return checkContainsHook();
    }

    public static CheckResult check(Context context) {
        // The three arrays are, in order, package names for the launch-intent scan, keywords for
        // stack frames, and class names to load.
        return checkAll(context, new String[]{
                        "de.robv.android.xposed.installer",
                        "org.lsposed.manager",
                        "io.va.exposed",
                        "com.topjohnwu.magis",
                        "com.doubee.ig",
                        "com.soft.apk008v",
                        "com.soft.controllers",
                        "biz.bokhorst.xprivacy",
                        "org.meowcat.edxposed.manager",
                        "io.github.huskydg.magiskonnox",
                        "io.github.huskydg.magisk",
                        "io.twoyi",
                        "bin.mt.plus",
                        "bin.mt.plus.canary",
                        "com.wn.app.np"
                },
                new String[]{
                        "xposed",
                        "lsposed",
                        "magisk",
                        "hook",
                },
                new String[]{
                        "de.robv.android.xposed.XposedHelpers"
                }
        );
    }
}
