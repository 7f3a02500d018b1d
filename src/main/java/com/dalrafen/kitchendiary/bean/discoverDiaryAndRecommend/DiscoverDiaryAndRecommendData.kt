/*
 * Immutable record of one response's values, all non-null; the data class supplies equality,
 * hashing and copy over every property.
 */
package com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend

/**
 * The master, recommend_diary_by_tag and types properties are typed Any, so callers must cast
 * their contents before use.
 */
data class DiscoverDiaryAndRecommendData(
    val activity_text: String,
    val all_msg: List<AllMsg>,
    val app: String,
    val appid: String,
    val ctg: String,
    val current_user_img: String,
    val first_login: Boolean,
    val from_: String,
    val is_target_user: Boolean,
    val lang: String,
    val latest_yueFanPa: String,
    val master: List<Any>,
    val nickname: String,
    val noncestr: String,
    val openid: String,
    val recommend_diary_by_tag: List<Any>,
    val reminder_gen_poster: Int,
    val scope: String,
    val show_circle_finished: Int,
    val signature: String,
    val t_id: String,
    val timestamp: Int,
    val types: Any,
    val x_source: String
)
