package com.dalrafen.kitchendiary.bean

/**
 * The extra of a push notification (cn.jpush.android.EXTRA): the page it opens.
 */
data class CommentPushBean(
    val url: String
)
