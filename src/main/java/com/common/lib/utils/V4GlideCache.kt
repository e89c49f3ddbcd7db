/*
 * Glide URL whose cache key drops the auth_key query, so the same image with a changed signature
 * reuses its cached copy.
 */
package com.common.lib.utils

import android.util.Log
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

// 包含 鉴权版本和非鉴权版本   鉴权版本需要 截取url
class V4GlideCache : GlideUrl {
    private var url: String = ""

    constructor(url: String) : super(url) {
        this.url = url
    }

    constructor(url: String, headers: Headers) : super(url, headers) {
        this.url = url
    }

    override fun getCacheKey() =
        if (findTokenParam().isEmpty()) url
        else findTokenParam()


    private fun findTokenParam(): String {
        val tokenParams: String
        val indexOfAuthKey = url.indexOf("?auth_key=")
        if (indexOfAuthKey == -1) {
            tokenParams = url.substring(url.lastIndexOf('/') + 1)
            Log.e("findTokenParam", "====老的地址-不能访问的地址=> tokenParams:$tokenParams")
            return url
        }
        //新地址-鉴权地址
        val newTokenParam = url.substring(0, indexOfAuthKey)
        tokenParams = newTokenParam.substring(newTokenParam.lastIndexOf('/') + 1)
        Log.e("findTokenParam", "====新的地址-也是不能访问的地址=> newTokenParam:$tokenParams")
        return newTokenParam
    }

}
