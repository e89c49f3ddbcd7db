/*
 * Keeps simple typed key-value settings in a private SharedPreferences file named "paySpdata",
 * plus a PhoneInfo object stored as a Gson JSON string. init must run once with a Context before
 * any getter or putter, because every method reads the static mPreferences. Each put uses commit,
 * which writes synchronously and returns whether the write succeeded.
 */
package com.ixmebex.pay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixmebex.pay.entity.PhoneInfo;

public class SpUtils {
    private static SharedPreferences mPreferences;
    private static String SHARED_PREFERENCES_NAME = "paySpdata";

    /**
     * Throws so the class can't be instantiated, even through reflection; all access goes through
     * the static methods.
     */
    private SpUtils() {
        throw new AssertionError();
    }

    /**
     * Must be called before any other method: the typed getters and putters dereference
     * mPreferences without a null check and would throw a NullPointerException.
     */
    public static void init(Context context) {
        mPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    // Boolean

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor prefsWriter = mPreferences.edit();
        prefsWriter.putBoolean(key, value);
        return prefsWriter.commit();
    }

    // Float

    public static float getFloat(String key) {
        // A missing float key reads as -1f. getInt and getLong use -1 the same way, so a stored -1
        // can't be told apart from an absent key.
        return getFloat(key, -1f);
    }

    public static float getFloat(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }

    public static boolean putFloat(String key, float value) {
        SharedPreferences.Editor prefsWriter = mPreferences.edit();
        prefsWriter.putFloat(key, value);
        return prefsWriter.commit();
    }

    // Integer

    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor prefsWriter = mPreferences.edit();
        prefsWriter.putInt(key, value);
        return prefsWriter.commit();
    }

    // Long

    public static long getLong(String key) {
        return getLong(key, -1);
    }

    public static long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor prefsWriter = mPreferences.edit();
        prefsWriter.putLong(key, value);
        return prefsWriter.commit();
    }

    // String

    public static String getString(String key) {
        // A missing string key reads as null, unlike getPhoneInfo, which asks for "".
        return getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor sp = mPreferences.edit();
        sp.putString(key, value);
        return sp.commit();
    }

    /**
     * Returns null before init, a new empty PhoneInfo when nothing or "" is stored, and otherwise
     * the Gson-parsed object. Malformed JSON makes Gson throw.
     */
    public static PhoneInfo getPhoneInfo(){
        if(mPreferences==null){
            return null;
        }
        String json = getString("phoneInfo", "");
        if (TextUtils.isEmpty(json))
            return new PhoneInfo();
        return new Gson().fromJson(json, PhoneInfo.class);
    }

    /**
     * Also returns silently before init. Passing null stores "", which getPhoneInfo turns back
     * into an empty PhoneInfo rather than null.
     */
    public static void setPhoneInfo(PhoneInfo info){
        if(mPreferences==null){
            return;
        }
        if(info!=null){
            String json = new Gson().toJson(info);
            Log.d("setPhoneInfo", "onNext: "+json);
            putString("phoneInfo", json);
        }else{
            putString("phoneInfo", "");
        }
    }

}
