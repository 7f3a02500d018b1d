/*
 * Binds helper cookbook Data to item_help_cookbook_rv cards showing the cover, title, author
 * headshot and nickname, plus a like icon and count. A full bind sets every view, while the
 * payload overload redraws only the like state, so the like branches in both must stay the same.
 * Taps on the cover, like icon, headshot and user name reach the host through the adapter's child
 * click listener.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.helper

import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.helpCookBook.Data

class HelpCookBookAdapter(list:MutableList<Data>)  : BaseQuickAdapter<Data,BaseViewHolder>(R.layout.item_help_cookbook_rv, list){

    /**
     * Only these four ids are registered, so the host's child click listener receives taps on them
     * and on no other view in the card.
     */
    init {
        addChildClickViewIds(R.id.help_cb_img_pic, R.id.help_cb_img_finger,
        R.id.help_cb_img_headshot, R.id.help_cb_tv_userName)
    }

    override fun convert(holder: BaseViewHolder, item: Data) {
        /*菜谱封面*/
        val img = holder.getView<ImageView>(R.id.help_cb_img_pic)
        // Only the first thumbnail is used as the cover, and the empty drawable shows while it
        // loads.
        val url = item.thumbnail_url[0]
        img.load(url) {
            crossfade(true)
            placeholder(R.drawable.empty)
        }
        /*菜名*/
        holder.setText(R.id.help_cb_tv_name, item.title)
        val cirImageView :ImageView= holder.getView(R.id.help_cb_img_headshot)
        cirImageView.load(item.head_url)
        /*下面的文字*/
        holder.setText(R.id.help_cb_tv_userName, item.nickname)
        val imgFinger = holder.getView<ImageView>(R.id.help_cb_img_finger)

        if (item.is_liked) {
            imgFinger.setImageResource(R.drawable.icon_finger)
        } else {
            imgFinger.setImageResource(R.drawable.icon_finger_off)
        }
        holder.setText(R.id.help_cb_tv_fingerCount, item.like_count.toString())
    }

    /**
     * Partial refresh with payloads: only the like icon and count are redrawn, so toggling a like
     * leaves the images alone.
     */
    override fun convert(holder: BaseViewHolder, item: Data, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val imgFinger = holder.getView<ImageView>(R.id.help_cb_img_finger)
        if (item.is_liked) {
            imgFinger.setImageResource(R.drawable.icon_finger)
        } else {
            imgFinger.setImageResource(R.drawable.icon_finger_off)
        }
        holder.setText(R.id.help_cb_tv_fingerCount, item.like_count.toString())
    }

}
