/*
 * Fetches one page of videos for a type id from NetworkRepository's serviceApi and exposes it
 * through the read-only videoList. Each call replaces the previous value, so pages are not merged
 * here. Every failure posts null.
 */
package com.brilatix.plxwg.fragments.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilatix.plxwg.ext.safeLaunch
import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.Classify
import com.common.lib.network.bean.Paging
import com.common.lib.network.bean.Video

class VideoCustomizeViewModel(
    application: Application,
) : AndroidViewModel(application) {
    private val _classify = MutableLiveData<List<Classify>>()
    private val _videoList = MutableLiveData<Paging<Video>>()
    val classify: LiveData<List<Classify>>
        get() = _classify
    val videoList: LiveData<Paging<Video>>
        get() = _videoList

    /**
     * 加载指定类型指定页的影视列表
     */
    fun loadVideoList(typeId: String, page: Int) {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.loadVideoList(typeId, page)
                // A response counts as success only when code is the string "0" and data is
                // non-null; code "0" with null data still falls through to the null branch.
                if (result.code == "0" && result.data != null) {
                    _videoList.postValue(result.data)
                } else {
                    _videoList.postValue(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Exceptions are caught here, so a network error reaches observers as null.
                _videoList.postValue(null)
            }
        }
    }
}
