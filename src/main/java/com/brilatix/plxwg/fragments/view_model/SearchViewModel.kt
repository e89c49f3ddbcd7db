/*
 * Keeps the user's search history in historyList as a kotlin.Result wrapping the list of strings,
 * reading and writing it through MStorageManager inside viewModelScope coroutines. Loading and
 * adding switch to Dispatchers.IO, and values are sent with postValue because they can be set off
 * the main thread.
 */
package com.brilatix.plxwg.fragments.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.tools.MStorageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchViewModel : ViewModel() {
    val historyList = MutableLiveData<kotlin.Result<List<String>>>()

    /**
     *  加载历史记录
     */
    fun loadHistoryList() {
        viewModelScope.safeLaunch {
            withContext(Dispatchers.IO) {
                val list = MStorageManager.searchList()
                // The list read here is wrapped as Result.success, so observers unwrap it before
                // showing it.
                postSuccessValueNonNull(historyList, list)
            }
        }
    }

    /**
     * 写入历史记录
     */
    fun putHistory(history: String) {
        viewModelScope.safeLaunch {
            withContext(Dispatchers.IO) {
                MStorageManager.searchListPut(history)
            }
        }
    }

    /**
     * 清除搜索历史
     */
    fun clearHistory() {
        viewModelScope.safeLaunch {
            // Unlike load and put, there is no switch to Dispatchers.IO, so this runs on
            // viewModelScope's default main dispatcher.
            MStorageManager.clearHistory()
            // Posts an empty list instead of reloading from storage, so observers clear their
            // display straight away.
            postSuccessValueNonNull(historyList, mutableListOf())
        }
    }

    fun <T : Any> postSuccessValueNonNull(liveData: MutableLiveData<kotlin.Result<T>>, value: T) {
        liveData.postValue(kotlin.Result.success(value))
    }

    fun <T> postFailureValueNonNull(liveData: MutableLiveData<kotlin.Result<T>>, msg: String?) {
        liveData.postValue(kotlin.Result.failure(Throwable(msg)))
    }

}
