/*
 * Binds each master to a row with the background, avatar, name, like icon, a level-based head
 * frame and rank label, and a paged banner of the master's columns drawn by CmMasterBannerAdapter.
 * The background starts as the first column's image. When a banner page is selected, the
 * background changes to that column's image. Tapping a page opens WebActivity on a column page for
 * this master. Taps on the like icon, avatar, banner and background go to the owner's child-click
 * listener. The payload overload refreshes only the like icon.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.community.master

import android.content.Intent
import android.util.Log
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import coil.clear
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.communityMaster.MasterColumn
import com.dalrafen.kitchendiary.bean.communityMaster.MasterData
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.zhpan.bannerview.BannerViewPager

/**
 * Master适配器
 */
class CmMasterAdapter(list: MutableList<MasterData>) : BaseQuickAdapter<MasterData, BaseViewHolder>(
    R.layout.item_rv_master_out,
    list
) {

    /**
     * Tag for the page-click debug log below.
     */
    private val TAG = "CmMasterAdapter"

    init {
        addChildClickViewIds(
            R.id.item_cm_master_like,
            R.id.item_cm_master_head_img,
            R.id.item_cm_master_banner,
            R.id.item_cm_master_bg
        )
    }

    override fun convert(holder: BaseViewHolder, item: MasterData) {
        val cmMasterBgIv = holder.getView<ImageView>(R.id.item_cm_master_bg)
        // The first column sets the background before any banner page is selected, so
        // master_column must not be empty.
        cmMasterBgIv.load(item.master_column[0].background_image)
        val cmMasterIv = holder.getView<ImageView>(R.id.item_cm_master_head_img)
        cmMasterIv.load(item.headimgurl)
        holder.setText(R.id.item_cm_master_tv_name, item.nickname)
        val cmMasterLike = holder.getView<ImageView>(R.id.item_cm_master_like)
        // icon_collect shows a liked master and icon_master_like an unliked one; the payload
        // overload makes the same choice.
        cmMasterLike.load(if (item.is_like) R.drawable.icon_collect else R.drawable.icon_master_like)
        // Only these two level strings have a head frame and a rank label; any other level clears
        // both, as the row may have shown another master's.
        when (item.level) {
            "金牌会员" -> {
                holder.getView<ImageView>(R.id.item_cm_master_head_img_front)
                    .load(R.drawable.icon_head_front_gold)
                holder.setText(R.id.item_cm_master_tv_rank, "金牌达人")
            }
            "银牌会员" -> {
                holder.getView<ImageView>(R.id.item_cm_master_head_img_front)
                    .load(R.drawable.icon_head_front_silver)
                holder.setText(R.id.item_cm_master_tv_rank, "银牌达人")
            }
            else -> {
                // clear() cancels any pending frame load for this reused view, so a late image
                // cannot appear after the frame has been set to null.
                holder.getView<ImageView>(R.id.item_cm_master_head_img_front).apply { clear(); setImageDrawable(null) }
                holder.setText(R.id.item_cm_master_tv_rank, "")
            }
        }

        val banner =
            holder.getView<BannerViewPager<MasterColumn>>(R.id.item_cm_master_banner)
        // Each bind builds a fresh banner adapter for this row.
        val bannerAdapter = CmMasterBannerAdapter()
        banner.setOnPageClickListener { _, position ->
            val columnId = banner.data[position]._id
            Log.d(TAG, "setOnPageClickListener: $columnId")
            val intent = Intent(banner.context, WebActivity::class.java)
            intent.putExtra(
                "url",
                "https://web.example//tmp/static/html/newIndex/special_column.html?userId=${item.openid}&my_openid=${KDApplication.appOpenid.value}"
            )
            banner.context.startActivity(intent)
        }
        banner.setAdapter(bannerAdapter)
        banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position matches master_column because the banner was created from a copy in the
                // same order.
                holder.getView<ImageView>(R.id.item_cm_master_bg)
                    .load(item.master_column[position].background_image)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
        //缩放效果
        banner.setPageTransformer { page, position ->
            Log.e("MainActivity", "$page:::$position")
            // Pages at or left of centre stay in place at full size. Pages to the right are pulled
            // back over the current one, shrunk and drawn behind it. With width 1000 at position 1:
            // translationX = -1000 + 100 = -900, scale = (1000 - 300) / 1000 = 0.7, translationZ =
            // -1. At position 0.5: translationX = -450, scale = 0.85.
            if (position <= 0) {
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
                page.translationZ = 0f
            } else {
                val width = page.width.toFloat()
                val translationFactor = 100f
                page.translationX = width * -position + translationFactor * position
                val scaleFactor = (width - 300 * position) / width
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.translationZ = -position
            }
        }
        // create() starts the banner with a copy of the columns once the adapter, listeners and
        // transformer are in place.
        banner.create(item.master_column.toMutableList())
    }

    /**
     * Partial updates with payloads redraw only the like icon from is_like.
     */
    override fun convert(holder: BaseViewHolder, item: MasterData, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val cmMasterLike = holder.getView<ImageView>(R.id.item_cm_master_like)
        cmMasterLike.load(if (item.is_like) R.drawable.icon_collect else R.drawable.icon_master_like)
    }

}
