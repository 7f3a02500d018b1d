/*
 * Immutable value type for one recommendation payload, nesting AllMsg entries and RecommendForYou
 * items alongside flat strings, flags and counts.
 */
package com.dalrafen.kitchendiary.bean.communityRecommend

data class CmRecommendData(
    val all_msg: List<AllMsg>,
    val appid: String,
    val cookbook_img: String,
    val cookbook_img2: String,
    val current_user_img: String,
    val diary_img: String,
    val first_login: Boolean,
    val is_apple: Boolean,
    val is_weixin: Boolean,
    val msg_num: Int,
    val nickname: String,
    val noncestr: String,
    val openid: String,
    val recommend_for_you: List<RecommendForYou>,
    val signature: String,
    val timestamp: Int,
    val types: String,
    val x_source: String
)
