/*
 * Mutable step record holding an image path, thumbnail URL, text and video.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.bean

data class CCBItemStep(
    var imagePath: String,
    var thumbnailUrl: String,
    var stepContent: String,
    var stepVideo: String
)
