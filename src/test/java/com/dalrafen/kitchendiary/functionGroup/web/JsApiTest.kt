/*
 * Drives each method of the JsApi object that WebActivity registers on its WebView under the name
 * jsapi, and checks how the app responds. The checks cover which activity is started and with
 * which extras, whether the web page finishes, what the share library last shared, which dialog
 * shows, and which app-wide LiveData values change. setUp opens a fresh WebActivity as a signed-in
 * user and takes the bridge object from the shadow WebView, so every test starts with an empty
 * queue of started intents. Calls whose effect appears on the main looper are made through
 * onBridge, which runs them on another thread and then drains the looper before the test looks.
 */
package com.dalrafen.kitchendiary.functionGroup.web

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.createCookBook.CreateCookBookActivity
import com.dalrafen.kitchendiary.functionGroup.createCookBook.draft.CookBookDraftActivity
import com.dalrafen.kitchendiary.functionGroup.createDiary.CreateDiaryActivity
import com.dalrafen.kitchendiary.functionGroup.video.PipVideoActivity
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

/** Each method of window.jsapi called as a page calls it, on the object WebActivity registers. */
@RunWith(RobolectricTestRunner::class)
class JsApiTest {
    private lateinit var activity: WebActivity
    private lateinit var jsapi: JsApi

    @Before
    fun setUp() {
        // Any openid other than the guest value tmp_user is treated as signed in here;
        // aGuestIsSentToLogin switches to tmp_user to reach the login path.
        KDApplication.appOpenid.value = "o-js-1"
        activity = openWeb("https://kitchen.example/tmp/kitchen/home")
        // The shadow keeps what was passed to addJavascriptInterface, so this is the instance a
        // page reaches as window.jsapi; the cast fails setup if that name holds anything else.
        jsapi = shadowOf(activity.binding.webWebView).getJavascriptInterface("jsapi") as JsApi
    }

    /**
     * Pops the oldest started intent, so each assertOpens consumes exactly one launch and the next
     * call sees the following one; it is null when nothing was started.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Returns the popped intent so callers can go on to check its extras; a missing component
     * fails the comparison as well.
     */
    private fun assertOpens(cls: Class<*>): Intent = started().also { assertEquals(cls.name, it.component?.className) }

