package com.dalrafen.kitchendiary.bean

/**
 * The recipe tab's header and collection count (tmp/kitchen/cookbook/hot): the user's number of
 * collections, the collection page, and today's recommended meal for the time of day.
 */
data class HotRecipeBean(
    val total_count: Int,
    val url: String,
    val rec: Rec
) {
    /** period: breakfast, lunch, afternoon, supper or midnight. */
    data class Rec(
        val period: String,
        val meal: String
    )
}
