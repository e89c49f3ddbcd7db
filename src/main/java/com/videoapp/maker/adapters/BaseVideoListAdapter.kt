/*
 * Binds a list of Video items in which entries whose ad field is horizontal_ad or vertical_ad
 * become ad rows. getDefItemViewType picks the ad type from that field, and onCreateDefViewHolder
 * inflates the ad layout for it. convert either loads a native ad into the row's container or
 * fills the card's title, VIP mark and cover. The class is abstract and gets load-more support
 * from LoadMoreModule.
 */
package com.videoapp.maker.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.brilatix.plxwg.R
import com.brilatix.plxwg.ads.AdTools
import com.brilatix.plxwg.paylogic.PayLogicUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.ad.DefaultAdEventListener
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
        if (holder.itemViewType == TYPE_AD) {
            // The ad row shows the native ad across the list's width; it empties when the ad ends.
            val container = holder.getView<ViewGroup>(R.id.fl_ad)
            // Rows are recycled, so any ad view from an earlier binding is cleared before a new ad
            // is requested.
            container.removeAllViews()
            // The width is the screen width in dp minus 12; a 360 dp screen gives 348.
            AdTools.showNativeAd(activity, "AD_PLACEMENT_ID", container, activity.resources.configuration.screenWidthDp - 12f,
                object : DefaultAdEventListener() {
                    override fun adDone() {
                        container.removeAllViews()
                    }
                })
            return
        }
        holder.setText(R.id.tv_title, item.title)
        // A paid item carries the VIP mark until the user is VIP.
        holder.setGone(R.id.tv_vip, !item.pay || PayLogicUtils.isVip())
        val cover = holder.getView<ImageView>(R.id.siv_cover)
        // The cover comes from sourcePreview, and Glide is tied to the cover view.
        Glide.with(cover).load(item.sourcePreview()).into(cover)
    }
}
