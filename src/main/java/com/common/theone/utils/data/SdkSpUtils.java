/*
 * Wraps one private SharedPreferences file. init takes the file from the application context, so
 * any context can be passed to it.
 */
package com.common.theone.utils.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences file; reads before {@link #init} give the defaults. */
public class SdkSpUtils {

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("theone_sdk_sp", Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        // Writes made before init are dropped without error. apply saves to disk asynchronously,
        // so the value can be lost if the process is killed right after.
        if (sp != null) sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp == null ? def : sp.getBoolean(key, def);
    }

    public static void putString(String key, String value) {
        if (sp != null) sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp == null ? def : sp.getString(key, def);
    }

    public static void putLong(String key, long value) {
        if (sp != null) sp.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp == null ? def : sp.getLong(key, def);
    }
}
