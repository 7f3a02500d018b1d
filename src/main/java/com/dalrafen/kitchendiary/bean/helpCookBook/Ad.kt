/*
 * Describes one ad: title, link, integer position, image string list and untyped content.
 */
package com.dalrafen.kitchendiary.bean.helpCookBook

data class Ad(
    val ad_content: Any,
    val ad_img: List<String>,
    val ad_link: String,
    val ad_position: Int,
    val ad_title: String,
    val data_id: String
)
