/*
 * Wraps one ImageInfo beside a status code, and Gson fills imageInfo from the JSON key "data"
 * rather than from its property name.
 */
package com.dalrafen.kitchendiary.bean.createDiary.imageUpload

import com.google.gson.annotations.SerializedName

data class ImageUploadResult(
        val code: Int,
        @SerializedName("data")
        val imageInfo: ImageInfo
)
