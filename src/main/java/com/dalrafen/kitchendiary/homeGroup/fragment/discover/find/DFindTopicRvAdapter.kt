/*
 * Binds discover topic Data to item_discover_find_topic rows. The topic text is shown with a
 * leading "#", and topic_image is loaded into topic_img_pic with Coil's default request, with no
 * placeholder or crossfade.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.find

import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.discoverTopic.Data

class DFindTopicRvAdapter(list: MutableList<Data>) : BaseQuickAdapter<Data, BaseViewHolder>(
    R.layout.item_discover_find_topic,
    list
) {
    override fun convert(holder: BaseViewHolder, item: Data) {
        holder.setText(R.id.topic_tv_name, "#" + item.topic_content)
        val imageView :ImageView= holder.getView(R.id.topic_img_pic)
        val coverUrl = item.topic_image
        imageView.load(coverUrl)
    }
}
