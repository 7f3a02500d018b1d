/*
 * Exercises WebActivity under Robolectric: the openid cookie and bridge set up at start, title and
 * progress from the chrome client, link routing in shouldOverrideUrlLoading, which pages get
 * window.jsapi, the error page, back handling, the long-press and file-chooser paths,
 * push-notification intents, an asset page, and ExternalLinkTipsActivity. webRequest builds the
 * request a WebView would hand its client, and openWeb builds and starts the activity the way
 * callers do; JsApiTest uses both as well. The tests act through the shadow WebView: they call the
 * registered clients directly and push history entries by hand, so that back and url have entries
 * to work on.
 */
package com.dalrafen.kitchendiary.functionGroup.web

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.databinding.ActivityExternalLinkTipsBinding
import com.dalrafen.kitchendiary.functionGroup.createCookBook.CreateCookBookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.io.File

/** A request as the WebView hands it to its WebViewClient. */
fun webRequest(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
    // Only the url and the main-frame flag vary; every other answer describes a user-tapped GET
    // with no headers.
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** WebActivity opened as its ~40 callers open it (extra "url"), or with another intent. */
fun openWeb(url: String? = null, intent: Intent? = null): WebActivity {
    val ctx = ApplicationProvider.getApplicationContext<Context>()
    // An explicit intent wins and url is then ignored; otherwise url goes into the url extra, even
    // when it is null.
    val i = intent ?: Intent(ctx, WebActivity::class.java).putExtra("url", url)
    // setup runs create, start, resume and visible, so by the time this returns the WebView has
    // already been asked to load the first url.
    return Robolectric.buildActivity(WebActivity::class.java, i).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * The code query parameter is part of the page url, and tests compare lastLoadedUrl with this
     * whole string.
     */
    private val page = "https://kitchen.example/tmp/kitchen/home?code=123"

    @Before
    fun setUp() {
        // A signed-in openid; the cookie test expects exactly this value in the openid cookie.
        KDApplication.appOpenid.value = "o-web-1"
    }

    private fun shadowWeb(a: WebActivity) = shadowOf(a.binding.webWebView)

    @Test
    fun loadsTheUrlWithTheOpenidCookieAndShowsTitleAndProgress() {
        val a = openWeb(page)
        assertEquals(page, shadowWeb(a).lastLoadedUrl)
        // The cookie is read for a host other than the page's own, so the test requires the openid
        // cookie to reach that host as well.
        val cookies = CookieManager.getInstance().getCookie("https://portal.example/")
        // Splitting on the separator yields name=value pairs, and passing the whole cookie string
        // as the message shows it when the check fails.
        assertTrue(cookies, cookies.split("; ").contains("openid=o-web-1"))
        assertTrue(shadowWeb(a).getJavascriptInterface("jsapi") is JsApi)

        val chrome = shadowWeb(a).webChromeClient
        chrome.onReceivedTitle(a.binding.webWebView, "今日菜谱")
        assertEquals("今日菜谱", a.binding.webTvTitle.text.toString())
        // A long title leaves the title view empty rather than shortened.
        chrome.onReceivedTitle(a.binding.webWebView, "一个超过二十个字的很长很长很长很长很长的网页标题")
        assertEquals("", a.binding.webTvTitle.text.toString())
        chrome.onProgressChanged(a.binding.webWebView, 60)
        // The progress bar takes the value from onProgressChanged unchanged.
        assertEquals(60, a.binding.webProgress.progress)
    }

    @Test
    fun linksAreRoutedByWhatTheyHold() {
        val a = openWeb(page)
        val web = a.binding.webWebView
        val client = shadowWeb(a).webViewClient

        // publishing a cookbook opens the editor, the page stays
        assertTrue(client.shouldOverrideUrlLoading(web, webRequest("https://kitchen.example/tmp/kitchen/publish/cookbook?code=1")))
        assertEquals(CreateCookBookActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        assertEquals(page, shadowWeb(a).lastLoadedUrl)

        // a "douguo" link goes to the external-link screen
        val outside = "https://m.douguo.example/jump?url=https://m.douguo.example/recipe/9"
        // The whole link, nested url query included, is handed to the tips screen unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web, webRequest(outside)))
        val tips = shadowOf(a).nextStartedActivity
        assertEquals(ExternalLinkTipsActivity::class.java.name, tips.component?.className)
        assertEquals(outside, tips.getStringExtra("url"))

        // any other link loads in place
        val next = "https://kitchen.example/tmp/kitchen/detail/7"
        // This also returns true: the client loads the link itself, so lastLoadedUrl changes and
        // no activity starts.
        assertTrue(client.shouldOverrideUrlLoading(web, webRequest(next)))
        assertEquals(next, shadowWeb(a).lastLoadedUrl)
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun onlyPagesOfTheOpeningSiteGetTheBridge() {
        val a = openWeb(page)
        val web = a.binding.webWebView
        // Entries are pushed by hand so that back has an earlier page to return to.
        shadowWeb(a).pushEntryToHistory(page)
        // a link to another site loads without window.jsapi; back on the app's page it has it again
        val outside = "https://news.example/today"
        shadowWeb(a).webViewClient.shouldOverrideUrlLoading(web, webRequest(outside))
        shadowWeb(a).pushEntryToHistory(outside)
        assertEquals(outside, shadowWeb(a).lastLoadedUrl)
        // The bridge is removed while another site's page is loaded, and back on the opening
        // site's page it is registered again.
        assertNull(shadowWeb(a).getJavascriptInterface("jsapi"))
        // With an earlier entry in history, the title-bar back button goes back instead of
        // finishing.
        a.binding.webImgBack.performClick()
        assertEquals(page, web.url)
        val jsapi = shadowWeb(a).getJavascriptInterface("jsapi") as JsApi

        // a new window the page opens: with the bridge for the same site only
        jsapi.openUrlNewWindow(outside)
        // The started intent is replayed to build the new window; another site's url gets no
        // bridge there, while the same site's url below does.
        assertNull(shadowOf(openWeb(intent = shadowOf(a).nextStartedActivity).binding.webWebView).getJavascriptInterface("jsapi"))
        jsapi.openUrlNewWindow("https://kitchen.example/tmp/kitchen/topic/2")
        assertTrue(shadowOf(openWeb(intent = shadowOf(a).nextStartedActivity).binding.webWebView).getJavascriptInterface("jsapi") is JsApi)
    }

    @Test
    fun aFailedMainPageShowsTheErrorPageAndBackThenCloses() {
        val a = openWeb(page)
        val web = a.binding.webWebView
        val client = shadowWeb(a).webViewClient
        // A host-lookup failure, the error a missing network gives.
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        // a picture that fails leaves the page
        client.onReceivedError(web, webRequest("https://img.example/1.jpg", mainFrame = false), error)
        // mainFrame false marks a subresource, and its error leaves lastLoadedUrl unchanged.
        assertEquals(page, shadowWeb(a).lastLoadedUrl)

        client.onReceivedError(web, webRequest(page), error)
        // The error page is a bundled asset; opening it below fails the test if the file is
        // missing from assets.
        assertEquals("file:///android_asset/web/app_net_error.html", shadowWeb(a).lastLoadedUrl)
        a.assets.open("web/app_net_error.html").close()
        a.binding.webImgBack.performClick()
        // With the error page shown, back closes the activity instead of returning to the failed
        // page.
        assertTrue(a.isFinishing)
    }

    @Test
    fun backGoesThroughHistoryThenCloses() {
        val a = openWeb(page)
        val web = a.binding.webWebView
        shadowWeb(a).pushEntryToHistory(page) // the first page has loaded
        shadowWeb(a).performSuccessfulPageLoadClientCallbacks() // from now on pages finish loading
        val next = "https://kitchen.example/tmp/kitchen/detail/7"
        shadowWeb(a).webViewClient.shouldOverrideUrlLoading(web, webRequest(next))
        // Idling runs what the load posted to the main looper; after that the progress bar must be
        // hidden.
        shadowOf(Looper.getMainLooper()).idle()
        shadowWeb(a).pushEntryToHistory(next)
        assertEquals(View.GONE, a.binding.webProgress.visibility)

        // onKeyDown consumes back by calling goBack exactly once, and the activity stays open.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadowWeb(a).goBackInvocations)
        assertEquals(page, web.url)
        assertFalse(a.isFinishing)

        a.binding.webImgBack.performClick()
        // Now at the first history entry, the title-bar back button finishes the activity.
        assertTrue(a.isFinishing)
    }

    @Test
    fun longPressOnAnImageOffersSavingAndAFileFieldGetsThePickedPicture() {
        val a = openWeb(page)
        val web = a.binding.webWebView
        // Makes the WebView report an image with this url under the press, as getHitTestResult
        // would for a real page.
        shadowWeb(a).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://img.example/9.jpg"))
        shadowWeb(a).onLongClickListener.onLongClick(web) // as the WebView hands on a long press
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // the picker ignores a call within 800 ms of its last one, kept in a static across tests
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        var picked: Array<Uri>? = null
        // Returning true tells the WebView that the chooser is handled and the callback will be
        // called later; the lambda records what that callback receives.
        assertTrue(shadowWeb(a).webChromeClient.onShowFileChooser(web, { picked = it }, null))
        assertEquals(PictureSelectorActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        // The file is written first so that the path exists when it is turned into a uri.
        val file = File(a.cacheDir, "dish.png").apply { writeBytes(ByteArray(16)) }
        // Reports a pick as the picture selector would, through the listener held statically in
        // PictureSelectionConfig.
        PictureSelectionConfig.listener!!.onResult(mutableListOf(LocalMedia().apply { path = file.path; realPath = file.path }))
        val uri = picked!!.single()
        // The picked path comes back as a content uri under the app's FileProvider authority, not
        // as a file uri.
        assertEquals("content", uri.scheme)
        assertEquals("com.dalrafen.kitchendiary.utilcode.fileprovider", uri.authority)
    }

    @Test
    fun aTappedPushNotificationOpensItsUrlAndIsReported() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val url = "https://kitchen.example/tmp/kitchen/notice/3"
        // The url to open sits in n_extras under cn.jpush.android.EXTRA, and msg_id is what gets
        // reported as opened.
        val msg = """{"msg_id":"m-77","rom_type":0,"n_title":"厨房日记","n_content":"新活动",
            |"n_extras":{"cn.jpush.android.EXTRA":"$url"}}""".trimMargin()

        // The intent carries no url extra, so the page url can only come from the JMessageExtra
        // JSON.
        val a = openWeb(intent = Intent(ctx, WebActivity::class.java).putExtra("JMessageExtra", msg))
        assertEquals(url, shadowWeb(a).lastLoadedUrl)
        assertTrue(JPushInterface.getOpenedMsgIds().contains("m-77"))

        // vendor channels hand the same JSON as the intent's data
        val b = openWeb(intent = Intent(ctx, WebActivity::class.java).setData(Uri.parse(msg.replace("m-77", "m-78"))))
        // Changing only the id shows that each open is reported on its own.
        assertEquals(url, shadowWeb(b).lastLoadedUrl)
        assertTrue(JPushInterface.getOpenedMsgIds().contains("m-78"))
    }

    @Test
    fun theClockInRulesAssetPageLoads() {
        // as the diary editor opens it
        val a = openWeb("file:////android_asset/clock_rule.html")
        assertEquals("file:///android_asset/clock_rule.html", shadowWeb(a).lastLoadedUrl)
        // Opening the asset fails the test if the page is missing from assets.
        a.assets.open("clock_rule.html").close()
    }

    @Test
    fun externalLinkScreenShowsAndCopiesTheLinkAfterUrl() {
        // as WebActivity's routing starts it
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(ctx, ExternalLinkTipsActivity::class.java)
            .putExtra("url", "https://m.douguo.example/jump?url=https://m.douguo.example/recipe/9")
        val a = Robolectric.buildActivity(ExternalLinkTipsActivity::class.java, intent).setup().get()
        // Binds to the first child of the content frame, which is the root of the layout set as
        // the content view.
        val binding = ActivityExternalLinkTipsBinding.bind(a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Only the part after url= is shown: the nested link, not the jump link.
        assertEquals("https://m.douguo.example/recipe/9", binding.tvUrl.text.toString())

        binding.btnCopy.performClick()
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://m.douguo.example/recipe/9", clip.getItemAt(0).text.toString())
        // Idling first lets a toast posted to the main looper be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("复制成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())

        binding.btnBack.performClick()
        // The back button finishes the tips screen.
        assertTrue(a.isFinishing)
    }
}
