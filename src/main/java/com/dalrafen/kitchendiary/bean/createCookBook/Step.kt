/*
 * Immutable value holding one step's description plus image, thumbnail and video strings.
 */
package com.dalrafen.kitchendiary.bean.createCookBook

data class Step(
    val desc: String,
    val img: String,
    val thumbnail: String,
    val video: String
)
