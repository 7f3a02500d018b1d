/*
 * Binds each Draft to an item_rv_drafts row, loading the cover from item.img with Coil and filling
 * in the name and time text. Its init registers the cover and the delete label as child-click
 * targets for the activity's listener. Each bind gives the cover a random height, which staggers
 * the grid, and the first ten rows animate in one after another.
 */
package com.dalrafen.kitchendiary.functionGroup.createCookBook.draft

import android.animation.Animator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.createCookBook.draft.Draft
import com.google.android.material.imageview.ShapeableImageView
import java.util.Random

class DraftAdapter(list: MutableList<Draft>) :
    BaseQuickAdapter<Draft, BaseViewHolder>(R.layout.item_rv_drafts, list) {
    init {
        addChildClickViewIds(R.id.item_draft_img_cover, R.id.item_draft_tv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: Draft) {
        val imgCookBook = holder.getView<ShapeableImageView>(R.id.item_draft_img_cover)
        //设置随机高度
        imgCookBook.layoutParams = (imgCookBook.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Either outcome is equally likely, so the cover is 350 or 500 pixels tall. A new
            // height is picked on every bind.
            val addHeight = if (Random().nextBoolean()) 0 else 150
            height = 350 + addHeight
        }
        val img = holder.getView<ImageView>(R.id.item_draft_img_cover)
        img.load(item.img) {}
        holder.setText(R.id.item_draft_tv_name, item.name)
        holder.setText(R.id.item_draft_tv_time, item.time)
    }

    //瀑布流动画
    override fun startAnim(anim: Animator, index: Int) {
        super.startAnim(anim, index)
        // Rows 0 to 9 start 250 ms apart, for example index 4 waits 1000 ms. Later rows keep the
        // delay set by super.
        if (index < 10) anim.startDelay = (index * 250).toLong()
    }
}
