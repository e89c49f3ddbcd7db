package com.videoapp.maker.adapters

import androidx.fragment.app.FragmentActivity
import com.common.lib.network.bean.Video

/**
 * 视频定制模板列表
 */
class VideoCustomizeAdapter(activity: FragmentActivity, data: List<Video>) :
    BaseVideoListAdapter(activity, data.toMutableList())
