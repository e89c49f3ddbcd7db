/*
 * Keeps the operator module's state in one private SharedPreferences file: the ring resource list
 * as Gson JSON, the phone number, the phone number at the last ring request, the phone's operator,
 * per-URL cache flags and the redirect type. Every accessor goes through sp(), which opens the
 * file from the platform SDK's context if init was not called first. Writes use commit, so each
 * one blocks until written. Missing keys read as "", false or 0.
 */
package com.common.operator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.operator.entity.OperatorRingInfo;
import com.common.theone.base.TheoneSDKApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SpUtils {
    /**
     * Null until init or the first sp() call; init always opens the same file name, whichever
     * context it is given.
     */
    private static SharedPreferences mPreferences;
    private static final String SHARED_PREFERENCES_NAME = "operatorSpdata";
    private static final String RING_INFO = "ringInfo";
    private static final String PHONE = "phone";
    private static final String INIT_PHONE = "initPhone";
    private static final String PHONE_OPERATOR = "phoneOperator";
    private static final String CACHE = "cache_";
    private static final String REDIRECT_TYPE = "redirectType";

    private SpUtils() {
        // Keeps the class uninstantiable, even through reflection.
        throw new AssertionError();
    }

    public static void init(Context context) {
        mPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The preferences; before any init, those of the platform SDK's context (OperatorManager reads them in calls
     * that take no context).
     */
    private static SharedPreferences sp() {
        if (mPreferences == null) {
            init(TheoneSDKApplication.getContext());
        }
        return mPreferences;
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean putBoolean(String key, boolean value) {
        return sp().edit().putBoolean(key, value).commit();
    }

    /**
     * 铃声资源列表, null when none was stored.
     */
    public static List<OperatorRingInfo> getRingInfo() {
        String json = sp().getString(RING_INFO, "");
        // A stored empty list is "[]", not "", so it comes back as an empty list; only a
        // never-stored entry gives null here.
        if (json.isEmpty()) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // OperatorRingInfo objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<OperatorRingInfo>>() {
        }.getType());
    }

    public static void setRingUrl(List<OperatorRingInfo> list) {
        sp().edit().putString(RING_INFO, new Gson().toJson(list)).commit();
    }

    public static String getPhone() {
        return sp().getString(PHONE, "");
    }

    public static void setPhone(String phone) {
        sp().edit().putString(PHONE, phone).commit();
    }

    /**
     * 上次请求铃声资源时的手机号
     */
    public static String getInitPhone() {
        return sp().getString(INIT_PHONE, "");
    }

    public static void setInitPhone(String phone) {
        sp().edit().putString(INIT_PHONE, phone).commit();
    }

    public static String getPhoneOperator() {
        return sp().getString(PHONE_OPERATOR, "");
    }

    public static void setPhoneOperator(String operator) {
        sp().edit().putString(PHONE_OPERATOR, operator).commit();
    }

    /**
     * Whether the page at url was loaded before (its cache is warm).
     */
    public static boolean isCache(String url) {
        // Each URL has its own key, e.g. url "a/b" is stored as "cache_a/b"; nothing here clears a
        // flag once set.
        return sp().getBoolean(CACHE + url, false);
    }

    public static void setCache(String url) {
        sp().edit().putBoolean(CACHE + url, true).commit();
    }

    /**
     * 1: Unicom orders go through the Wo SDK.
     */
    public static int getRedirectType() {
        // Reads 0 when the key was never stored.
        return sp().getInt(REDIRECT_TYPE, 0);
    }
}
