package com.dalrafen.kitchendiary.functionGroup.createCookBook

import android.view.View.INVISIBLE
import android.view.View.VISIBLE

import com.dalrafen.kitchendiary.utils.ImgUtils
import com.dalrafen.kitchendiary.utils.ThumbnailUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * 封面媒体选择的返回监听
 */
class CoverMediaListener(private val activity: CreateCookBookActivity) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>) {
        // Only the first result is read.
        val path: String = result[0].realPath
        // Video is detected by its mime type (video/*), whatever the file is named. The type badge
        // is shown only in this branch.
        if (PictureMimeType.isHasVideo(result[0].mimeType)) {//是视频
            activity.binding.ccbImgCoverType.visibility = VISIBLE
            activity.vm.run {
                //从视频中获取缩略图并保存为封面
                setCoverPicturePath(ImgUtils.saveCoverImage(ThumbnailUtils.getVideoThumb(path)))
                coverVideoLocalPath = path
            }
        } else {//是图片
            activity.binding.ccbImgCoverType.visibility = INVISIBLE
            activity.vm.run {
                setCoverPicturePath(result[0].realPath)
                // Clearing the video path stops a picture cover from keeping an earlier video.
                coverVideoLocalPath = ""
            }
        }
    }

    override fun onCancel() {
    }
}
