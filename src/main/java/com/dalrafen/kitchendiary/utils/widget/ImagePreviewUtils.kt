package com.dalrafen.kitchendiary.utils.widget

import android.content.Context
import cc.shinichi.library.ImagePreview

/**
 * 大图预览
 */
object ImagePreviewUtils {

    /** Pages through urls, starting at index. */
    fun loadPictures(context: Context, index: Int, urls: List<String>) {
        ImagePreview.getInstance()
            .setContext(context)
            .setIndex(index)
            .setImageList(urls)
            .setEnableDragClose(true)
            .setEnableUpDragClose(true)
            .setEnableDragCloseIgnoreScale(true)
            .start()
    }

    /** One picture, a local path or a URL. */
    fun loadSinglePicture(context: Context, path: String) {
        loadPictures(context, 0, listOf(path))
    }

    /** One picture from the web, with a button that downloads it. */
    fun loadSinglePictureWithDownLoad(context: Context, url: String) {
        ImagePreview.getInstance()
            .setContext(context)
            .setIndex(0)
            .setImage(url)
            .setShowDownButton(true)
            .setEnableDragClose(true)
            .setEnableUpDragClose(true)
            .setEnableDragCloseIgnoreScale(true)
            .start()
    }
}
