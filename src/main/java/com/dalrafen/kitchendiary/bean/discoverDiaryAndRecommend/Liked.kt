/*
 * Immutable pair of nickname and openid strings, compared by value.
 */
package com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend

data class Liked(
    val nickname: String,
    val openid: String
)
