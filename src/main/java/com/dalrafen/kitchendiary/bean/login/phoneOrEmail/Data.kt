/*
 * Carries the data part of a phone-or-email login reply: token, expire_in, type, openid and
 * mosquitto broker connection settings.
 */
package com.dalrafen.kitchendiary.bean.login.phoneOrEmail

/**
 * All fields are non-null, so every one must be present.
 */
data class Data(
    val expire_in: Int,
    val is_need_update: Int,
    val mosquitto_client_id: String,
    val mosquitto_host: String,
    val mosquitto_port: Int,
    val mosquitto_sub_pwd: String,
    val mosquitto_sub_user: String,
    val mosquitto_topic: String,
    val token: String,
    val type: String,
    /** the signed-in user's openid */
    val openid: String
)
