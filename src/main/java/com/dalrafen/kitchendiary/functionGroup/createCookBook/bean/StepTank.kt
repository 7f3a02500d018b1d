/*
 * Mutable indexed step; its constructor puts stepVideo before stepContent, unlike CCBItemStep.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.bean

data class StepTank(
    var index: Int,
    var imagePath: String,
    var thumbnailUrl: String,
    var stepVideo: String,
    var stepContent: String
)
