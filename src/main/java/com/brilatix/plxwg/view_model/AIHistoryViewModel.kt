/*
 * Loads pages of AIHistory entries from the network service and deletes single entries, posting
 * each outcome to LiveData for observers. Both calls run in viewModelScope and post null on a
 * non-"0" code, on missing list data or on any thrown error, so observers must treat null as
 * failure.
 */
package com.brilatix.plxwg.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brilatix.plxwg.ext.safeLaunch
import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.AIHistory
import com.common.lib.network.bean.Paging

class AIHistoryViewModel : ViewModel() {

    private val _videoList: MutableLiveData<Paging<AIHistory>> = MutableLiveData()
    val videoList: LiveData<Paging<AIHistory>> get() = _videoList

    private val _delResult: MutableLiveData<AIHistory> = MutableLiveData()
    val delResult: LiveData<AIHistory> get() = _delResult

    /**
     * Page number sent with each list request; nothing here changes it, so callers advance or
     * reset it before calling getUserList.
     */
    var page = 1

    var adapterData = mutableListOf<AIHistory>()

    fun getUserList(type: String) {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.getUserList(type, page)
                if (result.code == "0" && result.data != null) {
                    _videoList.postValue(result.data)
                } else {
                    _videoList.postValue(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _videoList.postValue(null)
            }
        }
    }

    fun delHistory(history: AIHistory) {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.delHistory(history.id)
                if (result.code == "0") {
                    // Posts back the same AIHistory that was passed in, so the observer can find
                    // and remove that entry from its list.
                    _delResult.postValue(history)
                } else {
                    _delResult.postValue(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _delResult.postValue(null)
            }
        }
    }
}
