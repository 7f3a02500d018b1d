/*
 * A two-field reply: integer code and message string.
 */
package com.dalrafen.kitchendiary.bean

data class ThumpData(
    val code: Int,
    val msg: String
)
