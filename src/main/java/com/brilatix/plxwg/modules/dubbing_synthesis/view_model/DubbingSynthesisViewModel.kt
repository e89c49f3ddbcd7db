/*
 * Fetches dubbing categories, paged video lists, audio search results and audio-into-video
 * submissions from the network, and publishes each outcome through LiveData. Every request runs on
 * viewModelScope through safeLaunch. A failure code, missing data or a thrown error all post null,
 * so observers must read null as failure. Both loadVideoList and audioSearch post to the same
 * video list, so whichever request finishes last wins. adapterData and page are kept for the
 * screen, but nothing here reads or updates them.
 */
package com.brilatix.plxwg.modules.dubbing_synthesis.view_model

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.brilatix.plxwg.ads.ADListUtils
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.tools.SingleLiveEvent
import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.Classify
import com.common.lib.network.bean.Paging
import com.common.lib.network.bean.Result
import com.common.lib.network.bean.Video

class DubbingSynthesisViewModel(application: Application) : AndroidViewModel(application) {

    private val _classify = MutableLiveData<List<Classify>>()

    val classify: LiveData<List<Classify>>
        get() = _classify

    private val _videoList = MutableLiveData<Paging<Video>>()

    val videoList: LiveData<Paging<Video>>
        get() = _videoList

    /**
     * This is a SingleLiveEvent rather than a plain MutableLiveData, so each submission result is
     * delivered as an event instead of lasting state.
     */
    private val _audioinToVideo = SingleLiveEvent<String>()

    val audioinToVideo: LiveData<String>
        get() = _audioinToVideo

    val adapterData: MutableList<Video> = mutableListOf()

    var page: Int = 1

    /**
     * The helper is only created the first time an ad insertion runs.
     */
    val adListUtils by lazy { ADListUtils() }

    fun loadClassify() {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.loadDubbingSynthesisClassify()
                // A code of "0" counts as success. Any other code posts null.
                if (result.code == "0") {
                    //获取分类数据成功
                    if (null == result.data || result.data!!.isEmpty()) {
                        _classify.postValue(null)
                        // Returning here ends the coroutine, so the post of real data below never
                        // runs for empty results.
                        return@safeLaunch
                    }
                    _classify.postValue(result.data)
                } else {
                    _classify.postValue(null)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                _classify.postValue(null)
            }
        }
    }

    /**
     * The page parameter hides the page property, and that property is not advanced here.
     */
    fun loadVideoList(typeId: String, page: Int) {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.loadVideoList(typeId, page)
                if (result.code == "0" && null != result.data) {
                    // When native horizontal ads are enabled, ad placeholder videos are inserted
                    // at the configured interval. The page's own list is then cleared and
                    // refilled, so the posted Paging carries the ads in place.
                    if (AdConfigUtil.isShowNativeHorizontalAd()) {
                        val newList = adListUtils.listInsertionAd(
                            AdConfigUtil.ltHorizontalAdInterval(),
                            result.data!!.list,
                            Video.getAdBean("horizontal_ad")
                        )
                        result.data!!.list.clear()
                        result.data!!.list.addAll(newList)
                    }
                    _videoList.postValue(result.data)
                } else {
                    _videoList.postValue(null)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                _videoList.postValue(null)
            }
        }
    }

    fun audioSearch(searchTxt: String, page: Int) {
        viewModelScope.safeLaunch {
            try {
                // Search results are posted without the ad insertion used by loadVideoList.
                val result = NetworkRepository.getInstance().serviceApi.audioSearch(searchTxt, page = page)
                if (result.code == "0" && null != result.data) {
                    _videoList.postValue(result.data)
                } else {
                    _videoList.postValue(null)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                _videoList.postValue(null)
            }
        }
    }

    fun audioinToVideo(
        id: String,
        audioKey: String,
        video: Video,
        isAdUnlock: Boolean,
        form: Int,
        formId: String,
        formName: String
    ) {
        // Exceptions go to safeLaunch's onError instead of a try/catch, and they also post null.
        // The video is sent as plain fields: a null movUrl, title or visitUrl becomes an empty
        // string, and isAdUnlock becomes "1" or "0".
        viewModelScope.safeLaunch(
            block = {
                val result = NetworkRepository.getInstance().serviceApi.audioinToVideo(
                    id,
                    audioKey,
                    video.sourceAddress(),
                    video.movUrl ?: "",
                    video.title ?: "",
                    video.visitUrl ?: "",
                    if (isAdUnlock) "1" else "0",
                    form,
                    formId,
                    formName
                )
                if (result.code == "0" && null != result.data) {
                    _audioinToVideo.postValue(result.data)
                } else {
                    Log.d("onFail", "onFail $result")
                    _audioinToVideo.postValue(null)
                }
            }, onError = {
                Log.d("onFail", "onFail ${it.message}")
                _audioinToVideo.postValue(null)
            })
    }
}
