package com.dalrafen.kitchendiary.bean

/**
 * The topics for a new diary (tmp/kitchen/diary/topic): all of them, and the ones the user used lately.
 */
data class WechatTopic(
    val code: Int,
    val data: List<TopicBean>,
    val last: List<TopicBean>
)
