/*
 * Holds this_pub_day and timestamp as Int and the rest as String, except share_title, typed Any,
 * which callers must cast.
 */
package com.dalrafen.kitchendiary.bean.createDiary

data class ClockDaysResult(
    val appid: String,
    val head_url: String,
    val keywords: String,
    val link: String,
    val nickname: String,
    val noncestr: String,
    val openid: String,
    val share_title: Any,
    val signature: String,
    val this_pub_day: Int,
    val timestamp: Int)
