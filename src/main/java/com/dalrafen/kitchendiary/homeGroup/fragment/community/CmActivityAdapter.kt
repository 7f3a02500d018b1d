/*
 * Binds each RecommendForYou item to an item_cooking_activity card. BaseQuickAdapter calls convert
 * for every row it shows, which loads the picture with Coil and fills in the title, a status label
 * and a date range.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.community

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.communityRecommend.RecommendForYou

/**
 * 美食活动: one food activity card with its picture, title, state and dates.
 */
class CmActivityAdapter(list: MutableList<RecommendForYou>) : BaseQuickAdapter<RecommendForYou, BaseViewHolder>(
    R.layout.item_cooking_activity,
    list
) {
    override fun convert(holder: BaseViewHolder, item: RecommendForYou) {
        // Coil loads item.img into the card's picture off the main thread and fades it in when it
        // arrives.
        holder.getView<ImageView>(R.id.cooking_activity_iv).load(item.img) {
            crossfade(true)
        }
        holder.setText(R.id.activity_name_tv, item.title)
        // 0 not started yet, 1 running, anything else over.
        holder.setText(
            R.id.activity_status_tv, when (item.status) {
                0 -> "未开始"
                1 -> "进行中"
                else -> "已结束"
            }
        )
        // Start and end are joined exactly as given, so values A and B show as "A - B" with no
        // formatting.
        holder.setText(R.id.activity_time_tv, "${item.start_time} - ${item.end_time}")
    }
}
