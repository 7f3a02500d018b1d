/*
 * Decides the app's first screen. On launch it checks a stored privacy-consent flag. Without
 * consent it shows a dialog whose agree button saves the flag and opens HomeActivity. With
 * consent, a background coroutine picks a random ad from the Room table whose start/end window
 * contains now, then switches to the main thread to show its image, a tap target that opens
 * WebActivity, and a counting-down skip label. resumeFromADBack links the ad tap to onResume, so
 * coming back from the ad page also goes to HomeActivity through jumpToHomeActivity.
 */
package com.dalrafen.kitchendiary.functionGroup.splash

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.SPUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.ActivitySplashBinding
import com.dalrafen.kitchendiary.databinding.DialogPrivacyBinding
import com.dalrafen.kitchendiary.foundation.database.ADData
import com.dalrafen.kitchendiary.foundation.database.RoomDB
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private val TAG = SplashActivity::class.java.simpleName

    lateinit var binding: ActivitySplashBinding
    /**
     * Set only when the ad is tapped; onResume reads it so that returning from WebActivity
     * continues to HomeActivity instead of leaving the splash on screen.
     */
    var resumeFromADBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Same key that the dialog's agree button writes; it defaults to false, so a first launch
        // or an earlier rejection shows the dialog.
        val isAgree = SPUtils.getInstance().getBoolean("agree_privacy", false)
        if (isAgree) {
            // The database read runs off the main thread; with no active ad the splash stays 500
            // ms and then goes home.
            lifecycleScope.launch(Dispatchers.Default) {
                val adToShow = getShowAD()
                if (null != adToShow) {
                    Log.d(TAG, "展示页广告数据: $adToShow")
                    setADDataAndShow(adToShow)
                } else {
                    delay(500)
                    jumpToHomeActivity()
                }
            }
        } else {
            createPrivacyDialog()
        }
    }

    private suspend fun setADDataAndShow(adToShow: ADData) {

        // Views must be touched on the main thread, so all setup is relaunched there; the caller's
        // Default coroutine does not wait for it.
        lifecycleScope.launch(Dispatchers.Main) {
            // Auto-advance timer: the label changes at 1500, 2500 and 3500 ms, and the jump
            // happens at 3500 ms unless this job is cancelled first.
            val job =
                lifecycleScope.launch() {
                    delay(1500)
                    binding.splashTvSkip.text = "跳过 2"
                    delay(1000)
                    binding.splashTvSkip.text = "跳过 1"
                    delay(1000)
                    binding.splashTvSkip.text = "跳过 0"
                    jumpToHomeActivity()
                }
            binding.splashImgAd.apply {
                visibility = View.VISIBLE
                load(adToShow.image)
            }
            binding.splashLottieJump.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Set before starting WebActivity so that the onResume after the ad page
                    // closes sends the user home.
                    resumeFromADBack = true

                    try {
                        // Stops the countdown so HomeActivity is not started while the ad page is
                        // open.
                        job.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent = Intent(context, WebActivity::class.java)
                    // The openid parameter is appended with '&', so the stored ad URL is expected
                    // to already contain a query string.
                    intent.putExtra("url", adToShow.url + "&openid=${KDApplication.appOpenid.value}")
                    startActivity(intent)
                }
            }
            binding.splashTvSkip.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    lifecycleScope.launch {
                        jumpToHomeActivity()
                    }
                }
            }
        }
    }

    /**
     * Returns null when the table is empty, when no ad is inside its window, or when the read
     * throws; onCreate handles all three the same way.
     */
    private suspend fun getShowAD(): ADData? {
        try {
            val ads = RoomDB.getRoomDB(this.applicationContext as Application).adDao().getAll()
            val activeAds = mutableListOf<ADData>()
            val now = System.currentTimeMillis()
            for (a in ads) {
                // Both bounds are inclusive. date2ms yields 0 for an unparseable value, so a bad
                // start date passes the lower check, while a bad end date makes now <= 0 false and
                // drops the ad.
                if (now >= date2ms(a.start_data) && now <= date2ms(a.end_data)) {
                    activeAds.add(a)
                }
            }
            if (activeAds.isNotEmpty()) {
                Log.d(TAG, "本地数据库 广告页数据: $ads")
                // Uniform random pick among active ads; with three active ads, for example, each
                // index 0..2 is equally likely.
                val index = activeAds.indices.random()
                return activeAds[index]
            } else {
                Log.d(TAG, "本地数据库 无数据")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Parses the 'yyyy-MM-dd HH:mm:ss' pattern in the device's default time zone and returns epoch
     * milliseconds, or 0 if parsing fails.
     */
    private fun date2ms(data: String): Long {
        var timeMS = 0L
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            timeMS = simpleDateFormat.parse(data).time
        } catch (_: Exception) {
        }
        return timeMS
    }

    suspend fun jumpToHomeActivity() {
        startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
        // finish runs 100 ms after the start request; because of this suspend delay, every caller
        // must be inside a coroutine.
        delay(100)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate the flag is still false, so this branch acts only
        // after an ad click.
        if (resumeFromADBack) {
            lifecycleScope.launch {
                jumpToHomeActivity()
            }
        }
    }

    /**
     * Builds the consent dialog from dialog_privacy and wires its two buttons and two inline
     * links.
     */
    fun createPrivacyDialog() {

        AlertDialog.Builder(this, R.style.dialogBlackBG)
            .create().apply {
                val privacyBinding = DialogPrivacyBinding.bind(
                    this@SplashActivity.layoutInflater.inflate(
                        R.layout.dialog_privacy, null
                    )
                )
                setView(privacyBinding.root)
                // Touches outside the dialog do not dismiss it, leaving the buttons as the way to
                // continue.
                setCanceledOnTouchOutside(false)
                show()
                privacyBinding.btnDialogConfirm.setOnClickListener {
                    // Persisting before navigating means the next launch takes the ad path in
                    // onCreate.
                    SPUtils.getInstance().put("agree_privacy", true)
                    startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                    this@SplashActivity.lifecycleScope.launch {
                        delay(100)
                        finish()
                    }
                }
                privacyBinding.btnDialogReject.setOnClickListener {
                    // Rejecting stores nothing, so the dialog appears again on the next launch.
                    finish()
                }
                val linkText = SpannableString(privacyBinding.tvDialogClick.text)
                val userAgreementSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 点击时调用的方法，override
                        val intent = Intent(this@SplashActivity, WebActivity::class.java)
                        val url =
                            "https://docs.example/share/document-1?#"
                        intent.putExtra("url", url)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Removes the default link underline; the link color comes from the
                        // separate ForegroundColorSpan.
                        ds.isUnderlineText = false
                    }
                }
                val privacyPolicySpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(this@SplashActivity, WebActivity::class.java)
                        val url =
                            "https://docs.example/share/document-2?#"
                        intent.putExtra("url", url)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }
                // Fixed character offsets into the dialog's text: 9 to 15 becomes the
                // user-agreement link and 16 to the end becomes the privacy link. Editing that
                // text therefore requires updating these numbers and the matching color spans
                // below.
                linkText.setSpan(userAgreementSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                linkText.setSpan(privacyPolicySpan, 16, privacyBinding.tvDialogClick.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                linkText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(this@SplashActivity, R.color.main_color)
                    ), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                linkText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(this@SplashActivity, R.color.main_color)
                    ), 16, privacyBinding.tvDialogClick.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                privacyBinding.tvDialogClick.apply {
                    // Without LinkMovementMethod the ClickableSpans would not receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    text = linkText
                    // A transparent highlight avoids a colored box over a link while it is
                    // pressed.
                    highlightColor = ContextCompat.getColor(this@SplashActivity, R.color.transparent)
                }
            }
    }

}
