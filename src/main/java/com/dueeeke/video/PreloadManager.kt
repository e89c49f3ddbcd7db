package com.dueeeke.video

import android.content.Context

/**
 * 视频预加载：播放地址统一从这里取
 */
class PreloadManager private constructor(context: Context) {

    private val appContext: Context = context.applicationContext

    companion object {
        @Volatile
        private var instance: PreloadManager? = null

        fun getInstance(context: Context): PreloadManager =
            instance ?: synchronized(this) {
                instance ?: PreloadManager(context).also { instance = it }
            }
    }

    /**
     * Nothing is preloaded ahead, so the address to play is the one given; null gives "".
     */
    fun getPlayUrl(rawUrl: String?): String = rawUrl ?: ""
}
