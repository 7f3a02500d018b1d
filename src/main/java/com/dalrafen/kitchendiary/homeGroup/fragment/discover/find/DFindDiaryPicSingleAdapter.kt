/*
 * Shows a post's only thumbnail in the single-image layout through Coil's image loader.
 * DFindDiaryAdapter hands it lists of zero or one thumbnails.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.find

import android.view.View

import coil.imageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.google.android.material.imageview.ShapeableImageView

//仅当列表只有一张图片时才加载图片

class DFindDiaryPicSingleAdapter(private val list:MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_diary_pic_single_rv,list){
    override fun convert(holder: BaseViewHolder, item: String) {
        // Loads only when the backing list holds exactly one URL. With two or more URLs, the image
        // is neither loaded nor made visible here.
        if(list.size == 1) {
            holder.getView<ShapeableImageView>(R.id.item_diary_img_pic_single).let {
                it.visibility = View.VISIBLE
                it.context.imageLoader.enqueue(
                    ImageRequest.Builder(it.context)
                        .data(item)
                        .target(it)
                        .build()
                )
            }
        }
    }

    /**
     * Returns the constructor's list reference, the same one the size check above reads.
     */
    fun getList():List<String>{
        return list
    }
}
