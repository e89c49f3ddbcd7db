/*
 * Thin logging facade over the theone log utility. Most methods pass the tag and message straight
 * through. Log_json pretty-prints messages shaped like a JSON object or array. The three-argument
 * LogE prefixes the caller's file, line and method, read from a fresh stack trace.
 */
package com.common.operator.utils;

import android.text.TextUtils;

import com.ixmebex.libs.netlib.utils.JsonUtil;

/**
 * <p/>
 * 日志调试辅助工具
 */
public class LogUtils {

    public static final String TAG = "OperatorSdk";
    private static final int JSON_INDENT = 4;

    public static boolean isShowDebugLog = true;

    /**
     * 日志显示最大长度
     */
    private static final int LOG_MAXLENGTH = 3 * 1024;

    /**
     * 日志位置输出模式
     */
    private static final String LOG_POSITION_FORMAT = "[(%1$s:%2$d)#%3$s]";


    public static void showLogD(String tag, String msg) {
        com.common.theone.utils.log.LogUtils.d(tag, msg);
    }

    public static void showLogE(String tag, String msg) {
        com.common.theone.utils.log.LogUtils.e(tag, msg);
    }

    public static void LogD(String TAG, String msg) {
        com.common.theone.utils.log.LogUtils.d(TAG, msg);
    }

    public static void LogE(String TAG, String msg) {
        com.common.theone.utils.log.LogUtils.e(TAG, msg);
    }


    /**
     * Only the first and last characters are checked, so "{not json}" still goes to
     * JsonUtil.formatJson; msg must be non-null because startsWith is called on it directly.
     */
    public static void Log_json(String TAG, String msg) {
        if ((msg.startsWith("{") && msg.endsWith("}")) || (msg.startsWith("[") && msg.endsWith("]"))) {

            msg = JsonUtil.formatJson(msg);
        }
        com.common.theone.utils.log.LogUtils.d(TAG, msg);
    }


    public static void LogE(String TAG, String msg, Throwable e) {
        String index = getLogPosition();
        // getLogPosition never returns an empty string, so the space is always added, giving for
        // example "[(Foo.java:42)#bar] failed".
        if (!TextUtils.isEmpty(index)) {
            msg = " " + msg;
        }
        msg = index + msg;
        com.common.theone.utils.log.LogUtils.e(TAG, msg, e);
    }

    private static String getLogPosition() {
        String logPosition;

        Throwable ex = new Throwable();
        ex.fillInStackTrace();
        StackTraceElement[] stackElements = ex.getStackTrace();

        // Frame 0 is getLogPosition and frame 1 is the three-argument LogE, so frame 2 is the code
        // that called LogE; calling this from another depth would report the wrong frame.
        if (stackElements != null && stackElements.length >= 3) {
            String methodName = stackElements[2].getMethodName();
            int methodLineNumber = stackElements[2].getLineNumber();
            String codePath = stackElements[2].getFileName();

            logPosition = String.format(LOG_POSITION_FORMAT, codePath, methodLineNumber, methodName);
        } else {
            logPosition = "<unknown>";
        }
        return logPosition;
    }

}
