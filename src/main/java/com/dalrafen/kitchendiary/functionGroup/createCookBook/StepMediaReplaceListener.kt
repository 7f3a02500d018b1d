/*
 * Replaces the media of the step at the position fixed at construction with the first picked file,
 * then redraws that row with the "picture" payload.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook

import com.dalrafen.kitchendiary.utils.ThumbnailUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class StepMediaReplaceListener(private val activity: CreateCookBookActivity, private val position: Int) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        val path = result[0].realPath
        val fileType = result[0].mimeType
        // Anything not typed video/* counts as a picture, and the step's video is dropped.
        if (!PictureMimeType.isHasVideo(fileType)) {
            activity.stepAdapter.data[position].run {
                imagePath = path
                stepVideo = ""
            }
            // Both branches send the same "picture" payload, so only a partial rebind of this row
            // is requested.
            activity.stepAdapter.notifyItemChanged(position, "picture")
        } else {
            activity.stepAdapter.data[position].run {
                // For a video, the image becomes a saved thumbnail, or empty when no thumbnail
                // path comes back, while stepVideo keeps the video path.
                imagePath = ThumbnailUtils.getVideoThumbAndSave(path) ?: ""
                stepVideo = path //替换视频
            }
            activity.stepAdapter.notifyItemChanged(position, "picture")
        }
    }

    override fun onCancel() {
    }
}
