/*
 * Puts each string into the tip view of item_word_tip, so every list entry becomes one row of
 * text.
 */
package com.videoapp.maker.adapters

import com.brilatix.plxwg.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 台词提示，一行一条
 */
class TipWordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_word_tip) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tip, item)
    }
}
