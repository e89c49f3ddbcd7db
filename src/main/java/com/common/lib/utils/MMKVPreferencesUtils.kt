/*
 * Wraps a single multi-process MMKV instance, named after the app's package, behind typed put and
 * get methods for strings, numbers, booleans and Parcelables. init must run before any other call,
 * because every method reads the lateinit field and would otherwise throw
 * UninitializedPropertyAccessException. Put methods return MMKV's encode result, and the
 * one-argument getters supply fixed defaults.
 */
package com.common.lib.utils

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * sp存储工具类 （配合MMKV使用）
 */
object MMKVPreferencesUtils {
    private lateinit var mmkv: MMKV

    fun init(context: Context) {
        // Later init calls are ignored, so MMKV.initialize runs only once per process.
        if (!::mmkv.isInitialized) {
            MMKV.initialize(context)
            mmkv = MMKV.mmkvWithID(context.packageName, MMKV.MULTI_PROCESS_MODE)
        }
    }

    // 存储String类型数据
    fun putString(key: String, value: String?): Boolean {
        return mmkv.encode(key, value)
    }

    // 读取String类型数据
    fun getString(key: String?): String? {
        return mmkv.decodeString(key, null)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return mmkv.decodeString(key, defaultValue)
    }


    // 存储int类型数据
    fun putInt(key: String, value: Int): Boolean {
        return mmkv.encode(key, value)
    }

    // 读取int类型数据
    fun getInt(key: String): Int {
        // A missing key and a stored -1 both come back as -1, so use the two-argument form when -1
        // is a real value; the Long and Float getters behave the same way.
        return getInt(key, -1)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(key, defaultValue)
    }


    // 存储Long类型数据
    fun putLong(key: String, value: Long): Boolean {
        return mmkv.encode(key, value)
    }

    // 读取Long类型数据
    fun getLong(key: String): Long {
        return getLong(key, -1L)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return mmkv.decodeLong(key, defaultValue)
    }


    // 存储Float类型数据
    fun putFloat(key: String, value: Float): Boolean {
        return mmkv.encode(key, value)
    }

    // 读取Float类型数据
    fun getFloat(key: String): Float {
        return getFloat(key, -1f)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }


    // 存储Boolean类型数据
    fun putBoolean(key: String, value: Boolean): Boolean {
        return mmkv.encode(key, value)
    }

    // 读取Boolean类型数据
    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }


    //存储序列化对象
    fun <T : Parcelable> putDecodeParcelable(key: String, t: T): Boolean {
        return mmkv.encode(key, t)
    }

    //获取序列化对象
    fun <T : Parcelable> getDecodeParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass)
    }

    //清理
    fun clearAll() {
        // Removes every key in this package-named instance at once.
        mmkv.clearAll()
    }
}
