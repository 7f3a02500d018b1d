/*
 * Binds cookbook entries to list rows showing a picture, title, author avatar and name, a like
 * icon and like count, and an edit icon that is always made visible. Clicks on the picture, like
 * icon and edit icon are registered as child clicks, so they go to the adapter's child-click
 * listener rather than the row click. A full bind draws every field. A payload bind redraws only
 * the like icon and count.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine.cookbook

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.helpCookBook.Data

class MineCookBookAdapter(list: MutableList<Data>) :
    BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_help_cookbook_rv, list) {
    init {
        addChildClickViewIds(
            R.id.help_cb_img_pic,
            R.id.help_cb_img_finger,
            R.id.help_cb_img_edit
        )
    }

    override fun convert(holder: BaseViewHolder, item: Data) {
        // Needs at least one entry in thumbnail_url; only the first URL is shown.
        holder.getView<ImageView>(R.id.help_cb_img_pic)
            .load(item.thumbnail_url[0])

        holder.getView<ImageView>(R.id.help_cb_img_edit).visibility = View.VISIBLE

        // 食谱名称
        holder.setText(R.id.help_cb_tv_name, item.title)

        //用户头像
        holder.getView<ImageView>(R.id.help_cb_img_headshot)
            .load(item.head_url)
        // 用户昵称
        holder.setText(R.id.help_cb_tv_userName, item.nickname)

        //点赞图片
        holder.getView<ImageView>(R.id.help_cb_img_finger).setImageResource(
            if (item.is_liked) {
                R.drawable.icon_finger
            } else {
                R.drawable.icon_finger_off
            }
        )

        // 点赞数量
        holder.setText(R.id.help_cb_tv_fingerCount, item.like_count.toString())
    }

    override fun convert(holder: BaseViewHolder, item: Data, payloads: List<Any>) {
        // This path runs when a row is refreshed with a payload, for example after a like. It
        // refreshes only the like icon and count from item, so the picture and avatar are not
        // loaded again.
        super.convert(holder, item, payloads)
        holder.getView<ImageView>(R.id.help_cb_img_finger).setImageResource(
            if (item.is_liked) {
                R.drawable.icon_finger
            } else {
                R.drawable.icon_finger_off
            }
        )
        holder.getView<TextView>(R.id.help_cb_tv_fingerCount).setText(item.like_count.toString())
    }

}
