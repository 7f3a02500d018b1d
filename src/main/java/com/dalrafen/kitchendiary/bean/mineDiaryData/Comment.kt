/*
 * Holds a comment's text with nickname, from_user, from_openid and openid.
 */
package com.dalrafen.kitchendiary.bean.mineDiaryData

data class Comment(
    val comment: String,
    val from_openid: String,
    val from_user: String,
    val nickname: String,
    val openid: String
)
