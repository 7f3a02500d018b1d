/*
 * Pairs a liking user's nickname with an openid.
 */
package com.dalrafen.kitchendiary.bean.mineDiaryData

/**
 * Instances fill the mutable Data.liked list.
 */
data class Liked(
    val nickname: String,
    val openid: String
)
