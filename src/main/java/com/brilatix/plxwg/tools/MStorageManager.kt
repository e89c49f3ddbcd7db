package com.brilatix.plxwg.tools

import com.common.lib.utils.MMKVPreferencesUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 本地存储：搜索历史
 */
object MStorageManager {
    private const val KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY"
    private const val MAX_SEARCH_HISTORY = 10

    /**
     * Newest first.
     */
    fun searchList(): List<String> {
        val json = MMKVPreferencesUtils.getString(KEY_SEARCH_HISTORY) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
    }

    /**
     * A word searched again moves to the front; the oldest words drop off past the limit.
     */
    fun searchListPut(word: String) {
        val list = searchList().toMutableList()
        list.remove(word)
        list.add(0, word)
        MMKVPreferencesUtils.putString(KEY_SEARCH_HISTORY, Gson().toJson(list.take(MAX_SEARCH_HISTORY)))
    }

    fun clearHistory() {
        MMKVPreferencesUtils.putString(KEY_SEARCH_HISTORY, null)
    }
}
