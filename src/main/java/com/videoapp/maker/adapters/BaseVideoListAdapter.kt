package com.videoapp.maker.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.brilatix.plxwg.R
import com.brilatix.plxwg.paylogic.PayLogicUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.network.bean.Video

/**
 * 视频列表：素材卡片，以及 ad 为 "horizontal_ad" / "vertical_ad" 的广告位
 */
abstract class BaseVideoListAdapter(val activity: FragmentActivity, data: MutableList<Video>) :
    BaseQuickAdapter<Video, BaseViewHolder>(R.layout.item_video, data), LoadMoreModule {

    companion object {
        const val TYPE_AD = 2
    }

    override fun getDefItemViewType(position: Int): Int {
        val ad = data[position].ad
        return if (ad == "horizontal_ad" || ad == "vertical_ad") TYPE_AD else super.getDefItemViewType(position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == TYPE_AD) createBaseViewHolder(parent, R.layout.item_video_ad2)
        else super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: Video) {
        if (holder.itemViewType == TYPE_AD) return
        holder.setText(R.id.tv_title, item.title)
        // A paid item carries the VIP mark until the user is VIP.
        holder.setGone(R.id.tv_vip, !item.pay || PayLogicUtils.isVip())
        val cover = holder.getView<ImageView>(R.id.siv_cover)
        Glide.with(cover).load(item.sourcePreview()).into(cover)
    }
}