    /** A page's calls come on the WebView's bridge thread. */
    private fun onBridge(call: () -> Unit) {
        // join makes the call finish before the looper is drained, and idle then runs whatever the
        // call posted to the main looper, so the assertions see its effect.
        thread { call() }.join()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun latestDialogShowing() = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun editorsOpenWithTheirExtras() {
        // With a topic argument the diary editor gets it as the topic extra; the no-argument call
        // after it must leave that extra out entirely, not set it empty.
        jsapi.openPictures("#早餐打卡#")
        assertEquals("#早餐打卡#", assertOpens(CreateDiaryActivity::class.java).getStringExtra("topic"))
        jsapi.openPictures()
        assertFalse(assertOpens(CreateDiaryActivity::class.java).hasExtra("topic"))
        jsapi.openDraftsActivity()
        assertOpens(CookBookDraftActivity::class.java)
        jsapi.publishRecipe()
        assertOpens(CreateCookBookActivity::class.java)
        // The two-string overload passes a title and an edit url; the title-and-boolean overload
        // below sets the acp flag instead.
        jsapi.publishRecipe("红烧肉", "https://kitchen.example/tmp/kitchen/edit/5")
        assertOpens(CreateCookBookActivity::class.java).let {
            assertEquals("红烧肉", it.getStringExtra("title"))
            assertEquals("https://kitchen.example/tmp/kitchen/edit/5", it.getStringExtra("url"))
        }
        jsapi.publishRecipe("空气炸锅鸡翅", true)
        assertOpens(CreateCookBookActivity::class.java).let {
            assertEquals("空气炸锅鸡翅", it.getStringExtra("title"))
            assertTrue(it.getBooleanExtra("acp", false))
        }
        // For a signed-in user none of these launches closes the web page, unlike the login
        // redirect.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aGuestIsSentToLogin() {
        // tmp_user is the guest openid, so publishRecipe sends the user to login and the web page
        // finishes.
        KDApplication.appOpenid.value = "tmp_user"
        jsapi.publishRecipe()
        assertOpens(WXEntryActivity::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherScreensOpenWithTheirUrl() {
        jsapi.openPipVideoPage("https://video.example/v/1.mp4")
        assertEquals("https://video.example/v/1.mp4", assertOpens(PipVideoActivity::class.java).getStringExtra("url"))
        jsapi.openUrlNewWindow("https://kitchen.example/tmp/kitchen/topic/2")
        assertEquals("https://kitchen.example/tmp/kitchen/topic/2", assertOpens(WebActivity::class.java).getStringExtra("url"))
        // showLogin finishes the web page, as the guest redirect does.
        jsapi.showLogin()
        assertOpens(WXEntryActivity::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharingUsesThePayloadThePageGave() {
        jsapi.shareMsg("红烧肉", "好吃不腻", "https://kitchen.example/tmp/kitchen/cookbook/5", "https://img.example/5.jpg")
        // The payload stored by the first call must survive this one, as the WEIXIN assertions
        // below prove.
        jsapi.shareMsg("x", "y", "https://z.example", "error") // ignored
        onBridge { jsapi.quickOpenShare() }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // the board: QQ, 微信, 朋友圈
        // The url and title come from the first shareMsg call, so the share board reuses the
        // stored payload rather than taking new arguments.
        ShareAction.getLastShared().let {
            assertEquals(SHARE_MEDIA.WEIXIN, it.platform)
            assertEquals("https://kitchen.example/tmp/kitchen/cookbook/5", (it.media as UMWeb).toUrl())
            assertEquals("红烧肉", it.media.title)
        }

        // activityShare takes the platform by its SHARE_MEDIA name and shares directly, with no
        // board item to click.
        jsapi.activityShare("https://img.example/a.jpg", "https://kitchen.example/tmp/kitchen/act/1", "来参加", "周末活动", "WEIXIN_CIRCLE")
        val shared = ShareAction.getLastShared()
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform)
        assertEquals("https://kitchen.example/tmp/kitchen/act/1", (shared.media as UMWeb).toUrl())
    }

    @Test
    fun aQuickImageShareSendsThePictureToTheNamedPlatformOnly() {
        onBridge { jsapi.shareQuickImg("WEIXIN_CIRCLE", "https://img.example/poster.jpg") }
        val shared = ShareAction.getLastShared()
        // On the named platform the media is an image carrying the given url, not a web link.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform)
        assertEquals("https://img.example/poster.jpg", (shared.media as UMImage).url)

        onBridge { jsapi.shareQuickImg("QQ", "https://img.example/other.jpg") }
        // assertSame shows that the QQ call shared nothing: the last share is still the object
        // from the first call.
        assertSame(shared, ShareAction.getLastShared())
    }

    @Test
    fun previewLaunchAppAndVersion() {
        // The argument is JSON holding the current url and the list of urls; the test only checks
        // that a dialog shows.
        onBridge { jsapi.preImage("""{"current":"https://img.example/big.jpg","urls":["https://img.example/big.jpg"]}""") }
        latestDialogShowing()

        onBridge {
            jsapi.launchOtherApp("好菜App", "com.example.notinstalled", "https://img.example/logo.png",
                "https://download.example/app.apk", "open")
        }
        // The package is not present on the test device, so the download dialog shows, and its
        // text names the app given as the first argument.
        val dialog = latestDialogShowing()
        assertTrue(dialog.findViewById<TextView>(R.id.dialog_tp_download_tv_content).text.contains("好菜App"))

        // Compared as a fixed string, so this assertion must be updated whenever the value that
        // getAppVersion reports changes.
        assertEquals("3.0.425", jsapi.getAppVersion())
    }

    @Test
    fun refreshAndCloseReachTheirTargets() {
        jsapi.refreshHomePage("minePage")
        jsapi.refreshHomePage("findPage")
        // Idling first lets values set with postValue by either call arrive before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("refresh", KDApplication.refreshMinePage.value)
        assertEquals("refresh", KDApplication.refreshFindFragment.value)

        // closeWebViewTank finishes the page it is called on, so finishPublishActivity is tried on
        // a second WebActivity that is not already finishing.
        jsapi.closeWebViewTank()
        assertTrue(activity.isFinishing)
        val other = openWeb("https://kitchen.example/tmp/kitchen/publish/done")
        (shadowOf(other.binding.webWebView).getJavascriptInterface("jsapi") as JsApi).finishPublishActivity()
        assertTrue(other.isFinishing)
    }
}
