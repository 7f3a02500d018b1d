/*
 * Lists topics in a single text layout, one row per Topic.
 */
package com.dalrafen.kitchendiary.functionGroup.createDiary

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.createDiary.topic.Topic

class TopicAdapter(list: MutableList<Topic>) :
    BaseQuickAdapter<Topic, BaseViewHolder>(R.layout.item_topic_rv, list) {
    override fun convert(holder: BaseViewHolder, item: Topic) {
        // Wraps the content in hash marks, so "Lunch" shows as "#Lunch#".
        holder.setText(R.id.item_tv_topic, "#" + item.topic_content + "#")
    }
}
