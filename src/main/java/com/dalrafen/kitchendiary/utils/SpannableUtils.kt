/*
 * Turns diary text into styled text in which "#topic#" markers become blue links without
 * underlines, each opening that topic's web page in WebActivity with the openid attached. It also
 * sets the TextView's movement method, without which the spans would be drawn but would not react
 * to taps. The caller still has to put the returned text on the view.
 */
package com.dalrafen.kitchendiary.utils

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.AllMsg
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity

object SpannableUtils {

    /**
     * The diary text with each "#topic#" marker of the diary's topic_list shown as a link to that
     * topic's page; markers that name no topic of the diary stay plain text.
     */
    fun analysisTextView(content: String, tv: TextView, item: AllMsg, context: Context, openid: String?): CharSequence {
        val builder = SpannableStringBuilder(content)
        // The pattern needs non-empty text between two # signs, so "#a#b#" yields only "#a#", and
        // "##" matches nothing.
        Regex("#([^#]+)#").findAll(content).forEach { marker ->
            val topic = item.topic_list.firstOrNull { it.topic_content == marker.groupValues[1] } ?: return@forEach
            // The span covers the whole marker, both # signs included; range.last is inclusive,
            // hence the +1 for the exclusive end.
            builder.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.btn_blue_normal)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    context.startActivity(
                        Intent(context, WebActivity::class.java)
                            .putExtra("url", "https://h5.recipes.example/tmp/topic/${topic.topic_id}?code=123&openid=$openid")
                    )
                }
            }, marker.range.first, marker.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv.movementMethod = LinkMovementMethod.getInstance()
        return builder
    }
}
