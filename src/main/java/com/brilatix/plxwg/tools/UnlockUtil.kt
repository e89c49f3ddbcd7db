/*
 * Keeps two persisted lists of unlocked IDs in MMKV, each stored as one JSON string array under
 * its own key, unlockIds and unlockWatchIds. Each save reads the whole list, appends the IDs not
 * yet present and writes it back; each check reads and parses the stored string again, as nothing
 * is cached in memory.
 */
package com.brilatix.plxwg.tools

import android.util.Log
import com.common.lib.utils.MMKVPreferencesUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object UnlockUtil {



    fun  saveUnlockId(vararg ids: String){
        var videoIdList = mutableListOf<String>()
        val idListJson = MMKVPreferencesUtils.getString("unlockIds")
        // A missing or empty string means no IDs yet, so the list starts empty instead of being
        // parsed.
        if (!idListJson.isNullOrEmpty()){
            val idListType = object : TypeToken<List<String>>() {}.type
            videoIdList = Gson().fromJson(idListJson, idListType)
        }
        ids.forEach {
            // Skips IDs already stored and repeats within one call, so saving "a", "a" onto ["a"]
            // still leaves ["a"].
            if (!videoIdList.contains(it)){
                videoIdList.add(it)
            }
        }
        val newJson = Gson().toJson(videoIdList)
        Log.i("解锁工具", "记录新增成功:${newJson}")
        // Overwrites the whole stored array with the merged list.
        MMKVPreferencesUtils.putString("unlockIds",newJson)
    }

    fun  containsId(id: String):Boolean{
        var videoIdList = mutableListOf<String>()
        val idListJson = MMKVPreferencesUtils.getString("unlockIds")
        if (!idListJson.isNullOrEmpty()){
            val idListType = object : TypeToken<List<String>>() {}.type
            videoIdList = Gson().fromJson(idListJson, idListType)
        }
        // Exact, case-sensitive match against the stored list; false when nothing has been saved.
        return videoIdList.contains(id)
    }


    fun  saveUnlockWatchId(vararg ids: String){
        var videoIdList = mutableListOf<String>()
        // Same read-merge-write as saveUnlockId but on a separate key, so watch unlocks and
        // ordinary unlocks never see each other's IDs.
        val idListJson = MMKVPreferencesUtils.getString("unlockWatchIds")
        if (!idListJson.isNullOrEmpty()){
            val idListType = object : TypeToken<List<String>>() {}.type
            videoIdList = Gson().fromJson(idListJson, idListType)
        }
        ids.forEach {
            if (!videoIdList.contains(it)){
                videoIdList.add(it)
            }
        }
        val newJson = Gson().toJson(videoIdList)
        Log.i("解锁工具", "记录新增成功:${newJson}")
        MMKVPreferencesUtils.putString("unlockWatchIds",newJson)
    }

    fun  containsWatchId(id: String):Boolean{
        var videoIdList = mutableListOf<String>()
        val idListJson = MMKVPreferencesUtils.getString("unlockWatchIds")
        if (!idListJson.isNullOrEmpty()){
            val idListType = object : TypeToken<List<String>>() {}.type
            videoIdList = Gson().fromJson(idListJson, idListType)
        }
        return videoIdList.contains(id)
    }

}
