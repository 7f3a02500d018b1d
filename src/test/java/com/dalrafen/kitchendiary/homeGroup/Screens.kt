package com.dalrafen.kitchendiary.homeGroup

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.dalrafen.kitchendiary.KDApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The texts a user sees under root, in screen order (an empty field shows its hint in brackets);
 * onScreen false also takes views that aren't laid out on the screen (a toast's).
 */
fun visibleTexts(root: View, onScreen: Boolean = true): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE || onScreen && !v.getGlobalVisibleRect(Rect())) return
        if (v is EditText && v.text.isEmpty() && !v.hint.isNullOrEmpty()) out += "[${v.hint}]"
        else if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

fun latestToast(): String = ShadowToast.getLatestToast()?.view?.let { visibleTexts(it, false).joinToString() } ?: ""

/** Lets ms pass on the main looper's clock (delays, animations, frames), in steps that leave replies time to come in. */
fun runFor(ms: Long) {
    repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/**
 * A first start of the app: SPUtils keeps the preferences of an earlier test's application, so
 * the login that test left there is dropped.
 */
fun freshStart() {
    SPUtils.getInstance().clear()
    KDApplication.appOpenid.value = "tmp_user"
}
