/*
 * Immutable pair of a topic's text content and its identifier string.
 */
package com.dalrafen.kitchendiary.bean.communityWonderful

data class Topic(
    val topic_content: String,
    val topic_id: String
)
