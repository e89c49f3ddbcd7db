/*
 * Binds each Demand to the tvName view of item_demand_collect: the name as text, and a fill and
 * text color chosen by isSelect. isSelect is a var, so selection is changed on the item itself,
 * and the new colors show only once the row is bound again, because convert is the only place they
 * are set.
 */
package com.videoapp.maker.adapters

import android.graphics.Color
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.ItemDemandCollectBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * Demand tags; a selected tag is drawn filled.
 */
class DemandCollectAdapter :
    BaseQuickAdapter<DemandCollectAdapter.Demand, BaseDataBindingHolder<ItemDemandCollectBinding>>(R.layout.item_demand_collect) {

    data class Demand(val name: String, var isSelect: Boolean)

    override fun convert(holder: BaseDataBindingHolder<ItemDemandCollectBinding>, item: Demand) {
        /**
         * A null dataBinding leaves the row as it is.
         */
        holder.dataBinding?.tvName?.apply {
            text = item.name
            setBackgroundColor(if (item.isSelect) Color.parseColor("#6C4DF5") else Color.parseColor("#EEEEEE"))
            setTextColor(if (item.isSelect) Color.WHITE else Color.parseColor("#444444"))
        }
    }
}
