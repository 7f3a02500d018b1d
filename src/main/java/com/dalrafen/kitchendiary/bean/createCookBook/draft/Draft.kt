/*
 * Immutable value for one draft; every field, including time, is a String.
 */
package com.dalrafen.kitchendiary.bean.createCookBook.draft

data class Draft(
    val acp_model: String,
    val draft_id: String,
    val extend: String,
    val img: String,
    val name: String,
    val time: String,
    val topic_name: String
)
