/*
 * Immutable pair of topic_content and topic_id strings, compared by value.
 */
package com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend

data class Topic(
    val topic_content: String,
    val topic_id: String
)
