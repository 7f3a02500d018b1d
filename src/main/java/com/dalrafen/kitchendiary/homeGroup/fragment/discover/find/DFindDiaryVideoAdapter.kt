/*
 * Binds each CoverAndVideo to an item_diary_video_rv row by loading only its cover into a
 * center-cropped ShapeableImageView with Coil. The list passed in becomes the adapter's data and
 * stays reachable as the public list property.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.find

import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.createDiary.CoverAndVideo
import com.google.android.material.imageview.ShapeableImageView

class DFindDiaryVideoAdapter(val list: MutableList<CoverAndVideo>) : BaseQuickAdapter<CoverAndVideo, BaseViewHolder>(R.layout.item_diary_video_rv, list) {

    override fun convert(holder: BaseViewHolder, item: CoverAndVideo) {
        val img = holder.getView<ShapeableImageView>(R.id.item_diary_img_pic)
        img.scaleType = ImageView.ScaleType.CENTER_CROP
        img.load(item.cover)
    }
}
