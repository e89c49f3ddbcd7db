/*
 * Fetches content categories, paged video lists (by category or by search text) and template task
 * details from NetworkRepository, and submits a video-generation request built from a task detail.
 * Each call runs in viewModelScope through safeLaunch and posts its outcome to a LiveData. A
 * response code other than "0", missing data or any thrown error posts null, so observers must
 * read null as failure. Category loads and searches both post to _videoList, so one observer
 * receives pages from either source. Submission results go to a SingleLiveEvent as a Result
 * holding the returned string or an error message.
 */
package com.brilatix.plxwg.modules.video_customize.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilatix.plxwg.ads.ADListUtils
import com.brilatix.plxwg.ads.AdConfigUtil
import com.brilatix.plxwg.ext.safeLaunch
import com.brilatix.plxwg.tools.SingleLiveEvent
import com.common.lib.network.NetworkRepository
import com.common.lib.network.bean.AeSubmit
import com.common.lib.network.bean.AeVideoDetail
import com.common.lib.network.bean.Classify
import com.common.lib.network.bean.Paging
import com.common.lib.network.bean.TaskBean
import com.common.lib.network.bean.Video
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class VideoProductionViewModel(application: Application) : AndroidViewModel(application) {

    private val _classify: MutableLiveData<List<Classify>> = MutableLiveData()
    //分类和标签
    val classify: LiveData<List<Classify>> = _classify

    val adapterData: List<Video> = mutableListOf()
    var page = 1

    internal val _videoList: MutableLiveData<Paging<Video>> = MutableLiveData()
    //内容列表
    val videoList: LiveData<Paging<Video>> = _videoList

    internal val _taskDetail: MutableLiveData<AeVideoDetail> = MutableLiveData()
    //任务详情
    val taskDetail: LiveData<AeVideoDetail> = _taskDetail

    internal val _aeToVideo: SingleLiveEvent<Result<String>> = SingleLiveEvent()
    //ae生成视频
    val aeToVideo: LiveData<Result<String>> = _aeToVideo

    /**
     * Category lists and search results each get their own ADListUtils instance, so whatever one
     * instance holds is not shared between the two flows.
     */
    private val adListUtils by lazy { ADListUtils() }
    private val searchAdListUtils by lazy { ADListUtils() }

    /**
     * 加载内容分类标签
     */
    fun loadClassify() {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.getTypeList()
                val data = result.data
                // An empty category list is handled like a failed request and posts null.
                if (result.code == "0" && data != null && data.isNotEmpty()) {
                    _classify.postValue(result.data)
                } else {
                    _classify.postValue(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _classify.postValue(null)
            }
        }
    }

    /**
     * 加载内容列表
     */
    fun loadDataList(typeId: String, page: Int) {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.getDataList(typeId, page)
                if (result.code == "0" && result.data != null) {
                    // When native horizontal ads are on, ad entries tagged "horizontal_ad" are
                    // mixed into the page at the interval AdConfigUtil gives.
                    if (AdConfigUtil.isShowNativeHorizontalAd()) {
                        val list = result.data!!.list
                        val data = adListUtils.listInsertionAd(AdConfigUtil.ltHorizontalAdInterval(), list, Video.getAdBean("horizontal_ad"))
                        val targetList = result.data!!.list
                        // The page's list is cleared and refilled in place, so the posted Paging
                        // object keeps its other fields while carrying the list with ads.
                        targetList.clear()
                        targetList.addAll(data)
                    }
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

    /**
     * ae搜索
     */
    fun aeSearch(searchTxt: String, page: Int) {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.aeSearch(searchTxt, page)
                // Same flow as loadDataList, but it uses searchAdListUtils and queries by search
                // text.
                if (result.code == "0" && result.data != null) {
                    if (AdConfigUtil.isShowNativeHorizontalAd()) {
                        val list = result.data!!.list
                        val data = searchAdListUtils.listInsertionAd(AdConfigUtil.ltHorizontalAdInterval(), list, Video.getAdBean("horizontal_ad"))
                        val targetList = result.data!!.list
                        targetList.clear()
                        targetList.addAll(data)
                    }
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

    /**
     * 获取任务详情
     */
    fun getTaskDetail(id: String) {
        viewModelScope.safeLaunch {
            try {
                val result = NetworkRepository.getInstance().serviceApi.getTaskDetail(id)
                val data = result.data
                if (result.code == "0" && data != null) {
                    // Only resources of type "2" are kept. aeToVideo later pairs these with its
                    // input strings by position, so the order of this filtered list sets the order
                    // in which inputs must be supplied.
                    data.templateResVoList = data.templateResVoList?.filter { it.type == "2" }
                    _taskDetail.postValue(result.data)
                } else {
                    _taskDetail.postValue(null)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                _taskDetail.postValue(null)
            }
        }
    }

    /**
     * ae生成视频
     */
    fun aeToVideo(aeVideoDetail: AeVideoDetail, data: List<String>, isAdUnlock: Boolean, form: Int, formId: String, formName: String) {
        viewModelScope.safeLaunch {
            try {
                val list = mutableListOf<TaskBean>()
                // Each kept resource takes the string at the same index in data. With 3 resources
                // and 2 strings, data[2] throws, the inner catch swallows it, and only 2 TaskBeans
                // are submitted.
                aeVideoDetail.templateResVoList?.forEachIndexed { i, resVo ->
                    try {
                        list.add(TaskBean(resVo.resId, "2", data[i]))
                    } catch (e: Exception) {
                        e.message
                    }
                }
                // The request body is JSON built with Gson; isAdUnlock is sent as "1" or "0".
                val toJson = Gson().toJson(AeSubmit(aeVideoDetail.id, aeVideoDetail.name, aeVideoDetail.coverUrl, if (isAdUnlock) "1" else "0", list, form, formId, formName))
                val requestBodyJson = toJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val result = NetworkRepository.getInstance().serviceApi.aeSubmit(requestBodyJson)
                // The posted success value is the string in result.data.
                if (result.code == "0" && result.data != null) {
                    _aeToVideo.postValue(Result.success(result.data))
                } else {
                    // The server's msg is used as the error text when present; otherwise a generic
                    // network-error message is used.
                    _aeToVideo.postValue(Result.failure(Throwable(result.msg ?: "网络错误，请稍候重试")))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any thrown error, including JSON building or the request itself, becomes a
                // failure with the generic message, and the original exception is only printed.
                _aeToVideo.postValue(Result.failure(Throwable("网络错误，请稍候重试")))
            }
        }
    }
}
