/*
 * Immutable holder of nineteen fields with a nested Nums; as a data class it gets equals,
 * hashCode, copy and toString over all of them.
 */
package com.dalrafen.kitchendiary.bean.mineUserData

data class MineUserData (
    val a_link: String,
    val appid: String,
    val bgurl: String,
    val days: Int,
    val follower_number: Int,
    val following_number: Int,
    val head_url: String,
    val is_apple: Boolean,
    val is_master: Boolean,
    val my_name: String,
    val noncestr: String,
    val nums: Nums,
    val openid: String,
    val points: Int,
    val rank: Int,
    val signature: String,
    val timestamp: Int,
    val visit_from: String,
    val x_source: String
)
