/*
 * Drives the diary editor end to end under Robolectric against the in-process test server. Each
 * test resets the server, logs in a fixed user and builds the editor. It feeds the editor media
 * through the picture library's result listener, taps its controls, and then reads the resulting
 * post back from the server's state. Helpers lay out the picture grid so its view holders exist,
 * reset the picker's tap debounce, and wait on the static wait dialog to learn when a publish
 * request has ended. publish compares the server's post ids before and after the push tap to find
 * the new post, so it returns null when nothing was stored.
 */
package com.dalrafen.kitchendiary.functionGroup.createDiary

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.video.FullVideoActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.find.DFindDiaryAdapter
import com.dalrafen.kitchendiary.stubserver.State
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.tools.DoubleUtils
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreateDiaryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<KDApplication>()
    /**
     * The user every test logs in as. Posts are checked against it as their author, and the
     * clock-in day is asked of the server for it.
     */
    private val me = "diary-cook"

    @Before
    fun setUp() {
        // Reset comes before login so each test starts with the server's seeded topics and with no
        // posts or uploads left by an earlier test.
        TestServer.reset()
        TestServer.loginAs(me)
    }

    /**
     * Builds the editor from a plain intent, so it starts with no topic extra and empty content.
     * setup runs it through create, start and resume.
     */
    private fun openEditor(): CreateDiaryActivity =
        Robolectric.buildActivity(CreateDiaryActivity::class.java, Intent(app, CreateDiaryActivity::class.java))
            .setup().get()

    /**
     * Runs every task queued on the main looper, so posted UI work such as adapter updates is done
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Writes a file into the cache directory. The default is 64 bytes holding 0 to 63. A caller
     * can pass other bytes to tell uploads apart by size, as the delete test does with 99.
     */
    private fun file(name: String, bytes: ByteArray = ByteArray(64) { it.toByte() }) =
        File(app.cacheDir, name).apply { writeBytes(bytes) }

    /**
     * Sets path and realPath to the same file, so whichever one the editor reads, it finds the
     * file. The mime type decides whether the item is treated as an image or a video.
     */
    private fun media(file: File, mime: String) =
        LocalMedia().apply { path = file.path; realPath = file.path; mimeType = mime }

    /**
     * RecyclerView creates no view holders until it has been measured and laid out. This lays it
     * out 1080 pixels wide with an unspecified height, so findViewHolderForAdapterPosition can
     * return a holder for the items.
     */
    private fun laidOut(rv: RecyclerView): RecyclerView {
        idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv
    }

    /**
     * Finds a view inside the grid tile at an adapter position. The !! fails the test if that
     * position has no holder after layout.
     */
    private fun tile(a: CreateDiaryActivity, position: Int, id: Int): View =
        laidOut(a.binding.cdRvPicture).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    /** Taps the add tile and answers the picker the way the library does, through the listener it was given. */
    private fun pick(a: CreateDiaryActivity, vararg picked: LocalMedia) {
        // the library ignores a tap within 800 ms of its last one, kept in a static across tests
        // while Robolectric's clock starts again with each test
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Cleared so that the non-null check two lines down proves the tap set a fresh listener,
        // rather than one left over from an earlier pick.
        PictureSelectionConfig.listener = null
        // The add tile is the last item of the picture adapter, after any picked media.
        tile(a, a.binding.cdRvPicture.adapter!!.itemCount - 1, R.id.item_diary_add).performClick()
        // Calls the listener the editor handed to the library with the chosen media, as the
        // library itself would.
        PictureSelectionConfig.listener!!.onResult(picked.toList())
        idle()
    }

    /**
     * Collects the text of every TextView under a view, depth first, so toasts and dialogs with
     * custom layouts can be compared by their visible words.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOf()

    /**
     * A toast's words live in its view, so they are read from that view's TextViews and joined
     * with commas. The result is null when no toast was shown.
     */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.let { texts(it).joinToString() }

    /**
     * Taps publish, checks that the wait dialog came up, waits until it hides, and returns the one
     * post the server did not have before. It returns null when the server stored no new post.
     */
    private fun publish(a: CreateDiaryActivity): State.Post? {
        val before = TestServer.state { posts.keys.toSet() }
        a.binding.cdBtPush.performClick()
        assertSame(CreateDiaryActivity.waitDialog, ShadowDialog.getLatestDialog()) // shown (a fast reply may have closed it)
        // The wait dialog hiding is the signal that the request has ended, whether it succeeded or
        // failed.
        waitUntil { !CreateDiaryActivity.waitDialog!!.isShowing }
        return TestServer.state { posts.values.firstOrNull { it.id !in before } }
    }

    /**
     * Uploads are keyed by path without the server's base URL, so a returned URL has the base URL
     * stripped before the lookup.
     */
    private fun uploaded(url: String) = TestServer.state { uploads.containsKey(url.removePrefix(TestServer.baseUrl)) }

    @Test
    fun centreAddOpensTheEditor_picturesAndATopicArePublishedAndShowInDiscover() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.homeImgCenterAdd.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CreateDiaryActivity::class.java.name, opened.component!!.className)
        // Built from the intent that the centre add tap started, so the editor gets exactly what
        // home sends.
        val a = Robolectric.buildActivity(CreateDiaryActivity::class.java, opened).setup().get()

        val day = TestServer.state { pubDay(me) }
        // The clock-in label is filled in from the server's reply, so the test waits for it rather
        // than asserting at once.
        waitUntil { a.binding.cdTvClockDay.text == "打卡第${day}天" }

        pick(a, media(file("a.png"), "image/png"), media(file("b.jpg"), "image/jpeg"))
        // Type 1 marks a picked picture and type 0 the add tile, which stays last, so two pictures
        // give [1, 1, 0].
        assertEquals(listOf(1, 1, 0), a.binding.cdRvPicture.let { rv -> (rv.adapter as CDPictureAdapter).data.map { it.itemType } })
        tile(a, 1, R.id.item_diary_image).performClick() // preview
        val preview = ShadowDialog.getLatestDialog()
        // The preview dialog must be showing and must carry the counter text 1/1.
        assertTrue(preview.isShowing && "1/1" in texts(preview.window!!.decorView))
        preview.dismiss()

        a.binding.cdImgTopic.performClick()
        waitUntil { a.binding.cdRvTopic.adapter!!.itemCount > 0 }
        // cdTvSeeTopic is disabled while the topic list is shown.
        assertFalse(a.binding.cdTvSeeTopic.isEnabled)
        val topic = TestServer.state { topics[0] }
        val row = laidOut(a.binding.cdRvTopic).findViewHolderForAdapterPosition(0)!!.itemView as TextView
        // A topic row reads as the topic content wrapped in # signs.
        assertEquals("#${topic["topic_content"].asString}#", row.text.toString())
        a.binding.cdEtContent.setText("今天烤了面包")
        // Choosing a topic appends its #content# to what is already typed, so the expected content
        // is the typed text followed by the tag.
        row.performClick()
        val content = "今天烤了面包#${topic["topic_content"].asString}#"
        assertEquals(content, a.binding.cdEtContent.text.toString())

        val post = publish(a)!!
        assertEquals(me, post.user)
        assertEquals(content, post.content)
        // The topic is sent as its id, and only the chosen one is sent.
        assertEquals(listOf(topic["topic_id"].asString), post.topicIds)
        // Each of the two pictures yields one image URL and one thumbnail URL, and all four must
        // be uploaded.
        assertEquals(2, post.imgs.size)
        assertEquals(2, post.thumbs.size)
        (post.imgs + post.thumbs).forEach { assertTrue(it, uploaded(it)) }
        assertTrue(post.videos.isEmpty())
        waitUntil { lastToast() == "发布成功" }
        // Lets 400 ms of main-looper time pass after the success toast. By then the editor must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(a.isFinishing)

        // the home screen's Discover feed refreshes and shows it
        waitUntil(10000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val feed = home.findViewById<RecyclerView>(R.id.dFind_diaryRv).adapter as DFindDiaryAdapter
            feed.data.any { it.diary_id == post.id && it.thumbnail_url == post.thumbs }
        }
    }

    @Test
    fun aTopicOtherThanTheFirstIsSentAsItsIdAlone() {
        val a = openEditor()
        a.binding.cdImgTopic.performClick()
        waitUntil { a.binding.cdRvTopic.adapter!!.itemCount > 1 }
        laidOut(a.binding.cdRvTopic).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // createTopicIdField holds the second topic's id alone.
        assertEquals(TestServer.state { topics[1]["topic_id"].asString }, a.createTopicIdField())
    }

    @Test
    fun aVideoDiaryStoresTheVideoAndItsCover() {
        val a = openEditor()
        val video = file("VID_0001.MP4") // a video/mp4 file named in capitals, as some cameras name them
        // Registers a frame for this file with the shadow retriever, so a cover bitmap can be
        // taken from the video.
        ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        pick(a, media(video, "video/mp4"))
        // Once a video is picked, the add tile at position 1 is hidden.
        assertEquals(View.GONE, tile(a, 1, R.id.item_diary_add).visibility)
        tile(a, 0, R.id.item_diary_image).performClick() // plays it
        val play = shadowOf(a).nextStartedActivity
        assertEquals(FullVideoActivity::class.java.name, play.component!!.className)
        // Tapping the video tile starts the full-screen player, passing the local file path in the
        // url extra.
        assertEquals(video.path, play.getStringExtra("url"))

        val post = publish(a)!!
        assertEquals(1, post.videos.size)
        assertTrue(uploaded(post.videos[0]))
        // Alongside the video, its cover is sent as one image and one uploaded thumbnail.
        assertEquals(1, post.imgs.size)
        assertEquals(1, post.thumbs.size)
        assertTrue(uploaded(post.thumbs[0]))
    }

    @Test
    fun aDeletedItemIsNotPublished_andDeletingTheVideoBringsBackTheAddTile() {
        val a = openEditor()
        val video = file("clip2.mp4")
        pick(a, media(video, "video/mp4"))
        // Deleting the only item, the video, shows the add tile again at position 0.
        tile(a, 0, R.id.item_diary_delete).performClick()
        assertEquals(View.VISIBLE, tile(a, 0, R.id.item_diary_add).visibility)

        // The second file is 99 zero bytes against the first one's 64. After the first tile is
        // deleted, the stored upload's size shows which picture was published.
        pick(a, media(file("c.png"), "image/png"), media(file("d.png", ByteArray(99)), "image/png"))
        tile(a, 0, R.id.item_diary_delete).performClick()
        val post = publish(a)!!
        assertEquals(1, post.imgs.size)
        assertEquals(99, TestServer.state { uploads[post.imgs[0].removePrefix(TestServer.baseUrl)]!!.data().size })
    }

    @Test
    fun theRecommenderToggleShowsTheFieldAndItsTextIsSent_hidingClearsIt() {
        val a = openEditor()
        // cdImgRecommend and cdTvRecommend both toggle the recommender field, and hiding the field
        // empties its text.
        a.binding.cdImgRecommend.performClick()
        assertEquals(View.VISIBLE, a.binding.cdEtRecommend.visibility)
        a.binding.cdEtRecommend.setText("老王")
        a.binding.cdTvRecommend.performClick()
        assertEquals(View.GONE, a.binding.cdEtRecommend.visibility)
        assertEquals("", a.binding.cdEtRecommend.text.toString())

        a.binding.cdTvRecommend.performClick()
        a.binding.cdEtRecommend.setText("老李")
        a.binding.cdEtContent.setText("推荐一道菜")
        // The recommender text arrives in the post's recommend field.
        assertEquals("老李", publish(a)!!.recommend)
    }

    @Test
    fun theClockInToggleAddsAndRemovesItsMarker() {
        val a = openEditor()
        val day = TestServer.state { pubDay(me) }
        waitUntil { a.binding.cdTvClockDay.text == "打卡第${day}天" }
        a.binding.cdEtContent.setText("早餐")
        // Turning clock-in on appends #clock-in day# to the content and shows radio_able. Tapping
        // the day label turns it off again, removes that marker and shows radio_disable.
        a.binding.cdImgClock.performClick()
        assertEquals("早餐#打卡第${day}天#", a.binding.cdEtContent.text.toString())
        assertEquals(R.drawable.radio_able, shadowOf(a.binding.cdImgClock.drawable).createdFromResId)
        a.binding.cdTvClockDay.performClick()
        assertEquals("早餐", a.binding.cdEtContent.text.toString())
        assertEquals(R.drawable.radio_disable, shadowOf(a.binding.cdImgClock.drawable).createdFromResId)
    }

    @Test
    fun theClockRulesPageLoadsItsAsset() {
        val a = openEditor()
        a.binding.cdTvClockRule.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The rules page is a bundled asset, loaded into the WebActivity's WebView by its file
        // URL. The asset's text holds the rules heading.
        assertEquals("file:///android_asset/clock_rule.html", shadowOf(web.binding.webWebView).lastLoadedUrl)
        assertTrue(web.assets.open("clock_rule.html").reader().readText().contains("打卡规则"))
    }

    @Test
    fun backWithContentAsksFirstAndConfirmCloses_backWhenEmptyCloses() {
        // a web page's openPictures(topic) hands its topic in, and it becomes the content
        val intent = Intent(app, CreateDiaryActivity::class.java).putExtra("topic", "#早餐打卡#")
        // The controller is kept so the test can destroy the activity after it finishes.
        val editor = Robolectric.buildActivity(CreateDiaryActivity::class.java, intent).setup()
        val a = editor.get()
        assertEquals("#早餐打卡#", a.binding.cdEtContent.text.toString())
        // With content present, back opens a confirm dialog instead of finishing.
        a.binding.cdImgBack.performClick()
        assertFalse(a.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("有未发布内容,确定退出吗?", dialog.findViewById<TextView>(R.id.dialog_bc_tv_title).text.toString())
        dialog.findViewById<View>(R.id.dialog_bc_bt_confirm).performClick()
        assertTrue(a.isFinishing)
        editor.destroy()
        assertNull(CreateDiaryActivity.waitDialog) // the closed editor's wait dialog is let go with it

        val empty = openEditor()
        // With empty content and nothing picked, back finishes at once, without a dialog.
        empty.binding.cdImgBack.performClick()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun aRefusedDiaryShowsTheErrorAndStays_backTwiceCancelsTheSend() {
        val a = openEditor()
        a.binding.cdEtContent.setText("没有登录的人")
        // With the user removed from the server, the post is refused. publish returns null, the
        // network-error toast shows and the editor stays open.
        TestServer.state { users.remove(me) }
        assertEquals(null, publish(a))
        waitUntil { lastToast() == "网络不佳 请稍候重试" }
        assertFalse(a.isFinishing)

        // Logged in again and with a picture picked, this send is cancelled rather than awaited.
        TestServer.loginAs(me)
        pick(a, media(file("e.png"), "image/png"))
        a.binding.cdBtPush.performClick()
        val dialog = CreateDiaryActivity.waitDialog!!
        // Two back presses, each a down and up pair, dismiss the wait dialog and cancel the send.
        repeat(2) {
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        assertFalse(dialog.isShowing)
        // Gives the background request real time to stop, then a second of looper time so the
        // cancel toast is shown. The server must still hold no diary for the user.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(TestServer.state { postsOf(me, "diary").isEmpty() })
        assertEquals("取消发布", lastToast())
        assertFalse(a.isFinishing)
    }

    @Test
    fun aGuestTappingTheCentreAddGoesToLogin() {
        // With the openid set to tmp_user, the centre add opens WXEntryActivity instead of the
        // editor.
        KDApplication.appOpenid.value = "tmp_user"
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.homeImgCenterAdd.performClick()
        assertEquals(WXEntryActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
