package com.videoapp.maker.adapters

import androidx.fragment.app.FragmentActivity
import com.common.lib.network.bean.Video

/**
 * 配音合成素材列表
 */
class DubbingSynthesisAdapter(activity: FragmentActivity, data: MutableList<Video>) :
    BaseVideoListAdapter(activity, data)
