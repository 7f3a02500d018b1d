/*
 * Wraps a list of topic Data entries in one data field.
 */
package com.dalrafen.kitchendiary.bean.discoverTopic

data class DiscoverTopicData(
    val data: List<Data>
)
