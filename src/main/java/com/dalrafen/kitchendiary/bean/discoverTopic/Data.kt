/*
 * Holds one topic entry: text, id, image string and an integer hot value.
 */
package com.dalrafen.kitchendiary.bean.discoverTopic

data class Data(
    val topic_content: String,
    val topic_hot: Int,
    val topic_id: String,
    val topic_image: String
)
