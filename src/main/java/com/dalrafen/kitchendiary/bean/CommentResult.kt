/*
 * Holds a reply's numeric code and its message text.
 */
package com.dalrafen.kitchendiary.bean

data class CommentResult(
    val code: Int,
    val msg: String
)
