/*
 * Binds discover topic Data to item_discover_focus_topic rows, showing only the topic text with a
 * leading "#"; unlike the find-topic adapter, it loads no image.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.focus

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.discoverTopic.Data

class DFocusTopicRvAdapter(list: MutableList<Data>) : BaseQuickAdapter<Data, BaseViewHolder>(
    R.layout.item_discover_focus_topic,
    list
) {
    override fun convert(holder: BaseViewHolder, item: Data) {
        holder.setText(R.id.topic_tv_name, "#"+item.topic_content)
    }
}
