/*
 * One user's profile fields plus their Diary list; only is_subscribe is var, so it alone can
 * change in place.
 */
package com.dalrafen.kitchendiary.bean.communityWonderful

data class Data(
    val create_user: String,
    val diary: List<Diary>,
    val head_url: String,
    val is_master: Boolean,
    var is_subscribe: Boolean,
    val master_rank: Int,
    val nickname: String,
    val type: String
)
