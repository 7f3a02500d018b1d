/*
 * Immutable value type holding one user's profile strings, two flags, a rank and that user's list
 * of Diary entries.
 */
package com.dalrafen.kitchendiary.bean.communityRecommend

import com.dalrafen.kitchendiary.bean.communityWonderful.Diary

data class AllMsg(
    val create_user: String,
    val diary: List<Diary>,
    val head_url: String,
    val is_master: Boolean,
    val is_subscribe: Boolean,
    val master_rank: Int,
    val nickname: String,
    val type: String
)
