/*
 * Carries just two fields: an integer code and a message.
 */
package com.dalrafen.kitchendiary.bean

data class FollowData(
    val code: Int,
    val msg: String
)
