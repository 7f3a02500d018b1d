/*
 * Exercises the settings screen and the my-tags and about pages it swaps in, against the test
 * server. setUp resets the server, makes the app a fresh guest and clears the static refresh
 * values. Each test then builds SettingActivity and taps views by id. click idles the main looper
 * after each tap, so a page swapped in by the tap is in place before the next lookup. nextStarted
 * reads intents from the application's shadow, so it sees activity starts made from any screen in
 * the test. Login state comes from TestServer.loginAs or SPUtils, and logout is checked against
 * both the static openid and the stored preferences.
 */
package com.dalrafen.kitchendiary.functionGroup.setting

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.freshStart
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.MineFragment
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The settings screen (started from Mine's settings button) with its my-tags and about pages. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

    /**
     * A getter, so each use asks ApplicationProvider again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        TestServer.reset()
        freshStart() // a fresh guest; KDApplication's values are static: no refresh pending either
        KDApplication.refreshFindAndMinePage.value = ""
        KDApplication.refreshMinePage.value = ""
    }

    private fun openSettings(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Taps a view of the current activity by id and drains the main looper, so a page swapped in
     * by the tap exists before the next findViewById.
     */
    private fun SettingActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun SettingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        // A 4096-byte file in the cache directory makes the shown size more than 0MB before the
        // clear. After the clear the file is gone and the label reads 0MB.
        val cached = File(app.cacheDir, "img.cache").apply { writeBytes(ByteArray(4096)) }
        val settings = openSettings()
        assertNotEquals("0MB", settings.text(R.id.setting_tv_cacheSize))
        settings.click(R.id.setting_clearCache)
        assertFalse(cached.exists())
        assertEquals("0MB", settings.text(R.id.setting_tv_cacheSize))
    }

    @Test
    fun updateCheckPromptsOnlyForANewerVersionOnTheServer() {
        val settings = openSettings()
        assertEquals("3.0.425", settings.text(R.id.setting_tv_version))

        // The server's update file first carries the app's own version code, 324, so a check must
        // bring up neither an upgrade dialog nor a toast.
        settings.click(R.id.setting_tv_updateCheck) // the server's file has this app's version (324)
        val end = System.currentTimeMillis() + 2000
        // There is no event to wait for when nothing should appear. So the looper is drained every
        // 20 ms for two seconds of wall time before checking that nothing came up.
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNull(ShadowToast.getLatestToast())

        // With the server's version code raised to 325, one above the app's, tapping the version
        // label also runs the check and asks to upgrade.
        TestServer.state { setUpdateVersionCode(325) }
        settings.click(R.id.setting_tv_version)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("是否升级到3.0.425版本？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test
    fun myTagsNeedOneAndKeepTheChosenOnes() {
        val settings = openSettings()
        // A guest is sent to WXEntryActivity instead of the tag page.
        settings.click(R.id.setting_tv_myTag) // a guest logs in first
        assertEquals(WXEntryActivity::class.java.name, nextStarted().component?.className)
        settings.finish()

        TestServer.loginAs("u1")
        val again = openSettings()
        again.click(R.id.setting_tv_myTag)
        // Creating with no tag chosen shows the need-at-least-one hint. After tags 0 and 3 are
        // chosen, creating again closes the tag page and the settings title is back.
        again.click(R.id.myTag_bt_create)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.myTag_tv_leastOne).visibility)
        again.click(R.id.tag_imageView)
        again.click(R.id.tag_imageView3)
        again.click(R.id.myTag_bt_create)
        assertNull(again.findViewById<View>(R.id.myTag_bt_create))
        assertEquals("设置", again.text(R.id.setting_tv_title))

        again.click(R.id.setting_tv_myTag)
        // On reopening, the four tag views in order 0 to 3 show the saved choice through their
        // selected state.
        val tags = listOf(R.id.tag_imageView, R.id.tag_imageView1, R.id.tag_imageView2, R.id.tag_imageView3)
            .map { again.findViewById<View>(it).isSelected }
        assertEquals(listOf(true, false, false, true), tags)
        // Back closes the tag page as well.
        again.click(R.id.myTag_img_back)
        assertNull(again.findViewById<View>(R.id.myTag_bt_create))
    }

    @Test
    fun logoutReturnsTheAppToTheGuestAndForgetsTheStoredLogin() {
        // Puts a token and an openid into preferences, so the test can check that logout removes
        // the token.
        SPUtils.getInstance().put("access_token", "t-1")
        SPUtils.getInstance().put("openid", "u1")
        TestServer.loginAs("u1", "小厨")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.homeBottomMineLayout.performClick()
        idle()
        // The Mine tab's fragment is found by type. Its user name label is watched for the
        // nickname and, after logout, for the guest name.
        val mine = home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        val name = mine.findViewById<TextView>(R.id.mine_tv_userName)
        waitUntil { name.text == "小厨" }

        // Creates web storage folders under filesDir, which must all be gone after logout.
        val webStorage = listOf("web", "app_webview", "databases").map { File(app.filesDir, it).apply { mkdirs() } }
        val settings = openSettings()
        assertEquals("退出登录", settings.text(R.id.setting_tv_login))
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.setting_tv_logout).visibility)
        settings.click(R.id.setting_tv_logout)
        // The logout dialog's confirm button is found by id in the alert dialog's custom layout.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.dialog_bc_bt_confirm).performClick()
        idle()
        assertTrue(settings.isFinishing)
        assertEquals("tmp_user", KDApplication.appOpenid.value)
        assertFalse(SPUtils.getInstance().contains("access_token"))
        assertTrue(webStorage.none { it.exists() })

        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); name.text == "厨房客人" }
        // Reading openid with tmp_user as the default passes whether the key was set to tmp_user
        // or removed.
        assertEquals("tmp_user", SPUtils.getInstance().getString("openid", "tmp_user"))
        val guest = openSettings()
        assertEquals("登录", guest.text(R.id.setting_tv_login))
        // A guest sees the login label with the logout row invisible. Tapping login opens
        // WXEntryActivity and finishes settings.
        assertEquals(View.INVISIBLE, guest.findViewById<View>(R.id.setting_tv_logout).visibility)
        guest.click(R.id.setting_tv_login)
        assertEquals(WXEntryActivity::class.java.name, nextStarted().component?.className)
        assertTrue(guest.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionAndOpensItsPages() {
        TestServer.loginAs("u1")
        val settings = openSettings()
        // My data opens a web page whose url carries the logged-in openid as a query parameter.
        settings.click(R.id.setting_tv_myData)
        assertEquals("https://wechat.vendor.example/static/html/setting/user_info.html?openid=u1",
            nextStarted().getStringExtra("url"))
        settings.click(R.id.setting_tv_aboutKD)
        assertEquals("v3.0.425", settings.text(R.id.aboutKD_tv_version))
        // A long press on the logo shows the openid field, filled with the current user's openid.
        settings.findViewById<View>(R.id.aboutKD_img_logo).performLongClick()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.aboutKD_et_openid).visibility)
        assertEquals("u1", settings.text(R.id.aboutKD_et_openid))

        // Taps each about link in turn and collects the url extra of the WebActivity it starts.
        // The order is user agreement, privacy policy, about us.
        val pages = listOf(R.id.aboutKD_tv_userProtocol, R.id.aboutKD_tv_privateProtocol, R.id.aboutKD_tv_aboutUs).map {
            settings.click(it)
            nextStarted().also { i -> assertEquals(WebActivity::class.java.name, i.component?.className) }.getStringExtra("url")
        }
        assertEquals(listOf(
            "https://docs.example/docs/share/067ac1d8-78e8-481f-9da6-c47cb7e81e2c?#",
            "https://docs.example/docs/share/8cd87398-3c4b-4dfc-8e1a-a8552d0122ca?#",
            "https://articles.example/s?mid=1#wechat_redirect"), pages)
        settings.click(R.id.aboutKD_img_back)
        assertEquals("设置", settings.text(R.id.setting_tv_title))
    }
}
