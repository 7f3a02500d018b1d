package com.dalrafen.kitchendiary.utils

import android.app.Application
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

object FileUtils {

    /**
     * The upload body of a local video file: form parts like the image upload's, the file under
     * "video".
     */
    fun nPath2Body(app: Application, path: String): MultipartBody {
        val file = File(path)
        return MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("access_token", "YOUR_ACCESS_TOKEN")
            .addFormDataPart("video", file.name, file.asRequestBody("video/*".toMediaTypeOrNull()))
            .build()
    }
}
