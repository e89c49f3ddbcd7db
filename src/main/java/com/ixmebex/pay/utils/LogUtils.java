/*
 * Wraps the shared common logging utility so payment code logs through one place under
 * caller-chosen tags. Debug and error messages are passed straight through, JSON text is
 * pretty-printed first, and the three-argument LogE adds the caller's file, line and method in
 * front of the message.
 */
package com.ixmebex.pay.utils;

import com.ixmebex.libs.netlib.utils.JsonUtil;

public class LogUtils {

    private static final int JSON_INDENT = 4;
    public static final String TAG = "Payment";
    private static final String LOG_POSITION_FORMAT = "[(%1$s:%2$d)#%3$s]";//格式

    /**
     * 是否显示调试用的打印
     */
    public static boolean isShowDebugLog = false;

    private static final int LOG_MAXLENGTH = 3*1024;

    public static void LogD(String tag, String msg) {
        com.common.theone.utils.log.LogUtils.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        com.common.theone.utils.log.LogUtils.e(tag, msg);
    }

    /**
     * json must be non-null, since startsWith is called on it directly; only text that both opens
     * and closes with matching braces or brackets is reformatted, and anything else, such as "ok"
     * or "{a", is logged as is.
     */
    public static void Log_json(String tag, String json){
        if ((json.startsWith("{")&&json.endsWith("}")) || (json.startsWith("[")&&json.endsWith("]"))){
            json = JsonUtil.formatJson(json);
        }
        com.common.theone.utils.log.LogUtils.d(tag,json);
    }

    /**
     * Builds the "[(File.java:42)#method]" prefix from a fresh stack trace: index 0 is this
     * method, index 1 is the LogE overload that calls it, and index 2 is the code that called
     * LogE.
     */
    private static String getLogPosition(){
        StackTraceElement[] arr = new Throwable().fillInStackTrace().getStackTrace();
        if (null != arr && arr.length >= 3){
            String methodName = arr[2].getMethodName();
            int lineNumber = arr[2].getLineNumber();
            String fileName = arr[2].getFileName();
            return String.format(LOG_POSITION_FORMAT, fileName, lineNumber, methodName);
        }
        // Returned when the trace is shorter than three frames, so logging still works without
        // position data.
        return "<unknown>";
    }


    public static void showLogD(String tag, String msg) {
        com.common.theone.utils.log.LogUtils.d(tag, msg);
    }

    public static void showLogE(String tag, String msg) {
        com.common.theone.utils.log.LogUtils.e(tag, msg);
    }

    /**
     * position is appended after the computed caller location, and the throwable is handed on so
     * its stack trace is logged too.
     */
    public static void LogE(String tag, String position, Throwable t){
        com.common.theone.utils.log.LogUtils.e(tag, getLogPosition()+" "+position,t);
    }

}
