package com.dalrafen.kitchendiary.utils

import android.graphics.Bitmap
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileOutputStream

object ImgUtils {

    /**
     * Writes the frame as a JPEG into the app's files dir ("cover/") and returns its path; with no
     * frame there is nothing to write and the path is "".
     */
    fun saveCoverImage(bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val dir = File(Utils.getApp().filesDir, "cover")
        dir.mkdirs()
        val file = File(dir, "cover_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return file.absolutePath
    }
}
