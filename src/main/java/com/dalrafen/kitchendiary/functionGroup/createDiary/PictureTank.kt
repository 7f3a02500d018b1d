/*
 * An index paired with a local picture or video path that can be changed.
 */
package com.dalrafen.kitchendiary.functionGroup.createDiary

data class PictureTank(
    val index:Int,
    /**
     * 图片或视频本地地址
     */
    var url:String)
