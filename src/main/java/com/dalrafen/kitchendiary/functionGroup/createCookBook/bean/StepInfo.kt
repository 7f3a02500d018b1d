/*
 * Mutable step with image, thumbnail and description strings, all required with no defaults.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.bean

data class StepInfo(var img: String, var thumbnail: String, var desc: String)
