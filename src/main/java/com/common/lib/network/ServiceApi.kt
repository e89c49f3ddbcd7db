/*
 * Declares the backend endpoints for Retrofit as suspend functions. Each endpoint is a POST with a
 * path relative to NetworkRepository's base URL, and each reply is parsed by Gson into Result<T>.
 * Arguments go out three ways: @Query puts them in the URL even on POST, @FormUrlEncoded with
 * @Field puts them in a form body, and aeSubmit takes a ready-made RequestBody.
 */
package com.common.lib.network

import com.common.lib.network.bean.AIHistory
import com.common.lib.network.bean.AeVideoDetail
import com.common.lib.network.bean.Classify
import com.common.lib.network.bean.Paging
import com.common.lib.network.bean.Result
import com.common.lib.network.bean.SearchHotBean
import com.common.lib.network.bean.Task
import com.common.lib.network.bean.UserInfo
import com.common.lib.network.bean.Video
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ServiceApi {

    /**
     * 加载分类
     */
    @POST("video/type/list.do")
    suspend fun loadDubbingSynthesisClassify(
        @Query("areaNum") areaNum: String = "def"): Result<MutableList<Classify>>

    /**
     * 加载视频列表
     */
    @POST("video/type/detail.do")
    suspend fun loadVideoList(
        @Query("typeId") typeId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20): Result<Paging<Video>>

    /**
     * 搜索
     */
    @POST("video/search/detail.do")
    suspend fun audioSearch(
        @Query("searchKey") searchTxt: String,
        @Query("customFlag") customFlag: Boolean = true,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20): Result<Paging<Video>>

    /**
     * ai音合成视频
     */
    @FormUrlEncoded
    @POST("video/post/audiointovideo.do")
    suspend fun audioinToVideo(
        @Field("templateId") templateId: String,
        @Field("audioKey") audioKey: String,
        @Field("videoUrl") videoUrl: String, //拼接视频url
        @Field("unSplicedVideoUrl") unSplicedVideoUrl: String, //未拼接视频url
        @Field("name") name: String,
        @Field("coverUrl") coverUrl: String,
        @Field("waterMark") waterMark: String,
          @Field("form") form: Int,
         @Field("formId") formId: String,
        @Field("formName") formName: String): Result<String>


    /**
     * 获取视频的ai字幕状态
     */
    @POST("video/post/dmAiStatus.do")
    suspend fun dmAiStatus(
        @Query("taskId") taskId: String,
        @Query("type") type:String): Result<Task>

    /**
     * 获取用户列表
     */
    @POST("video/post/getUserList.do")
    suspend fun getUserList(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 12
    ): Result<Paging<AIHistory>>

    /**
     * 修改水印
     */
    @POST("video/post/changeWaterMark.do")
    suspend fun changeWaterMark(
        @Query("id") id: String,
        @Query("waterMark") waterMark: String): Result<Any>

    /**
     * 删除
     */
    @POST("video/post/del.do")
    suspend fun delHistory(@Query("id") id: String): Result<Any>



    /**
     * Ae分类列表
     */
    @POST("ae/getTypeList.do")
    suspend fun getTypeList(
        @Query("rootId") areaNum: String = "e45225a7-ad5b-4f85-b2bd-36d6caf8db41"
    ): Result<MutableList<Classify>>

    /**
     * Ae分类数据列表
     */
    @POST("ae/getDataList.do")
    suspend fun getDataList(
        @Query("typeId") typeId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20
    ): Result<Paging<Video>>

    /**
     * AE搜索
     */
    @POST("ae/search.do")
    suspend fun aeSearch(
        @Query("searchTxt") searchTxt: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int = 20
    ): Result<Paging<Video>>

    /**
     * AE提交
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("ae/submit.do")
    suspend fun aeSubmit(@Body requestBody: RequestBody): Result<String>

    /**
     * 热词
     */
    @POST("ae/hotSearch.do")
    suspend fun hotSearch(
    ): Result<MutableList<SearchHotBean>>

    /**
     * Sends no parameters of its own, so only what the client's interceptors add accompanies the
     * request.
     */
    @POST("userInfo/getByToken.do")
    suspend fun getUserInfo(): Result<UserInfo>

    /**
     * Looks up one AE task by id and parses it as AeVideoDetail.
     */
    @POST("ae/getTaskDetail.do")
    suspend fun getTaskDetail(@Query("id") id: String): Result<AeVideoDetail>

}
