/*
 * Fills each cell of a community row's horizontal diary strip with the diary's text and its first
 * thumbnail, which fades in as it loads.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.community

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.communityWonderful.Diary

class DiaryAdapter(list: MutableList<Diary>) : BaseQuickAdapter<Diary, BaseViewHolder>(
    R.layout.item_diary_rv,
    list
) {
    override fun convert(holder: BaseViewHolder, item: Diary) {
        holder.setText(R.id.diary_tv_name, item.msg_content)
        // Only the first thumbnail URL is used, so each diary here needs at least one entry in
        // thumbnail_url.
        holder.getView<ImageView>(R.id.diary_img_cover).load(item.thumbnail_url[0]) {
            crossfade(true)
        }
    }
}
