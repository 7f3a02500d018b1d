/*
 * Holds one comment's text with openid, from_openid, from_user and nickname, all non-null Strings.
 */
package com.dalrafen.kitchendiary.bean.helpCookBook

data class Comment(
    val comment: String,
    val from_openid: String,
    val from_user: String,
    val nickname: String,
    val openid: String
)
