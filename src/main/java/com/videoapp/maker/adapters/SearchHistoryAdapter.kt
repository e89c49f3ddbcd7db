/*
 * Shows each search-history string unchanged in tv_word of item_search_word, the row layout
 * SearchWordAdapter also uses.
 */
package com.videoapp.maker.adapters

import com.brilatix.plxwg.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 搜索历史
 */
class SearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_word) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_word, item)
    }
}
