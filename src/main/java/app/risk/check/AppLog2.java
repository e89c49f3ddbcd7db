/*
 * Wraps android.util.Log for the risk module so that every call, whatever its name, ends in d, i
 * or e, and those three write only while debug is true; the one-argument forms use the tag
 * RiskControl.
 */
package app.risk.check;

import android.util.Log;

/**
 * Log of the risk module: silent unless debug is on (ConfigStore.setDebug).
 */
public class AppLog2 {
    private static final String TAG = "RiskControl";
    /**
     * Read on each call, so switching it on takes effect from the next message onward.
     */
    public static boolean debug = false;
    /** Also logs each stack frame the hook check reads. */
    public static boolean debugEnabled = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, msg);
    }

    /**
     * info, log, error and logError only forward to i, d and e, so they obey the debug flag in the
     * same way.
     */
    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) Log.e(tag, msg);
    }

    public static void error(String msg) {
        e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}
