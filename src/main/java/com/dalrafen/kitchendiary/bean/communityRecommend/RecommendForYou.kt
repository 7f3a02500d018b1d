/*
 * Immutable data class for one recommended item: title, images, link, timing strings, type, status
 * and people count.
 */
package com.dalrafen.kitchendiary.bean.communityRecommend

data class RecommendForYou(
    val class_time: String,
    val end_time: String,
    val img: String,
    val inpage_img: String,
    val people: Int,
    val start_time: String,
    val status: Int,
    val title: String,
    val types: String,
    val url: String
)
