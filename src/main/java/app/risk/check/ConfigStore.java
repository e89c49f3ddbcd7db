/*
 * Wraps one private SharedPreferences file named by prefsName for the risk module. It stores the
 * config and black list as Gson JSON, plus a few plain strings, a debug flag and a last-show
 * timestamp. init must run first: before it, getString and getStringOrDefault return "" and
 * putBoolean returns false. putString, getLastLong and saveLastShowTime have no such guard, so
 * init is a precondition for them. Writes go through commit, which writes synchronously and
 * returns whether it succeeded.
 */
package app.risk.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ConfigStore {

    private static String prefsName = "RiskControlData";
    private static Gson gson = new Gson();
    private static SharedPreferences prefs;


    /**
     * Only the first call opens the file; later calls, even with another Context, leave prefs as
     * it is.
     */
    public static void init(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }
     public static String getString(String key) {
        return getStringOrDefault(key, null);
    }
      /**
       * Before init this returns "" instead of defaultValue, so a caller cannot tell "not
       * initialised" from a stored empty string.
       */
      public static String getStringOrDefault(String key, String defaultValue) {
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, defaultValue);
    }
     public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor.commit();
    }


       public static boolean putBoolean(String key, boolean value) {
        if (prefs == null) {
            return false;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }




     public static long getLastLong(String key, long defaultValue) {

        return prefs.getLong(key, defaultValue);
    }

     public static void saveConfig(ConfigBean config) {
        if (config != null) {
            putString("config", gson.toJson(config));
        }
    }
     public static void saveBlackList(List<String> blackList) {
        // Null or empty lists are not written, so an earlier stored list stays as it was.
        if (blackList != null && blackList.size() > 0) {
            putString("blackList", gson.toJson(blackList));
        }
    }

     /**
      * The in-memory log flag changes at once, even if prefs is not yet set and putBoolean returns
      * false.
      */
     public static void setDebug(boolean isDebug) {
        AppLog2.debug = isDebug;
        putBoolean("isDebug" , isDebug);
    }

    public static void saveMd5Black(String md5Black) {
        putString("md5Black", md5Black);
    }

    public static void saveAccessList(String accessList) {
        putString("accessList", accessList);
    }

    public static String getAccessList() {
        return getString("accessList");
    }



    public static ConfigBean getConfig() {
        String configStr = getString("config");
        // isEmpty covers both a missing key (null) and the "" returned before init; both give
        // null.
        if (!TextUtils.isEmpty(configStr)) {
            return gson.fromJson(configStr, ConfigBean.class);
        }
        return null;
    }


    public static List<String> getBlackList() {
        String blackListJson = getString("blackList");
        if (!TextUtils.isEmpty(blackListJson)) {
            return parseList(blackListJson, String.class);
        }
        return null;
    }


    /**
     * T is erased, so the TypeToken carries no element type and clz is never read; Gson picks
     * element types from the JSON itself, and JSON strings come back as String, as getBlackList
     * needs. A parse exception returns the empty list made first.
     */
    public static <T> List<T> parseList(String json, Class<T> clz) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<T>>() {}.getType();
            list = gson.fromJson(json, type);
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Called on prefs directly, so init must have run.
     */
    public static void saveLastShowTime(long time) {
        prefs.edit().putLong("lastShowTime", time).commit();
    }

     public static long getLastShowTime() {
        // Returns 0 when no time has been saved.
        return getLastLong("lastShowTime", 0);
    }

     public static String getMd5Black() {
      return  getString("md5Black");
    }

}
