package com.dalrafen.kitchendiary.bean

/**
 * 分享画报: url is the picture made for the shared page.
 */
data class ShareQRPictureData(
    val code: Int,
    val url: String,
    val msg: String
)
