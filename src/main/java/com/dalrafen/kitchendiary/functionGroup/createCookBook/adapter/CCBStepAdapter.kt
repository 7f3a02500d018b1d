/*
 * Binds each CCBItemStep to a row showing its number, editable text, cover image and a marker that
 * appears when the step has a video. Text edits are copied into the item when the field loses
 * focus, and covers load through Coil from either a URL or a local file. A partial rebind with the
 * "picture" payload refreshes only the cover and the video marker. The editAble flag shows or
 * removes the delete and move icons, whose clicks, along with the cover's, go to the child-click
 * listener.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import coil.imageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.createCookBook.bean.CCBItemStep

import java.io.File

class CCBStepAdapter(list: MutableList<CCBItemStep>) :
    BaseQuickAdapter<CCBItemStep, BaseViewHolder>(R.layout.item_rv_ccb_item_step, list),
    DraggableModule {
    /**
     * Read during convert, so flipping it affects only rows bound after the change.
     */
    var editAble = false

    init {
        addChildClickViewIds(
            R.id.item_img_step_delete,
            R.id.item_img_step_move,
            R.id.item_img_step_cover
        )
    }

    override fun convert(holder: BaseViewHolder, item: CCBItemStep) {
        // The label comes from the row's position at bind time, not from the item: position 0
        // shows 步骤1 and position 2 shows 步骤3.
        val position = holder.absoluteAdapterPosition
        holder.setText(R.id.item_tv_step_sequence, "步骤${position + 1}")
        holder.getView<EditText>(R.id.item_img_step_content).apply {
            setText(item.stepContent)
            setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) item.stepContent = this.text.toString()
            }
        }
        // A null or empty path leaves the cover view untouched.
        item.imagePath?.apply imagePath@{
            if (this.isNotEmpty()) {
                // Any path containing "http" is passed to Coil as a string URL; other paths, such
                // as one under local storage, are wrapped in a File.
                if (this.contains("http")) {
                    holder.getView<ImageView>(R.id.item_img_step_cover).apply {
                        this.context.imageLoader.enqueue(
                            ImageRequest.Builder(this.context).data(this@imagePath).target(this).build()
                        )
                    }
                } else {
                    holder.getView<ImageView>(R.id.item_img_step_cover).apply {
                        val file = File(this@imagePath)
                        this.context.imageLoader.enqueue(ImageRequest.Builder(this.context).data(file).target(this).build())
                    }
                }
            }

        }
        holder.getView<TextView>(R.id.ccb_img_step_type).apply {
            this.visibility =
                if (item.stepVideo.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }

        // GONE drops the icon's space, unlike the INVISIBLE used for the video marker.
        holder.getView<ImageView>(R.id.item_img_step_delete).visibility =
            if (this.editAble) View.VISIBLE else View.GONE

        holder.getView<ImageView>(R.id.item_img_step_move).visibility =
            if (this.editAble) View.VISIBLE else View.GONE
    }

    override fun convert(holder: BaseViewHolder, item: CCBItemStep, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only the first payload is checked, and only "picture" triggers work; the step number and
        // text field are left as they were.
        if (payloads[0] == "picture") {
            item.imagePath?.apply imagePath@{
                if (this.isNotEmpty()) {
                    if (this.contains("http")) {
                        holder.getView<ImageView>(R.id.item_img_step_cover).apply {
                            this.context.imageLoader.enqueue(
                                ImageRequest.Builder(this.context).data(this@imagePath).target(this)
                                    .build()
                            )
                        }
                    } else {
                        holder.getView<ImageView>(R.id.item_img_step_cover).apply {
                            val file = File(this@imagePath)
                            this.context.imageLoader.enqueue(
                                ImageRequest.Builder(this.context).data(file).target(this).build()
                            )
                        }
                    }
                }

            }
            holder.getView<TextView>(R.id.ccb_img_step_type).apply {
                this.visibility =
                    if (item.stepVideo.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        }

    }
}
