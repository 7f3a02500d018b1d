/*
 * A reply of two fields: a numeric code and a message.
 */
package com.dalrafen.kitchendiary.bean

data class CollectData(
    val code: Int,
    val msg: String
)
