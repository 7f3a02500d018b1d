/*
 * Checks the launch flow, in which the launcher intent opens SplashActivity. On a first run the
 * splash asks for privacy consent. On later runs it shows a stored ad with a skip countdown before
 * going to HomeActivity. setUp pauses the choreographer, so time moves only through runFor and
 * waitUntil, and the countdown advances only when a test lets it. Every activity built through
 * open is recorded and torn down in tearDown. Ads are read from and written to the Room database
 * on a separate single-thread executor rather than on the test thread.
 */
package com.dalrafen.kitchendiary.functionGroup.splash

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.foundation.database.RoomDB
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.freshStart
import com.dalrafen.kitchendiary.homeGroup.runFor
import com.dalrafen.kitchendiary.homeGroup.visibleTexts
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<KDApplication>()

    /**
     * Controllers of every activity the test built, so tearDown can pause, stop and destroy each
     * one.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()

    @After
    fun tearDown() {
        // Takes each screen through pause, stop and destroy in lifecycle order, so screens built
        // here don't outlive the test.
        opened.forEach { it.pause().stop().destroy() }
    }

    @Before
    fun setUp() {
        TestServer.reset()
        freshStart()
        // frames then come only with the time the test lets pass: screens an earlier test left
        // animating can't move the clock, and the countdown runs on it
        ShadowChoreographer.setPaused(true)
    }

    /** What a phone's launcher does: start the manifest's launcher activity. */
    private fun launch(): SplashActivity {
        // Asks the package manager for the launch intent, so the test also checks that the
        // manifest's launcher entry is SplashActivity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return open(SplashActivity::class.java, intent)
    }

    /**
     * The newest dialog cast to AlertDialog, or null when there is none or it is no longer
     * showing.
     */
    private fun privacyDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }

    /**
     * Pops the next intent the activity started, so each call uses one up.
     */
    private fun started(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    /**
     * Runs the Room query on a new single-thread executor and blocks until it returns the count.
     */
    private fun storedAds() = Executors.newSingleThreadExecutor().submit<Int> { RoomDB.getRoomDB(app).adDao().getAll().size }.get()

    @Test
    fun firstLaunchAsksPrivacyConsentAndConfirmOpensHomeWithFourTabs() {
        val splash = launch()
        // 100 ms of looper time lets the splash put up its consent dialog.
        runFor(100)
        val dialog = privacyDialog()!!
        assertEquals(listOf("欢迎使用厨房日记", "请您仔细阅读并了解《用户协议》和《隐私政策》", "不同意", "同意"),
            visibleTexts(dialog.window!!.decorView))

        // the two agreement links
        val click = dialog.findViewById<TextView>(R.id.tv_dialog_click)!!
        val text = click.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Each link's onClick starts a page whose url extra is numbered by the link's 1-based
        // position.
        links.forEachIndexed { i, link ->
            link.onClick(click)
            assertEquals("https://docs.example/share/document-${i + 1}?#", started(splash)!!.getStringExtra("url"))
        }

        dialog.findViewById<View>(R.id.btn_dialog_confirm)!!.performClick()
        runFor(200)
        // Confirm stores agree_privacy as true, finishes the splash and starts HomeActivity.
        assertTrue(SPUtils.getInstance().getBoolean("agree_privacy"))
        assertTrue(splash.isFinishing)
        val next = started(splash)!!
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        val home = open(HomeActivity::class.java, next)
        runFor(100)
        // The pager has four pages, while the bottom bar shows five labels. Community is selected
        // first.
        assertEquals(4, home.binding.homeViewPager.adapter!!.itemCount)
        val tabs = visibleTexts(home.binding.homeBottomLayout)
        assertEquals(listOf("社区", "蒸烤助手", "发日记", "发现", "我的"), tabs)
        assertTrue(home.binding.homeBottomTvCommunity.isSelected)
    }

    @Test
    fun rejectClosesTheAppAndTheNextLaunchAsksAgain() {
        val splash = launch()
        runFor(100)
        // Reject finishes the splash without starting anything and leaves agree_privacy false, so
        // the next launch asks again.
        privacyDialog()!!.findViewById<View>(R.id.btn_dialog_reject)!!.performClick()
        assertTrue(splash.isFinishing)
        assertNull(started(splash))
        assertFalse(SPUtils.getInstance().getBoolean("agree_privacy"))

        launch()
        runFor(100)
        assertTrue(privacyDialog()!!.findViewById<View>(R.id.btn_dialog_confirm)!!.isShown)
    }

    @Test
    fun laterLaunchesShowTheAdsThatHomeStoredThenSkipGoesHome() {
        SPUtils.getInstance().put("agree_privacy", true)
        // no ad stored yet: no dialog, home after a short wait
        val first = launch()
        // Polls until the splash has started an activity. With no ad stored, it does so without
        // showing a dialog.
        waitUntil { shadowOf(first).peekNextStartedActivity() != null }
        assertNull(ShadowDialog.getLatestDialog())
        val home = started(first)!!
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // home fetches the server's ads and keeps them for the next launch
        open(HomeActivity::class.java, home)
        waitUntil { storedAds() == 1 }

        val splash = launch()
        waitUntil { splash.binding.splashImgAd.isShown }
        assertTrue(splash.binding.splashLottieJump.isShown)
        // After 1.6 s of looper time the skip label shows 2 left. Tapping skip then goes straight
        // home.
        runFor(1600)
        assertEquals("跳过 2", splash.binding.splashTvSkip.text.toString())
        splash.binding.splashTvSkip.performClick()
        runFor(200)
        assertEquals(HomeActivity::class.java.name, started(splash)!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun tapOnTheAdOpensItsPageAndComingBackGoesHome() {
        SPUtils.getInstance().put("agree_privacy", true)
        TestServer.loginAs("u-ad")
        Executors.newSingleThreadExecutor().submit {
            // An ad whose start and end enclose the present, stored before the splash starts, so
            // this launch has one to show.
            RoomDB.getRoomDB(app).adDao().insertAll(listOf(com.dalrafen.kitchendiary.foundation.database.ADData().apply {
                id = 7; image = TestServer.baseUrl + "tmp/static/img/ad.png"; url = "https://h5.service.example/ad?code=1"
                start_data = "2020-01-01 00:00:00"; end_data = "2099-01-01 00:00:00"
            }))
        }.get()
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup().also { opened += it }
        val splash = controller.get()
        waitUntil { splash.binding.splashLottieJump.isShown }
        splash.binding.splashLottieJump.performClick()
        val page = started(splash)!!
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // The ad page's url gets the logged-in openid appended as a query parameter.
        assertEquals("https://h5.service.example/ad?code=1&openid=u-ad", page.getStringExtra("url"))
        runFor(4000) // the countdown no longer goes home
        assertNull(started(splash))
        // Pausing and resuming, as coming back from the ad page does, is what now sends the splash
        // home.
        controller.pause().resume()
        runFor(200)
        assertEquals(HomeActivity::class.java.name, started(splash)!!.component!!.className)
    }
}
