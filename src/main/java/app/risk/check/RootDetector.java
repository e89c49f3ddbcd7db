/*
 * Decides whether the device looks rooted by running six probes in a fixed order, reporting the
 * first that fires with its own code, type and message, or a pass if none fires. The probes check
 * files, read Build.TAGS, and start shell processes (which, busybox, su), so detect can block on
 * process I/O. Two helpers do the shared I/O: readFile loads a whole file as a string, and
 * runCommand collects a command's stdout lines. Exceptions inside a probe become false instead of
 * escaping.
 */
package app.risk.check;

import android.os.Build;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootDetector {

    /**
     * 读取指定文件内容
     * @param filePath 文件路径
     * @return 文件内容
     */
    private static String readFile(String filePath) {
        File targetFile = new File(filePath);
        FileInputStream fis = null;
        String streamToString = null;
        try {
            fis = new FileInputStream(targetFile);
            byte arrayOfByte[] = new byte[1024];
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            // Reads 1024-byte chunks until read returns -1 (or 0), then decodes everything with
            // the platform default charset; a missing or unreadable file gives null.
            while (true) {
                int i = fis.read(arrayOfByte);
                if (i <= 0) {
                    streamToString = new String(localByteArrayOutputStream.toByteArray());
                    break;
                }
                localByteArrayOutputStream.write(arrayOfByte, 0, i);
            }

        } catch (Exception e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return streamToString;
    }


    /**
     * 执行脚本，并返回脚本的返回值，保存在list中
     * @return list
     */
    private static ArrayList<String> runCommand(String[] command) {

        ArrayList<String> list = new ArrayList<>();
        String line = null;
        BufferedReader br;

        Process process = null;

        try {
            // Null only when the process cannot be started; a started process with no output still
            // yields an empty list.
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }

        br = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stdout is drained before destroy; stderr is never read.
            process.destroy();
        }
        return list;
    }


    /**
     * 1.判断/data/su_test文件内容是否为test_ok
     */
    private static synchronized boolean checkSuTestFile() {

        String filePath = "/data/su_test";

        try {
            // Needs an exact match, so file content "test_ok\n" with a trailing newline does not
            // count; a null from readFile also compares false.
            return STRING_TEST_OK.equals(readFile(filePath));
        } catch (Exception e) {
            return false;
        }
    }

    private static final String STRING_TEST_OK = "test_ok";


    /**
     * 2.使用Runtime.exec执行which su，如果有su命令返回true
     */
    private static boolean checkWhichSu() {

        boolean runtimeSuExe = false;

        // which is run by absolute path, so if that binary is missing exec throws and the probe
        // returns false.
        String[] command = new String[]{"/system/xbin/which", "su"};
        Process process = null;
        BufferedReader bufferedReader = null;

        try {
            process = Runtime.getRuntime().exec(command);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first line is read; any line at all, even a blank one, counts as su being
            // found.
            String line = bufferedReader.readLine();
            if (line != null) {
                runtimeSuExe = true;
            }

            AppLog2.d("RootService------>>> runtimeSuExe = " + runtimeSuExe);

            return runtimeSuExe;
        } catch (Throwable e) {
            AppLog2.e("RootService------>>> checkRuntimeSuExec error = " + e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }


    public static CheckResult detect() {
        int code;
        String type;
        String message;
        // Order decides the report: a device with test-keys tags and an su file gets 301, never
        // 302. Codes run 301 to 306 in probe order.
        if (checkBuildTags()) {
            code = 301;
            type = "build_tags";
            message = "device_debuggable";
        } else if (checkRootFiles()) {
            code = 302;
            type = "root_file";
            message = "has root file";
        } else if (checkBusybox()) {
            code = 303;
            type = "busybox";
            message = "find su use busybox";
        } else if (checkWhichSu()) {
            code = 304;
            type = "exec_which_su";
            message = "find su use which";
        } else if (checkSuTestFile()) {
            code = 305;
            type = "read_su_test";
            message = "find data su_test";
        } else if (checkSuExec()) {
            code = 306;
            type = "exec_su";
            message = "exec su";
        } else {
            return CheckResults.pass();
        }
        return CheckResults.create(code, type, message);
    }

    /**
     * 3.检测Build.TAGS中是否包含test-keys
     * @return result
     */
    private static boolean checkBuildTags() {
        boolean result = false;
        try {
            String buildTags = Build.TAGS;
            AppLog2.d("RootService------>>> checkDecompilePackageKeys buildTags = " + buildTags);
            if (null != buildTags) {
                int testIndex = buildTags.indexOf("test");
                int keysIndex = buildTags.indexOf("-keys");
                AppLog2.d("RootService------>>> checkDecompilePackageKeys buildTags testIndex = " + testIndex + ",keysIndex = " + keysIndex);
                // For "test-keys", indexOf gives test=0 and -keys=4, a gap of 4, so it matches.
                // For "release-keys,test-keys", the first -keys is at 7 and test at 13, a gap of
                // 6, so it does not.
                if (testIndex >= 0 && keysIndex > 0 && Math.abs(testIndex - keysIndex) == 4) {
                    result = true;
                }
            }
            if (result) {
                return true;
            }
        } catch (Exception e) {
            AppLog2.e("RootService------>>> checkDecompilePackageKeys error = " + e.getMessage());
        }
        return false;
    }

    /**
     * 4.判断是否有busybox
     */
    private static synchronized boolean checkBusybox() {
        boolean isSupportCommand=false;
        String command="busybox df";
        try {
            // Non-null means busybox could be started, whatever its output or exit status; only a
            // failed exec counts as absent.
            isSupportCommand= runCommand(command.split(" "))!=null;
        } catch (Exception e) {return false;}

        return isSupportCommand;
    }

    /**
     * 5.检测是否能执行su命令
     */
    private static synchronized boolean checkSuExec() {
        Process process = null;
        DataOutputStream dos = null;

        try {
            // su is resolved through PATH. Writing "exit" makes any shell it opens end, so waitFor
            // returns. Exit value 0 means su ran and obeyed.
            process = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(process.getOutputStream());
            dos.writeBytes("exit\n");
            dos.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 6.检测常见的已经root的设备文件
     */
    private static boolean checkRootFiles() {
        try {
            // Existence only; the first path that exists ends the loop with true.
            final String[] rootFiles = {
                    "/system/app/Superuser.apk",
                    "/sbin/su",
                    "/system/bin/su",
                    "/system/xbin/su",
                    "/data/local/xbin/su",
                    "/data/local/bin/su",
                    "/system/sd/xbin/su",
                    "/system/bin/failsafe/su",
                    "/data/local/su",
                    "/su/bin/su"
            };
            for (String file : rootFiles){
                boolean result = new File(file).exists();
                AppLog2.i("RootService------>>> checkRootFile has root file :  : " + file);
                if (result) {
                    return true;
                }
            }
        } catch (Exception e) {
            AppLog2.e("RootService------>>> checkRootFile error = " + e.getMessage());
        }
        return false;
    }


}
