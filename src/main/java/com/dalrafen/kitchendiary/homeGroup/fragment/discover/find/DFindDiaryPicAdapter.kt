/*
 * Loads each thumbnail URL into a grid cell through Coil's image loader. DFindDiaryAdapter uses it
 * for posts with two or more thumbnails in a three-column grid.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.find

import android.view.View

import coil.imageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.google.android.material.imageview.ShapeableImageView

class DFindDiaryPicAdapter (private val list:MutableList<String>):BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_diary_pic_rv,list){

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ShapeableImageView>(R.id.item_diary_img_pic).let {
            // Visibility is forced on every bind, so a recycled cell always shows its image.
            it.visibility = View.VISIBLE
            it.context.imageLoader.enqueue(
                ImageRequest.Builder(it.context)
                    .data(item)
                    .target(it)
                    .build()
            )
        }
    }

    /**
     * Returns the constructor's list reference rather than a copy.
     */
    fun getList():List<String>{
        return list
    }
}
