/*
 * Lazily creates one process-wide wrapper around an MMKV store named "common_file" in
 * single-process mode. Double-checked locking on a volatile field means concurrent first calls
 * still create only one instance. MMKV must already be initialised at the first getInstance,
 * because the field initialiser opens the store then. Missing keys read back as "" and false.
 */
package com.common.file.utils;

import com.tencent.mmkv.MMKV;

/**
 * 文件模块的本地缓存（签名地址、配置、埋点），MMKV 中单独一个存储
 */
public class SpUtils {
    private static volatile SpUtils instance;
    private final MMKV mmkv = MMKV.mmkvWithID("common_file", MMKV.SINGLE_PROCESS_MODE);

    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    public void encode(String key, String value) {
        mmkv.encode(key, value);
    }

    public void encode(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public String decodeString(String key) {
        return mmkv.decodeString(key, "");
    }

    public boolean decodeBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    public void removeKey(String key) {
        mmkv.removeValueForKey(key);
    }

    /**
     * Wipes only the common_file store, not other MMKV instances.
     */
    public void clearAll() {
        mmkv.clearAll();
    }
}
