package com.dalrafen.kitchendiary.functionGroup.createCookBook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R

/**
 * One row per mode name in the device mode and power pickers.
 */
class OvenModeAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_ovenmode, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.item_rv_oven_mode, item)
    }
}
