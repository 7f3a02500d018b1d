/*
 * Shows the diary editor's media grid with three row layouts chosen by each PictureItem's
 * itemType: pictures, a video and an "add" tile. On every bind, convert loads picture files
 * through Coil and loads video rows with whatever ThumbnailUtils.getVideoThumb returns for the
 * path. It shows the add tile only while the shared list holds no video and no more than nine
 * entries. Taps on the image, delete and add views are reported through the adapter's child-click
 * listener.
 */
package com.dalrafen.kitchendiary.functionGroup.createDiary

import android.view.View
import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.utils.ThumbnailUtils
import com.google.android.material.imageview.ShapeableImageView

import java.io.File

class CDPictureAdapter(val list: MutableList<PictureItem>) :
    BaseMultiItemQuickAdapter<PictureItem, BaseViewHolder>(list) {

    companion object {
        const val PICTURE = 1
        const val VIDEO = 2
        const val ADD = 0
    }

    /**
     * Each itemType value must have a layout registered here before any row of that type is bound.
     */
    init {
        //图片类型
        addItemType(PICTURE, R.layout.item_diary_pic)
        //视频类型
        addItemType(VIDEO, R.layout.item_create_diary_video)
        //添加图标类型
        addItemType(ADD, R.layout.layout_diary_add)
        // These ids must exist in the registered layouts for their clicks to be reported.
        addChildClickViewIds(R.id.item_diary_image, R.id.item_diary_delete, R.id.item_diary_add)
    }

    override fun convert(helper: BaseViewHolder, item: PictureItem) {
        when (helper.itemViewType) {
            PICTURE -> {
                val ivPic = helper.getView<ImageView>(R.id.item_diary_image)
                val picPath = item.pathString
                val picFile = File(picPath)
                ivPic.load(picFile)
            }

            VIDEO -> {
                val ivVideo = helper.getView<ImageView>(R.id.item_diary_image)
                val videoPath = item.pathString
                // The thumbnail is fetched on every bind of the row, not cached here.
                val videoThumb = ThumbnailUtils.getVideoThumb(videoPath)
                ivVideo.load(videoThumb)
            }

            // The visibility is worked out again only when this row is rebound, so changes to the
            // list need a refresh that reaches the add tile.
            ADD -> {
                var isShown = true
                for (v in list) {
                    if (v.itemType == VIDEO) {
                        isShown = false
                        break
                    }
                }
                helper.getView<ShapeableImageView>(R.id.item_diary_add).apply {
                    // List size counts every entry, so nine entries show the tile and ten hide it.
                    // Any VIDEO entry hides it whatever the count.
                    visibility = if (isShown && list.size <= 9) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
