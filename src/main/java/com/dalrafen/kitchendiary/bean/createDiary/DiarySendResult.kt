/*
 * Response pairing an Int code with a plain String data payload.
 */
package com.dalrafen.kitchendiary.bean.createDiary

data class DiarySendResult(
    val code: Int,
    val data: String
)
