/*
 * Fills the shared item_search_word row with each SearchHotBean's name, the only field of the bean
 * that this adapter reads.
 */
package com.videoapp.maker.adapters

import com.brilatix.plxwg.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.network.bean.SearchHotBean

/**
 * 热门搜索词
 */
class SearchWordAdapter : BaseQuickAdapter<SearchHotBean, BaseViewHolder>(R.layout.item_search_word) {
    override fun convert(holder: BaseViewHolder, item: SearchHotBean) {
        holder.setText(R.id.tv_word, item.name)
    }
}
