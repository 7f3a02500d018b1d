/*
 * Immutable holder of eleven fields; start_data and end_data stay plain Strings, unparsed here.
 */
package com.dalrafen.kitchendiary.bean.splash

data class Data(
    val activity: String,
    val app: String,
    val end_data: String,
    val id: Int,
    val image: String,
    val info: String,
    val name: String,
    val show_time: Int,
    val source: Int,
    val start_data: String,
    val url: String
)
