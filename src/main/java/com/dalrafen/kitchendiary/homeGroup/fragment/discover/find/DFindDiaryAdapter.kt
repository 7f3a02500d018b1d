/*
 * Binds each diary item into a feed row: the author header with badges and rank, the controls that
 * depend on whether the post is the current user's, rich content text, a nested media list, the
 * names of users who liked it, and a nested comment list. convert does the full bind, and the
 * payload overload redraws single parts after the item has changed. Taps on the ids registered in
 * init go to the item-child listener the host attaches. Comment taps go through
 * OnCommentEventListener with both the row position and the comment index.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.find

import android.content.Intent
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.imageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.AllMsg
import com.dalrafen.kitchendiary.functionGroup.createDiary.CoverAndVideo
import com.dalrafen.kitchendiary.functionGroup.video.FullVideoActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.utils.SpannableUtils
import com.dalrafen.kitchendiary.utils.widget.ImagePreviewUtils
import com.kaida.library.Utils.SpannableStringUtils

class DFindDiaryAdapter(list: MutableList<AllMsg>) : BaseQuickAdapter<AllMsg, BaseViewHolder>(R.layout.item_discover_diary, list) {

    /**
     * Set through setCommentListener and null until then, so comment taps are dropped by the safe
     * call.
     */
    private var onCommentEventListener: OnCommentEventListener ?= null
    /**
     * Reassigned on every bind, so it only ever refers to the comment adapter of the most recently
     * bound row.
     */
    private var commentAdapter: DFindCommentAdapter? = null

    /**
     * Receives the row's adapter position and the tapped comment's index within that row's nested
     * list.
     */
    interface OnCommentEventListener {
        fun onclick(diaryPosition : Int,commentPosition: Int)
    }

    /**
     * Registering these ids makes the base adapter forward taps on them to its item-child click
     * listener, which the host attaches. Views not listed here produce no child click.
     */
    init {
        addChildClickViewIds(R.id.dFind_diary_tv_readMore,R.id.dFind_diary_img_user,R.id.dFind_diary_tv_userName,R.id.dFind_diary_img_focusState,R.id.dFind_diary_img_share,
            R.id.dFind_diary_img_collect,R.id.dFind_diary_img_comment,R.id.dFind_diary_tv_content,R.id.dFind_diary_img_finger,R.id.dFind_diary_img_delete)
    }

    fun setCommentListener(listener : OnCommentEventListener) {
        onCommentEventListener = listener
    }

    /**
     * Full bind. Holders are recycled with the previous item's state, so each visibility and
     * resource is set on both sides of its condition.
     */
    override fun convert(holder: BaseViewHolder, item: AllMsg) {
        //置顶
        holder.getView<ImageView>(R.id.dFind_diary_img_stickTop).visibility = if(item.is_top!=0) View.VISIBLE else View.GONE

        //用户头像

        holder.getView<ImageView>(R.id.dFind_diary_img_user).let { imageView ->
            imageView.context.imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(item.head_url)
                    .target(imageView)
                    .build()
            )
        }

        //用户昵称
        holder.getView<TextView>(R.id.dFind_diary_tv_userName).text = item.nickname

        //相册主
        holder.getView<ImageView>(R.id.dFind_diary_img_isMaster).visibility = if(item.is_master) View.VISIBLE else View.GONE

        //相响主排名
        holder.getView<ImageView>(R.id.dFind_diary_img_masterRank).let { numImg ->
            val numTxt = holder.getView<TextView>(R.id.dFind_diary_tv_masterRank)
            // Ranks 1 to 3 get their medal with the number hidden. Ranks 4 through 9999 get a
            // shared icon plus the number as text, so rank 12 shows icon_fourth and "12". A rank
            // of 0, a negative rank or one above 9999 hides both views.
            when(item.master_rank){
                1 -> {
                    numImg.visibility = View.VISIBLE
                    numImg.setBackgroundResource(R.drawable.icon_first)
                    numTxt.visibility = View.GONE
                }
                2 ->{
                    numImg.visibility = View.VISIBLE
                    numImg.setBackgroundResource(R.drawable.icon_second)
                    numTxt.visibility = View.GONE
                }
                3 -> {
                    numImg.visibility = View.VISIBLE
                    numImg.setBackgroundResource(R.drawable.icon_third)
                    numTxt.visibility = View.GONE
                }
                in 4..9999 ->{
                    numImg.visibility = View.VISIBLE
                    numImg.setBackgroundResource(R.drawable.icon_fourth)
                    numTxt.visibility = View.VISIBLE
                    numTxt.text = item.master_rank.toString()
                }
                else -> {
                    numImg.visibility = View.GONE
                    numTxt.visibility = View.GONE
                }
            }
        }

        //自己的动态不显示关注
        if(item.create_user == KDApplication.appOpenid.value){
            // Comparing the creator with the current openid: own posts show delete and hide
            // follow, while other posts get the reverse with the follow icon chosen by
            // is_subscribe.
            holder.getView<ImageView>(R.id.dFind_diary_img_delete).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.dFind_diary_img_focusState).visibility = View.GONE

        }else{
            holder.getView<ImageView>(R.id.dFind_diary_img_delete).visibility = View.GONE
            holder.getView<ImageView>(R.id.dFind_diary_img_focusState).visibility = View.VISIBLE
            //关注的状态

            holder.getView<ImageView>(R.id.dFind_diary_img_focusState).setBackgroundResource(if(item.is_subscribe) R.drawable.icon_focued else R.drawable.icon_focus)
        }

        //食谱标识
        holder.getView<ImageView>(R.id.dFind_diary_img_isCookBook).visibility = if(item.diary_type == "cookbook") View.VISIBLE else View.GONE

        //详情文字
        holder.getView<TextView>(R.id.dFind_diary_tv_content).let {
            // SpannableUtils receives the target TextView, the item, the context and the current
            // openid along with the raw content, and its result becomes the text.
            it.text = SpannableUtils.analysisTextView(item.msg_content,holder.getView<TextView>(R.id.dFind_diary_tv_content),item,
                context,KDApplication.appOpenid.value)
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.dFind_diary_rv_picture)
        // A new three-column grid manager replaces the previous one on each bind.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)

        //图片或视频
        val picAdapter = if(item.videos.isNotEmpty()){
            // Only the first video, paired with the first thumbnail as its cover, is listed, so
            // the nested list has one entry and a tap at position 0 opens FullVideoActivity with
            // videos[0].
            DFindDiaryVideoAdapter(mutableListOf(CoverAndVideo(item.thumbnail_url[0],item.videos[0]))).apply {
                setOnItemClickListener { _, _, position ->
                    val intent = Intent(context,FullVideoActivity::class.java)
                    intent.putExtra("url",item.videos[position])
                    context.startActivity(intent)
                }
            }
        }else{
           // Two or more thumbnails go to the grid adapter, and one or zero go to the single-image
           // adapter. With zero, that adapter has no items and nothing is shown.
           if(item.thumbnail_url.size > 1) {
               DFindDiaryPicAdapter(item.thumbnail_url.toMutableList()).apply {
                   // The preview receives img_url, not the thumbnail list, with the tapped index,
                   // so both lists are matched by position.
                   setOnItemClickListener { _, _, position ->
                       ImagePreviewUtils.loadPictures(context, position, item.img_url)
                   }
               }
           }else{
               DFindDiaryPicSingleAdapter(item.thumbnail_url.toMutableList()).apply {
                   // Same preview call as the grid branch, with position 0 for the lone image.
                   setOnItemClickListener { _, _, position ->
                       ImagePreviewUtils.loadPictures(context, position, item.img_url)
                   }
               }
           }
        }
        // Replacing the adapter on each bind drops the previous item's media from the recycled
        // row.
        recyclerView.adapter = picAdapter

        //发布时间
        holder.getView<TextView>(R.id.dFind_diary_tv_sendTime).text = item.create_date

        //收藏
        holder.getView<ImageView>(R.id.dFind_diary_img_collect).setImageResource(if(item.is_collected) R.drawable.icon_collect else R.drawable.icon_collect_off)

        //评论数量
        holder.getView<TextView>(R.id.dFind_diary_tv_comment).text = if(item.comment_count>0)item.comment_count.toString() else ""

        //点赞部分
        holder.getView<ImageView>(R.id.dFind_diary_img_finger).setImageResource(if(item.is_liked)R.drawable.icon_finger else R.drawable.icon_finger_off)
        // like_count is shown even when it is 0, unlike the comment count above, which is blank at
        // 0.
        holder.getView<TextView>(R.id.dFind_diary_tv_finger).text = item.like_count.toString()
        holder.getView<ConstraintLayout>(R.id.dFind_diary_likedGroupLayout).let { likeLayout ->
            val likeNameTv = holder.getView<TextView>(R.id.dFind_diary_tv_likedGroupName)
            // With liked users A and B and like_count 7, the names read "A,B" followed by the
            // suffix containing 7. Every name but the last gets a trailing comma, and each name is
            // colored and clickable on its own.
            if(item.liked.isNotEmpty()) {
                likeLayout.visibility = View.VISIBLE
                val spannableBuilder = SpannableStringUtils.getBuilder("")
                item.liked.forEachIndexed { likedIndex, liked ->
                    spannableBuilder.append(if(likedIndex == item.liked.lastIndex) liked.nickname else "${liked.nickname},")
                        .setForegroundColor(ContextCompat.getColor(context, R.color.btn_blue_normal))
                        .setClickSpan(object : ClickableSpan() {
                            // Drops the underline that ClickableSpan draws by default, leaving
                            // only the color.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }

                            // Opens WebActivity with a page address carrying the tapped user's
                            // openid and the current user's openid.
                            override fun onClick(widget: View) {
                                context.startActivity(
                                    Intent(context, WebActivity::class.java)
                                        .putExtra(
                                            "url",
                                            "https://diary.example/tmp/kitchen/food/diary?openid=${liked.openid}&my_openid=${KDApplication.appOpenid.value}"
                                        )
                                )
                            }
                        })
                }
                // The suffix uses the total like_count, which is independent of how many names
                // liked holds.
                spannableBuilder.append("等${item.like_count}人觉得很赞")
                likeNameTv.text = spannableBuilder.create()
                // Without LinkMovementMethod the TextView would not deliver taps to the
                // ClickableSpans.
                likeNameTv.movementMethod = LinkMovementMethod.getInstance()
            }else{
                // Hidden whenever liked is empty, whatever like_count says.
                likeLayout.visibility = View.GONE
            }
        }


        //子评论列表
        holder.getView<RecyclerView>(R.id.dFind_diary_commentRv).let {
            // The inner list refuses vertical scrolling, so vertical drags are left to the outer
            // feed.
            it.layoutManager = object : LinearLayoutManager(it.context,RecyclerView.VERTICAL,false){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            commentAdapter = DFindCommentAdapter(item.comment.toMutableList()).apply {
                // holder.adapterPosition is read at tap time, not at bind time, so it reflects
                // where the row is now if rows have shifted since binding.
                setOnItemClickListener { _, _, position ->
                    onCommentEventListener?.onclick(holder.adapterPosition,position)
                }
            }
            it.adapter = commentAdapter
        }
        // Read-more appears only above 3 comments: with a comment_count of 3 it is hidden, and
        // with 5 it is visible.
        holder.getView<TextView>(R.id.dFind_diary_tv_readMore).visibility = if(item.comment_count>3) View.VISIBLE else View.GONE
    }

    /**
     * Partial bind. Only the first payload is read, and each known string redraws one part from
     * the already-updated item without reloading images or rebuilding the nested lists. An unknown
     * string changes nothing.
     */
    override fun convert(holder: BaseViewHolder, item: AllMsg, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        when(payloads[0]){
            "subscribe" -> {
                holder.getView<ImageView>(R.id.dFind_diary_img_focusState).setBackgroundResource(if(item.is_subscribe) R.drawable.icon_focued else R.drawable.icon_focus)
            }
            "collect" -> {
                holder.getView<ImageView>(R.id.dFind_diary_img_collect).setImageResource(if(item.is_collected) R.drawable.icon_collect else R.drawable.icon_collect_off)
            }
            "comment" -> {
                // Only the count text is refreshed, and the nested comment list keeps the comments
                // from the last full bind.
                holder.getView<TextView>(R.id.dFind_diary_tv_comment).text = if(item.comment_count>0)item.comment_count.toString() else ""
            }
            "thumpUp" -> {
                holder.getView<ImageView>(R.id.dFind_diary_img_finger).setImageResource(if(item.is_liked)R.drawable.icon_finger else R.drawable.icon_finger_off)
                holder.getView<TextView>(R.id.dFind_diary_tv_finger).text = item.like_count.toString()
                // Built the same way as in the full bind, so the row looks identical after a
                // "thumpUp" refresh.
                holder.getView<ConstraintLayout>(R.id.dFind_diary_likedGroupLayout).let { likeLayout ->
                    val likeNameTv = holder.getView<TextView>(R.id.dFind_diary_tv_likedGroupName)
                    if(item.liked.isNotEmpty()) {
                        likeLayout.visibility = View.VISIBLE
                        val spannableBuilder = SpannableStringUtils.getBuilder("")
                        item.liked.forEachIndexed { likedIndex, liked ->
                            spannableBuilder.append(if(likedIndex == item.liked.lastIndex) liked.nickname else "${liked.nickname},")
                                .setForegroundColor(ContextCompat.getColor(context, R.color.btn_blue_normal))
                                .setClickSpan(object : ClickableSpan() {
                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        ds.isUnderlineText = false
                                    }

                                    override fun onClick(widget: View) {
                                        context.startActivity(
                                            Intent(context, WebActivity::class.java)
                                                .putExtra(
                                                    "url",
                                                    "https://diary.example/tmp/kitchen/food/diary?openid=${liked.openid}&my_openid=${KDApplication.appOpenid.value}"
                                                )
                                        )
                                    }
                                })
                        }
                        spannableBuilder.append("等${item.like_count}人觉得很赞")
                        likeNameTv.text = spannableBuilder.create()
                        likeNameTv.movementMethod = LinkMovementMethod.getInstance()
                    }else{
                        likeLayout.visibility = View.GONE
                    }
                }
            }
            "readMore-gone" -> {
                // The two read-more payloads set visibility directly instead of recomputing it
                // from comment_count.
                holder.getView<TextView>(R.id.dFind_diary_tv_readMore).visibility = View.GONE
            }
            "readMore-show" -> {
                holder.getView<TextView>(R.id.dFind_diary_tv_readMore).visibility = View.VISIBLE
            }

        }
    }
}
