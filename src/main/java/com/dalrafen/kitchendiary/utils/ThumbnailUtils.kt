package com.dalrafen.kitchendiary.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

object ThumbnailUtils {

    /**
     * setDataSource throws on a bad path or unreadable file, and nothing here catches it.
     * frameAtTime may also be null when no frame can be decoded. The retriever is released
     * either way.
     */
    fun getVideoThumb(path: String): Bitmap? {
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(path)
            return media.frameAtTime
        } finally {
            media.release()
        }
    }

    fun getVideoThumbAndSave(path: String): String? {
        // Any failure while reading the video or saving the frame returns null instead of
        // throwing.
        val media = MediaMetadataRetriever()
        return try {
            media.setDataSource(path)
            ImgUtils.saveCoverImage(media.frameAtTime)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            media.release()
        }
    }
}
