/*
 * Records one user who liked an entry, by nickname and openid.
 */
package com.dalrafen.kitchendiary.bean.helpCookBook

data class Liked(
    val nickname: String, //点赞人的昵称
    val openid: String//点赞人的openid
)
