/*
 * Holds one diary entry as a Kotlin data class, so equality, hashing, copy and toString all come
 * from the constructor properties below.
 */
package com.dalrafen.kitchendiary.bean.mineDiaryData

/**
 * Only is_liked and like_count are var, so a like can be toggled and recounted on the same
 * instance; every other property is fixed once built. No property type is nullable, is_recommend
 * is a String while the other flags are Boolean, and topic_list holds untyped Any elements.
 */
data class Data(
    //文章图片
    val article_img: String,
    //文章链接
    val article_link: String,
    //文章标题
    val article_title: String,
    val comment: List<Comment>,
    //评论数量
    val comment_count: Int,
    val cookbook_type: String,
    //封面图片
    val cover_img: String,
    //创建日期
    val create_date: String,
    //创建人id
    val create_user: String,
    val desc: String,
    //日记id
    val diary_id: String,
    //日记类型
    val diary_type: String,
    val folded: Boolean,
    //用户头像
    val head_url: String,
    val img_url: List<String>,
    //是否归类
    val is_class: Boolean,
    val is_collected: Boolean,
    //是否点赞
    var is_liked: Boolean,
    val is_master: Boolean,
    //是否推荐
    val is_recommend: String,
    val is_subscribe: Boolean,
    val is_top: Int,
    //点赞数量
    var like_count: Int,
    val liked: ArrayList<Liked>,
    val master_rank: Int,
    val msg_content: String,
    //昵称
    val nickname: String,
    //缩略图
    val thumbnail_url: List<String>,
    //标题
    val title: String,
    val topic_list: List<Any>
)
