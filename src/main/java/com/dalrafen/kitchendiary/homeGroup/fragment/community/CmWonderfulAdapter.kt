/*
 * Binds each community entry to a row showing the avatar, nickname, master badge, rank marker,
 * subscribe icon and a horizontal strip of that entry's diaries drawn by DiaryAdapter. Tapping a
 * diary opens WebActivity on that diary's detail page. Taps on the focus icon, avatar and username
 * go to whatever child-click listener the owner sets. The payload overload redraws only the
 * subscribe icon, so a change to is_subscribe does not rebuild the nested strip.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.community

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.communityWonderful.Data
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity

class CmWonderfulAdapter(list: MutableList<Data>) : BaseQuickAdapter<Data, BaseViewHolder>(
    R.layout.item_community_wonderful,
    list
) {
    init {
        // Taps on these views reach the adapter's child-click listener, which gets the view and
        // the row position.
        addChildClickViewIds(R.id.diary_focus_iv, R.id.diary_user_iv, R.id.diary_username_tv)
    }

    override fun convert(holder: BaseViewHolder, item: Data) {
        holder.getView<ImageView>(R.id.diary_user_iv).load(item.head_url)
        holder.setText(R.id.diary_username_tv, item.nickname)
        // The badge follows is_master on every bind, so a recycled row never keeps the previous
        // entry's badge.
        holder.getView<ImageView>(R.id.diary_is_master_iv).isVisible = item.is_master
        val masterIv = holder.getView<ImageView>(R.id.diary_master_rank_iv)
        val masterTv = holder.getView<TextView>(R.id.diary_master_rank_tv)
        // Each branch sets the visibility of both the icon and the label, because holders are
        // reused. For example, rank 2 shows the second-place image with no text, rank 12 shows
        // icon_fourth with "12" on it, and rank 0 hides both.
        when (item.master_rank) {
            1 -> {
                masterIv.isVisible = true
                masterIv.setBackgroundResource(R.drawable.icon_first)
                masterTv.isVisible = false
            }
            2 -> {
                masterIv.isVisible = true
                masterIv.setBackgroundResource(R.drawable.icon_second)
                masterTv.isVisible = false
            }
            3 -> {
                masterIv.isVisible = true
                masterIv.setBackgroundResource(R.drawable.icon_third)
                masterTv.isVisible = false
            }
            in 4..9999 -> {
                masterIv.isVisible = true
                masterIv.setBackgroundResource(R.drawable.icon_fourth)
                masterTv.isVisible = true
                masterTv.text = item.master_rank.toString()
            }
            else -> {
                masterIv.isVisible = false
                masterTv.isVisible = false
            }
        }
        val focusIv = holder.getView<ImageView>(R.id.diary_focus_iv)
        // icon_focued marks a subscribed entry and icon_focus an unsubscribed one; the payload
        // overload below repeats the same choice.
        focusIv.setBackgroundResource(if (item.is_subscribe) R.drawable.icon_focued else R.drawable.icon_focus)
        val diaryRv = holder.getView<RecyclerView>(R.id.diary_rv)
        // Each bind gives the nested list a new horizontal layout manager and a new adapter.
        diaryRv.layoutManager = LinearLayoutManager(diaryRv.context, RecyclerView.HORIZONTAL, false)
        // toMutableList gives DiaryAdapter its own list, separate from item.diary.
        val diaryAdapter = DiaryAdapter(item.diary.toMutableList())
        // diaryPosition indexes the copy passed to DiaryAdapter, which keeps item.diary's order, so
        // item.diary[diaryPosition] is the tapped entry.
        diaryAdapter.setOnItemClickListener { _, _, diaryPosition ->
            val intent = Intent(diaryAdapter.context, WebActivity::class.java).apply {
                // The openid is read when the tap happens, not when the row is bound.
                putExtra("url", "https://web.example/tmp/kitchen/diary/${item.diary[diaryPosition].diary_id}/detail?code=123&openid=${KDApplication.appOpenid.value}")
            }
            diaryAdapter.context.startActivity(intent)
        }
        diaryRv.adapter = diaryAdapter
    }

    /**
     * Used for partial updates that carry payloads; only the focus icon is redrawn from
     * is_subscribe.
     */
    override fun convert(holder: BaseViewHolder, item: Data, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val focusIv = holder.getView<ImageView>(R.id.diary_focus_iv)
        focusIv.setBackgroundResource(if (item.is_subscribe) R.drawable.icon_focued else R.drawable.icon_focus)
    }
}
