/*
 * Holds one entry of the help-cookbook list as a data class, with article, author, image, comment
 * and like fields; only its like state can change after construction.
 */
package com.dalrafen.kitchendiary.bean.helpCookBook

/**
 * Only is_liked, like_count and liked are var, and liked is a mutable ArrayList, so a like toggle
 * can update all three in place without copying.
 */
data class Data(
    val article_img: String,//文章图片
    val article_link: String,//文章链接
    val article_title: String,//文章标题
    val comment: List<Comment>,
    val comment_count: Int,
    val cookbook_type: String,
    val cover_img: String,
    val create_date: String,
    val create_user: String,
    val desc: String,
    val diary_id: String,
    val diary_type: String,
    val folded: Boolean,
    val head_url: String,//作者头像
    val img_url: List<String>,
    val is_class: Boolean,
    val is_collected: Boolean,
    var is_liked: Boolean,
    val is_master: Boolean,
    val is_recommend: String,
    val is_subscribe: Boolean,
    val is_top: Int,
    var like_count: Int,
    var liked: ArrayList<Liked>,
    val master_rank: Int,
    val msg_content: String,
    val nickname: String,
    val thumbnail_url: List<String>,
    val title: String,//标题
    val topic_list: List<Any>
)
