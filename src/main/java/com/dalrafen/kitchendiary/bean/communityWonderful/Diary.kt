/*
 * One diary entry: message text, article title, link and image, image and thumbnail URL lists, and
 * Topic tags.
 */
package com.dalrafen.kitchendiary.bean.communityWonderful

data class Diary(
    val article_img: String,
    val article_link: String,
    val article_title: String,
    val diary_id: String,
    val img_url: List<String>,
    val msg_content: String,
    val thumbnail_url: List<String>,
    val topic_list: List<Topic>
)
