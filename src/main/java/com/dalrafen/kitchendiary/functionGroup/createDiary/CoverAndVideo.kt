/*
 * Pairs a local cover image path with its local video path.
 */
package com.dalrafen.kitchendiary.functionGroup.createDiary

data class CoverAndVideo(
    /**
     * 封面本地路径
     */
    val cover: String,
    /**
     * 视频本地路径
     */
    val video: String
)
