/*
 * Binds diary entries into grid items. A full bind fills in the picture, text, avatar, nickname
 * and like state. A payload bind refreshes only the like icon and the like count. Four child views
 * are registered so that taps on them reach the host's item-child click listener.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine.diary

import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.mineDiaryData.Data

class MineDiaryAdapter(list: MutableList<Data>) :
    BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_mine_diary_rv, list) {
    /**
     * Only these four ids report taps to the item-child click listener. Taps on any other child
     * view are not passed on.
     */
    init {
        addChildClickViewIds(
            R.id.mine_diary_img_pic,
            R.id.mine_diary_img_finger,
            R.id.mine_diary_img_headshot,
            R.id.mine_diary_tv_userName
        )
    }

    override fun convert(holder: BaseViewHolder, item: Data) {
        // A null thumbnail_url skips this whole block, so a recycled holder keeps its previous
        // picture. An empty list shows the placeholder. Otherwise only the first URL is loaded.
        item.thumbnail_url?.apply {
            if (isNotEmpty()) {
                holder.getView<ImageView>(R.id.mine_diary_img_pic).load(get(0))
            } else {
                holder.getView<ImageView>(R.id.mine_diary_img_pic).load(R.drawable.pic_diary_empty)
            }
        }
        holder.setText(R.id.mine_diary_tv_name, item.msg_content)
        holder.getView<ImageView>(R.id.mine_diary_img_headshot).load(item.head_url)
        holder.setText(R.id.mine_diary_tv_userName, item.nickname)
        holder.getView<ImageView>(R.id.mine_diary_img_finger)
            .setImageResource(if (item.is_liked) R.drawable.icon_finger else R.drawable.icon_finger_off)
        holder.setText(R.id.mine_diary_tv_fingerCount, item.like_count.toString())
    }

    /**
     * Used for partial updates such as notifyItemChanged with a payload. It redraws only the like
     * icon and count, so toggling a like does not reload the images.
     */
    override fun convert(holder: BaseViewHolder, item: Data, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.getView<ImageView>(R.id.mine_diary_img_finger)
            .setImageResource(if (item.is_liked) R.drawable.icon_finger else R.drawable.icon_finger_off)
        holder.getView<TextView>(R.id.mine_diary_tv_fingerCount)
            .setText(item.like_count.toString())
    }
}
