/*
 * Holds one diary or recommendation entry, with author details, text, media URL lists, topics,
 * likes and comments. Being a data class, it derives equality and copy from all of these
 * properties.
 */
package com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend

/**
 * Only comment_count, is_collected, is_liked, is_subscribe and like_count are var, so these
 * counters and flags can be reassigned on an existing instance. Every other property is fixed when
 * the instance is built.
 */
data class AllMsg(
    val article_img: String,
    val article_link: String,
    val article_title: String,
    val comment: ArrayList<CommentData>,
    var comment_count: Int,
    val cookbook_type: String,
    val cover_img: String,
    val create_date: String,
    val create_user: String,
    val desc: String,
    val diary_id: String,
    val diary_type: String,
    val folded: Boolean,
    val head_url: String,
    val videos: List<String>,
    val img_url: List<String>,
    val is_class: Boolean,
    var is_collected: Boolean,
    var is_liked: Boolean,
    val is_master: Boolean,
    val is_recommend: String,
    var is_subscribe: Boolean,
    val is_top: Int,
    var like_count: Int,
    val liked: ArrayList<Liked>,
    val master_rank: Int,
    val msg_content: String,
    val nickname: String,
    val thumbnail_url: List<String>,
    val title: String,
    val topic_list: List<Topic>
)
