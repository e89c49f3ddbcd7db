/*
 * init must run before any other call: until then the MMKV field is null, and every encode or
 * decode throws a NullPointerException. All data goes into one instance named "theone_sdk", in
 * single-process mode.
 */
package com.common.theone.utils.data;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

/** The SDK's MMKV store. */
public class MmkvUtils {

    private static final MmkvUtils INSTANCE = new MmkvUtils();
    private MMKV mmkv;

    public static void init(Context context) {
        MMKV.initialize(context);
        INSTANCE.mmkv = MMKV.mmkvWithID("theone_sdk", MMKV.SINGLE_PROCESS_MODE);
    }

    public static MmkvUtils getInstance() {
        return INSTANCE;
    }

    public void encode(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public void encode(String key, String value) {
        mmkv.encode(key, value);
    }

    public boolean decodeBoolean(String key) {
        return mmkv.decodeBool(key, false);
    }

    public String decodeString(String key) {
        return mmkv.decodeString(key, "");
    }

    public Object decodeObject(String key, Type type) {
        String json = decodeString(key);
        // An unset key decodes to "", which gives null here. Any other value is parsed as JSON
        // with Gson into the given type.
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, type);
    }
}
