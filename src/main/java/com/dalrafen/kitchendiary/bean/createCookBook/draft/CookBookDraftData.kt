/*
 * Pairs a list of Draft records with head_url, nickname and openid strings.
 */
package com.dalrafen.kitchendiary.bean.createCookBook.draft

data class CookBookDraftData(
    val draft: List<Draft>,
    val head_url: String,
    val nickname: String,
    val openid: String
)
