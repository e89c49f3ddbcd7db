/*
 * Persists two kinds of state in a private SharedPreferences file: the raw ad config answer under
 * one key, and one Gson-serialized show-counter object per source under a prefixed key. get()
 * builds a new wrapper from the SDK context on each call, so that context must be set first.
 * Writes use apply, which queues them to disk asynchronously.
 */
package com.torrivio.sdk.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.SourceShowInfo;

/**
 * The SDK's stored state: the last ad config answer and the show counters per source.
 */
public class PreferencesManager {
    private static final String KEY_AD_SERVICE_CONFIG = "ad_service_config";
    private static final String KEY_SHOW_INFO = "source_show_info_";
    private final SharedPreferences preferences;

    private PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("torrivio_sdk", Context.MODE_PRIVATE);
    }

    public static PreferencesManager get() {
        return new PreferencesManager(TorriVioSDK.getContext());
    }

    public String getAdServiceConfig() {
        // Returns an empty string when no config has been stored yet.
        return preferences.getString(KEY_AD_SERVICE_CONFIG, "");
    }

    public void setAdServiceConfig(String json) {
        preferences.edit().putString(KEY_AD_SERVICE_CONFIG, json).apply();
    }

    public SourceShowInfo getSourceShowInfo(String keyId) {
        String json = preferences.getString(KEY_SHOW_INFO + keyId, null);
        // Returns null when nothing has been stored for this key; a fresh Gson instance parses
        // each read.
        return json == null ? null : new Gson().fromJson(json, SourceShowInfo.class);
    }

    public void setSourceShowInfo(String keyId, SourceShowInfo info) {
        preferences.edit().putString(KEY_SHOW_INFO + keyId, new Gson().toJson(info)).apply();
    }
}
