/*
 * Holds a token reply: tokens, lifetime, openid, scope and unionid.
 */
package com.dalrafen.kitchendiary.bean.login.weChat

data class WeChatAccessToken(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val openid: String,
    val scope: String,
    val unionid: String
)
