/*
 * Holds a user's openid, nickname, head image address and unionid.
 */
package com.dalrafen.kitchendiary.bean.login.weChat

data class WeChatUserInfo(
    val openid: String,
    val nickname: String,
    val headimgurl: String,
    val unionid: String
)
