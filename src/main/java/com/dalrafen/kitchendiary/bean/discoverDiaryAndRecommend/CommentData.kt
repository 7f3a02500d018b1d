/*
 * An immutable data class holding one comment's text with its user, nickname and openid strings.
 */
package com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend

data class CommentData(
    val from_user: String,
    val nickname: String,
    val comment: String,
    val openid: String,
    val from_openid: String
)
