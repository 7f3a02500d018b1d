/*
 * Carries a status code plus full-image and thumbnail URL strings, and is nested inside
 * ImageUploadResult.
 */
package com.dalrafen.kitchendiary.bean.createDiary.imageUpload

data class ImageInfo(
        val code: Int,
        val img_url: String,
        val thumbnail_url: String
)
