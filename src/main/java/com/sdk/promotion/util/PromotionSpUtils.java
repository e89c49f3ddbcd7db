/*
 * Stores each promotion's daily show count in a private SharedPreferences file. init() must run
 * first: until then reads return "" and writes return false. Each count is saved as "date;count"
 * under "show_time_" plus the id. A count is reported only when its date equals today.
 */
package com.sdk.promotion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

/**
 * 管理spf工具类
 */
public class PromotionSpUtils {
    private static SharedPreferences prefs;
    private static String prefsName = "PromotionSpUtils";

    /**
     * E.g. a stored "<today>;3" returns 3; a record from another day, a malformed record or an
     * unparsable number returns 0.
     */
    public static int getTodayShowCount(String promotionId) {
        String showRecord = getString("show_time_" + promotionId, "");
        try {
            if (!TextUtils.isEmpty(showRecord)) {
                String[] split = showRecord.split(";");
                if (split.length == 2 && TextUtils.equals(split[0], DateUtils.getCurrentDate())) {
                    return Integer.parseInt(split[1]);
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static String getString(String key, String defValue) {
        if (prefs == null) {
            // Returns "" rather than defValue while init() has not run.
            return "";
        }
        return prefs.getString(key, defValue);
    }

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public static void setTodayShowCount(String promotionId, int showCount) {
        String date = DateUtils.getCurrentDate();
        Log.d("PromotionHelper", "setTodayShowCount: " + showCount);
        putString("show_time_" + promotionId, date + ";" + showCount);
    }

    public static boolean putString(String key, String value) {
        if (prefs == null) {
            return false;
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        // commit() writes synchronously and returns whether the write succeeded.
        return edit.commit();
    }

}
