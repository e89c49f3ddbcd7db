/*
 * Gives Glide a cache key that ignores the auth_key query: the URL is cut at ?auth_key=, so
 * a.jpg?auth_key=x and a.jpg?auth_key=y share one cached image.
 */
package com.brilatix.plxwg.tools

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers

class V4GlideCache : GlideUrl {
    private var url: String = ""

    constructor(url: String) : super(url) {
        this.url = url
    }

    constructor(url: String, headers: Headers) : super(url, headers) {
        this.url = url
    }

    override fun getCacheKey(): String {
        return if (findTokenParam().isEmpty()) url else findTokenParam()
    }

    // 去掉 ?auth_key= 及之后的部分，使缓存键不随鉴权参数变化
    private fun findTokenParam(): String {
        // Matches only when auth_key is the first query parameter.
        val tokenKeyIndex = url.indexOf("?auth_key=")
        return if (tokenKeyIndex == -1) {
            url
        } else {
            url.substring(0, tokenKeyIndex)
        }
    }
}
