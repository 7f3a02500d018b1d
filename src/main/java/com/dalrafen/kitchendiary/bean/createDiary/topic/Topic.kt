/*
 * Pairs a topic's text content with its identifier, both kept as plain strings.
 */
package com.dalrafen.kitchendiary.bean.createDiary.topic

data class Topic(
        val topic_content: String,
        val topic_id: String
)
