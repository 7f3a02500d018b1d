/*
 * Binds each CommentData row into one TextView as a single styled line with clickable parts.
 * convert chooses a layout from from_user: an empty value means a plain comment, and anything else
 * means a reply that names both users. Tapping a name opens WebActivity with a url built from that
 * user's openid and the app's own openid. Tapping the comment text goes to the adapter's
 * item-click handling with the row's position. The TextView needs LinkMovementMethod for any of
 * these spans to receive taps.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover.find

import android.content.Intent
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.CommentData
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.kaida.library.Utils.SpannableStringUtils

class DFindCommentAdapter(list: MutableList<CommentData>) :
    BaseQuickAdapter<CommentData, BaseViewHolder>(R.layout.item_diary_comment_rv, list) {
    override fun convert(holder: BaseViewHolder, item: CommentData) {
        val tvComment = holder.getView<TextView>(R.id.item_dFind_diary_tv_comment)
        // Example: nickname "A" and comment "hi" give "A : hi". Only an exactly empty from_user
        // takes this branch.
        if (item.from_user == "") {
            //直接评论，不是回复
            tvComment.text = SpannableStringUtils.getBuilder("")
                .append(item.nickname)
                .setForegroundColor(ContextCompat.getColor(context, R.color.btn_blue_normal))
                .setClickSpan(object : ClickableSpan() {
                    // super applies the default link styling, including the underline, and the
                    // underline is then switched off.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        context.startActivity(
                            Intent(context, WebActivity::class.java).apply {
                                // The url carries the commenter's openid together with the current
                                // app user's openid from KDApplication.
                                putExtra("url", "https://wechat.diary-service.example/tmp/kitchen/food/diary?openid=" + item.openid + "&my_openid=" + KDApplication.appOpenid.value)
                            }
                        )
                    }
                })
                .append(" : ")
                .append(item.comment)
                .setForegroundColor(ContextCompat.getColor(context, R.color.text_gray_normal))
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The color is reset because super sets the paint to the link color;
                        // without this line the comment text would not draw in gray.
                        ds.color = ContextCompat.getColor(context, R.color.text_gray_normal)
                        ds.isUnderlineText = false
                    }

                    override fun onClick(v: View) {
                        // adapterPosition is -1 if the holder is no longer bound to a row when the
                        // tap arrives.
                        setOnItemClick(v,holder.adapterPosition)
                    }
                })
                .create()
            // Without LinkMovementMethod the ClickableSpans still draw but never receive clicks.
            holder.getView<TextView>(R.id.item_dFind_diary_tv_comment).movementMethod = LinkMovementMethod.getInstance()
        } else {
            // Reply layout: nickname "A", from_user "B" and comment "ok" give A, the reply word,
            // B, then " :ok". The separator here has no space after the colon, unlike the direct
            // case.
            tvComment.text = SpannableStringUtils.getBuilder("")
                .append(item.nickname)
                .setForegroundColor(ContextCompat.getColor(context, R.color.btn_blue_normal))
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        context.startActivity(
                            Intent(context, WebActivity::class.java).apply {
                                putExtra("url", "https://wechat.diary-service.example/tmp/kitchen/food/diary?openid=" + item.openid + "&my_openid=" + KDApplication.appOpenid.value)
                            }
                        )
                    }
                })
                .append(" 回复 ")
                .append(item.from_user)
                .setForegroundColor(ContextCompat.getColor(context, R.color.btn_blue_normal))
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        context.startActivity(
                            Intent(context, WebActivity::class.java).apply {
                                // This span points at the user being replied to, so it uses
                                // from_openid rather than openid.
                                putExtra("url", "https://wechat.diary-service.example/tmp/kitchen/food/diary?openid=" + item.from_openid + "&my_openid=" + KDApplication.appOpenid.value)
                            }
                        )
                    }
                })
                .append(" :")
                .append(item.comment)
                .setForegroundColor(ContextCompat.getColor(context, R.color.text_gray_normal))
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.text_gray_normal)
                        ds.isUnderlineText = false
                    }

                    override fun onClick(v: View) {
                        setOnItemClick(v,holder.adapterPosition)
                    }
                })
                .create()
            holder.getView<TextView>(R.id.item_dFind_diary_tv_comment).movementMethod = LinkMovementMethod.getInstance()
        }
    }

}
