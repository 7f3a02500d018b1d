/*
 * Upload response where Gson fills videoPath from the JSON key data.
 */
package com.dalrafen.kitchendiary.bean.createDiary

import com.google.gson.annotations.SerializedName

data class VideoUpLoadResult(
    val code: Int,
    @SerializedName("data")
    val videoPath: String,
    val msg: String
)
