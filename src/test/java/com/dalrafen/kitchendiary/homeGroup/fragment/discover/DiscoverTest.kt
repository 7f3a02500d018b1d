/*
 * Drives the home screen's Discover tab under Robolectric against the stub TestServer. Each test
 * seeds users and diaries through TestServer.state, opens the tab with openDiscover, taps views in
 * the feed rows, and checks both the adapter data and the server state. The row helpers find views
 * through rvId, and openDiscover switches it to the Focus list when asked, so every lookup after
 * that targets the selected page. setUp resets the server, signs in "me" and clears two
 * KDApplication refresh flags before any activity is built. Waits pair waitUntil with idling the
 * main looper's clock, which animations and delayed work need.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.discover

import android.app.AlertDialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.video.FullVideoActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.find.DFindDiaryAdapter
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.find.DiscoverFindFragment
import com.dalrafen.kitchendiary.stubserver.State
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.discover.focus.DiscoverFocusFragment
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Discover tab (its Find and Focus pages), opened from the home screen's bottom tab. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    /**
     * Set by openDiscover; tearDown reads it, so each test must open the tab before it ends.
     */
    private lateinit var home: ActivityController<HomeActivity>
    /**
     * Read through the controller on each access, so after home.recreate() it yields the new
     * activity instance.
     */
    private val activity get() = home.get()

    @Before
    fun setUp() {
        // The reset comes first so that users, diaries and a login from an earlier test are gone.
        // The author account is added after it so that seeded diaries can name it.
        TestServer.reset()
        TestServer.state { addUser("author", "作者", "", "") }
        TestServer.loginAs("me", "我")
        // These flags are held on KDApplication, not on the test instance, so a value set by an
        // earlier test would still be there. Clearing them keeps a leftover value from setting off
        // a reload.
        KDApplication.refreshFindFragment.value = ""
        KDApplication.refreshFindAndMinePage.value = ""
    }

    @After
    fun tearDown() {
        // Moves the activity through pause, stop and destroy in lifecycle order before the next
        // test builds its own.
        home.pause().stop().destroy()
    }

    /**
     * Seeds one diary on the server and returns what addDiary gives back. imgs is passed in both
     * list positions after topics, and tests use the returned id with post().
     */
    private fun diary(openid: String, content: String, imgs: List<String> = listOf(), video: String = "", topics: List<String> = listOf()) =
        TestServer.state { addDiary(openid, content, topics, imgs, imgs, video) }

    /**
     * Reads the server's current copy of a post by id. The !! fails the test here if the post has
     * been deleted, so deletion checks use containsKey instead.
     */
    private fun post(id: String) = TestServer.state { posts[id]!! }

    /**
     * Selects which list the row helpers search: the Find list by default, or the Focus list after
     * openDiscover(focus = true). JUnit builds a new test instance for each test, so this starts
     * at the Find list every time.
     */
    private var rvId = R.id.dFind_diaryRv

    /**
     * Builds and sets up a new HomeActivity and taps the bottom Discover entry. For focus, it also
     * selects tab 1 and idles the clock for a second. It then waits until the adapter holds
     * exactly rows items. When rows > 0, it also waits until the last of them has a laid-out view
     * holder, so row(i) works for every i below rows. For rows == 0, only the empty data is
     * required.
     */
    private fun openDiscover(rows: Int, focus: Boolean = false) {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        activity.binding.homeBottomDiscoverLayout.performClick()
        if (focus) {
            // Switched before the tab is selected so that the wait below already reads the Focus
            // list.
            rvId = R.id.dFocus_diaryRv
            activity.findViewById<TabLayout>(R.id.discover_tabLayout).getTabAt(1)!!.select()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        waitUntil { adapter().data.size == rows && (rows == 0 || rv().findViewHolderForAdapterPosition(rows - 1) != null) }
    }

    private fun rv() = activity.findViewById<RecyclerView>(rvId)
    private fun adapter() = rv().adapter as DFindDiaryAdapter
    /**
     * Needs position i to be laid out; the !! fails the test if it is not.
     */
    private fun row(i: Int) = rv().findViewHolderForAdapterPosition(i)!!.itemView
    private fun click(id: Int, i: Int = 0) = row(i).findViewById<View>(id).performClick()
    private fun text(id: Int, i: Int = 0) = row(i).findViewById<TextView>(id).text.toString()
    private fun comments(i: Int = 0) = row(i).findViewById<RecyclerView>(R.id.dFind_diary_commentRv)
    /**
     * The comment TextView of comment c inside row i's nested comment list.
     */
    private fun commentText(c: Int, i: Int = 0) = comments(i).findViewHolderForAdapterPosition(c)!!.itemView
        .findViewById<TextView>(R.id.item_dFind_diary_tv_comment)

    /** The ClickableSpans of a text, in order. */
    private fun spans(tv: TextView) = (tv.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) } }

    /**
     * Collects the text of every TextView in a view tree, depth first and in child order. Views
     * that hold no text add nothing, so a toast's view flattens to its visible strings.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * The latest toast carries a view, and its strings are joined with ", ". A single text
     * therefore comes back unchanged, which the toast asserts rely on.
     */
    private fun lastToast() = texts(ShadowToast.getLatestToast().view!!).joinToString()

    /**
     * Consumes the next started intent, so each call checks a newer one. It asserts the target is
     * WebActivity and returns the "url" extra, failing if the extra is absent.
     */
    private fun startedUrl(): String {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("url")!!
    }

    /** The dialog on screen that holds the view id (a sign-in dialog may come up beside it). */
    private fun dialogWith(id: Int) = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * Fills the shown comment sheet's input and taps send. Empty text is passed through so that
     * the page's own empty check can be tested.
     */
    private fun sendInSheet(text: String) {
        val sheet = dialogWith(R.id.comment_et)
        sheet.findViewById<EditText>(R.id.comment_et).setText(text)
        sheet.findViewById<View>(R.id.comment_tv_send).performClick()
    }

    /**
     * Taps confirm on whichever showing dialog holds the delete-confirm button.
     */
    private fun confirmDialog() = dialogWith(R.id.delete_tv_confirm).findViewById<View>(R.id.delete_tv_confirm).performClick()

    /**
     * With 12 diaries, the first page shows 10, newest first, so row 0 is the twelfth. One
     * load-more brings the remaining 2, and row 11 is then the oldest.
     */
    @Test
    fun feedShowsDiariesAndLoadsMore() {
        (1..12).forEach { diary("author", "日记$it") }
        openDiscover(10)
        assertEquals("日记12", text(R.id.dFind_diary_tv_content))
        assertEquals("作者", text(R.id.dFind_diary_tv_userName))
        // Triggers the footer as a pull would. The one-second idle moves the looper clock so the
        // footer animation and the load it starts can run before the wait.
        activity.findViewById<SmartRefreshLayout>(R.id.dFind_refreshLayout).autoLoadMore()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { adapter().data.size == 12 && rv().findViewHolderForAdapterPosition(11) != null }
        assertEquals("日记1", text(R.id.dFind_diary_tv_content, 11))
    }

    @Test
    fun loadMoreOnAnEmptyListEnds() {
        // With no diaries, load-more on each page must return to RefreshState.None within three
        // seconds of looper time. Tab index 0 pairs with the Find layout and index 1 with the
        // Focus layout.
        openDiscover(0)
        listOf(R.id.dFind_refreshLayout, R.id.dFocus_refreshLayout).forEachIndexed { tab, id ->
            activity.findViewById<TabLayout>(R.id.discover_tabLayout).getTabAt(tab)!!.select()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val layout = activity.findViewById<SmartRefreshLayout>(id)
            layout.autoLoadMore()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(RefreshState.None, layout.state)
        }
    }

    /** The Discover page's view is rebuilt while the home screen stays (its host detaches and attaches it). */
    @Test
    fun pagesGoAndComeBackWithTheDiscoverView() {
        diary("author", "红烧肉")
        openDiscover(1)
        val fm = activity.supportFragmentManager
        val discover = fm.fragments.single { it is DiscoverFragment }
        // Gathers Find pages from both the activity's manager and Discover's child manager,
        // wherever they are held.
        fun pages() = (fm.fragments + discover.childFragmentManager.fragments).filterIsInstance<DiscoverFindFragment>()
        // commitNow applies the detach synchronously, so the pages' views can be checked right
        // after. After the attach, exactly one Find page must exist, and its row must still take a
        // like.
        fm.beginTransaction().detach(discover).commitNow()
        assertTrue(pages().all { it.view == null })
        fm.beginTransaction().attach(discover).commitNow()
        waitUntil { adapter().data.size == 1 && rv().findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, pages().size)
        click(R.id.dFind_diary_img_finger)
        waitUntil { text(R.id.dFind_diary_tv_finger) == "1" }
    }

    /** Waits for the reload and lets the refresh header settle (its animations run on the looper's clock). */
    private fun reloaded(rows: Int) {
        // The first two seconds let the triggered reload start. The last three let the refresh
        // header finish its animation, so the layout is settled before the next trigger.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { adapter().data.size == rows }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /**
     * Three triggers are checked in turn, each after adding one more diary: tapping the Discover
     * entry while already on it, setting refreshFindAndMinePage to "refresh", and signing in as
     * another user. Each must reload to the new count. After switching to "author", row 0 is that
     * user's diary and shows its delete button.
     */
    @Test
    fun feedReloadsOnTabReTapAfterPublishAndOnLoginChange() {
        diary("author", "一")
        openDiscover(1)
        diary("author", "二")
        activity.binding.homeBottomDiscoverLayout.performClick()
        reloaded(2)
        diary("author", "三")
        KDApplication.refreshFindAndMinePage.value = "refresh"
        reloaded(3)
        diary("author", "四")
        TestServer.loginAs("author")
        reloaded(4)
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.dFind_diary_img_delete).visibility)
    }

    @Test
    fun followLikeAndCollectChangeServerAndRow() {
        val p = diary("author", "红烧肉")
        openDiscover(1)
        click(R.id.dFind_diary_img_focusState)
        // The follow's reply is awaited through the adapter flag before the server and the button
        // are checked.
        waitUntil { adapter().data[0].is_subscribe }
        assertTrue(TestServer.state { follows("me", "author") })
        // createdFromResId names the drawable resource the background was loaded from, which
        // identifies the followed icon.
        assertEquals(R.drawable.icon_focued, shadowOf(row(0).findViewById<View>(R.id.dFind_diary_img_focusState).background).createdFromResId)

        click(R.id.dFind_diary_img_finger)
        waitUntil { text(R.id.dFind_diary_tv_finger) == "1" }
        assertEquals(setOf("me"), post(p.id).likers)
        assertEquals("我等1人觉得很赞", text(R.id.dFind_diary_tv_likedGroupName))

        click(R.id.dFind_diary_img_collect)
        waitUntil { adapter().data[0].is_collected }
        assertEquals(setOf("me"), post(p.id).collectors)

        // A second tap on the like button removes the like. The count returns to 0, the server's
        // likers empty, and the liked-group line is hidden with GONE.
        click(R.id.dFind_diary_img_finger)
        waitUntil { text(R.id.dFind_diary_tv_finger) == "0" }
        assertTrue(post(p.id).likers.isEmpty())
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.dFind_diary_likedGroupLayout).visibility)
    }

    @Test
    fun likesOnTwoRowsBeforeTheRepliesEachMarkTheirOwnRow() {
        diary("author", "甲")
        diary("author", "乙")
        openDiscover(2)
        click(R.id.dFind_diary_img_finger, 0)
        click(R.id.dFind_diary_img_finger, 1)
        waitUntil { (0..1).all { text(R.id.dFind_diary_tv_finger, it) == "1" } }
    }

    @Test
    fun commentNeedsTextThenReachesServerAndRow() {
        val p = diary("author", "红烧肉")
        openDiscover(1)
        click(R.id.dFind_diary_img_comment)
        // Sending empty text only shows a toast. The sheet stays open, so the next send finds it
        // again.
        sendInSheet("")
        assertEquals("请输入内容", lastToast())
        sendInSheet("好吃")
        waitUntil { post(p.id).comments.size == 1 }
        assertEquals("me", post(p.id).comments[0].openid)
        assertEquals("1", text(R.id.dFind_diary_tv_comment))
        // A row's comment line is formatted as the writer's nickname, " : ", then the text.
        assertEquals("我 : 好吃", commentText(0).text.toString())
    }

    @Test
    fun replyAndDeleteOwnComment() {
        val p = diary("author", "红烧肉")
        // Two comments are seeded, so comment 0 is the author's and comment 1 is mine.
        TestServer.state { comment(p.id, "author", "作者的评论", ""); comment(p.id, "me", "我的评论", "") }
        openDiscover(1)
        // The last clickable span of a comment acts on the comment itself. On another user's
        // comment it opens a reply sheet whose hint names that user; on one's own comment, as
        // below, it asks to delete it.
        spans(commentText(0)).last().onClick(commentText(0))
        assertEquals("回复 作者", dialogWith(R.id.comment_et).findViewById<EditText>(R.id.comment_et).hint.toString())
        sendInSheet("谢谢")
        waitUntil { post(p.id).comments.size == 3 }
        // The reply is stored as the third comment with toOpenid set to the author, and its row
        // line uses the reply format.
        assertEquals("author", post(p.id).comments[2].toOpenid)
        assertEquals("我 回复 作者 :谢谢", commentText(2).text.toString())

        spans(commentText(1)).last().onClick(commentText(1))
        confirmDialog()
        // Deleting comment 1 leaves the author's comment and the reply. The row's count and its
        // nested list both shrink to 2.
        waitUntil { post(p.id).comments.size == 2 }
        assertEquals(listOf("作者的评论", "谢谢"), post(p.id).comments.map { it.text })
        assertEquals("2", text(R.id.dFind_diary_tv_comment))
        assertEquals(2, comments().adapter!!.itemCount)
    }

    @Test
    fun readMoreLoadsTheRestOfTheComments() {
        val p = diary("author", "红烧肉")
        TestServer.state { (1..5).forEach { comment(p.id, "author", "评论$it", "") } }
        openDiscover(1)
        assertEquals(3, comments().adapter!!.itemCount)
        click(R.id.dFind_diary_tv_readMore)
        waitUntil { comments().adapter!!.itemCount == 5 }
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.dFind_diary_tv_readMore).visibility)
    }

    @Test
    fun deleteOwnDiary() {
        diary("author", "别人的日记")
        val mine = diary("me", "我的日记")
        // Cleared so that the final check sees the value the deletion writes.
        KDApplication.refreshMinePage.value = ""
        openDiscover(2)
        // Rows are newest first, so my diary is row 0 and the author's diary is row 1, which must
        // hide its delete button.
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.dFind_diary_img_delete).visibility)
        click(R.id.dFind_diary_img_delete)
        confirmDialog()
        waitUntil { adapter().data.size == 1 }
        assertFalse(TestServer.state { posts.containsKey(mine.id) })
        assertEquals("别人的日记", adapter().data[0].msg_content)
        // A deletion here also flags the Mine page to refresh.
        assertEquals("refresh", KDApplication.refreshMinePage.value)
    }

    @Test
    fun shareOpensTheBoardAndThePoster() {
        diary("author", "红烧肉", listOf(TestServer.baseUrl + "tmp/static/img/a.png"))
        openDiscover(1)
        click(R.id.dFind_diary_img_share)
        val board = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Item 3 of the share board is the poster option. Choosing it must share an image whose
        // URL points at a poster file generated on the stub server.
        assertEquals("微信画报", board.listView.adapter.getItem(3))
        shadowOf(board).clickOnItem(3)
        waitUntil { ShareAction.getLastShared() != null }
        val url = (ShareAction.getLastShared().media as UMImage).url
        assertTrue(url, url.startsWith(TestServer.baseUrl + "tmp/static/upload/poster-"))
    }

    @Test
    fun topicAuthorDetailAndNameTapsOpenTheirPages() {
        // The first seeded topic supplies an id and its text. The diary content wraps that text in
        // '#' marks so it becomes a tappable topic.
        val topic = TestServer.state { topics[0] }
        val id = topic.get("topic_id").asString
        val p = diary("author", "今天#${topic.get("topic_content").asString}#", topics = listOf(id))
        // A like by me and a comment by the author give the liked-group line and the comment line
        // their name spans.
        TestServer.state { like("me", p.id, true); comment(p.id, "author", "不错", "") }
        openDiscover(1)
        val topicRv = activity.findViewById<RecyclerView>(R.id.dFind_topicRv)
        // The topic strip above the feed opens the topic's web page.
        topicRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://h5.recipes.example/tmp/topic/$id?code=123&openid=me", startedUrl())
        val content = row(0).findViewById<TextView>(R.id.dFind_diary_tv_content)
        val x = content.totalPaddingLeft + content.layout.getPrimaryHorizontal(4) // on "#topic#" after "今天"
        val y = content.totalPaddingTop + content.layout.getLineBottom(0) / 2f
        // A DOWN and then an UP at the same point inside the topic text is dispatched, so the text
        // view handles it as a tap on that span. It must open the same topic page as the strip.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { content.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        assertEquals("https://h5.recipes.example/tmp/topic/$id?code=123&openid=me", startedUrl())
        // Tapping the user name opens that user's diary page. Tapping the content away from a span
        // opens the diary's detail page.
        click(R.id.dFind_diary_tv_userName)
        assertEquals("https://h5.recipes.example/tmp/kitchen/food/diary?openid=author&my_openid=me", startedUrl())
        click(R.id.dFind_diary_tv_content)
        assertEquals("https://h5.recipes.example/tmp/kitchen/diary/${p.id}/detail?code=123&openid=me", startedUrl())
        val liked = row(0).findViewById<TextView>(R.id.dFind_diary_tv_likedGroupName)
        // The first span of the liked-group line is the liker (me), and the first span of a
        // comment is its writer. Each opens that user's diary page.
        spans(liked).first().onClick(liked)
        assertEquals("https://diary.example/tmp/kitchen/food/diary?openid=me&my_openid=me", startedUrl())
        spans(commentText(0)).first().onClick(commentText(0))
        assertEquals("https://wechat.diary-service.example/tmp/kitchen/food/diary?openid=author&my_openid=me", startedUrl())
    }

    @Test
    fun pictureOpensThePreviewAndVideoThePlayer() {
        val img = TestServer.baseUrl + "tmp/static/img/"
        diary("author", "视频", listOf(img + "cover.png"), img + "v.mp4")
        diary("author", "两张图", listOf(img + "a.png", img + "b.png"))
        // Rows are newest first: the two-picture diary is row 0, and the video diary is row 1,
        // whose one picture is the cover.
        openDiscover(2)
        val pictures = row(0).findViewById<RecyclerView>(R.id.dFind_diary_rv_picture)
        assertEquals(2, pictures.adapter!!.itemCount)
        // Tapping the second picture opens a preview dialog whose page counter reads 2/2.
        pictures.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        assertTrue(texts(preview.window!!.decorView).contains("2/2"))

        row(1).findViewById<RecyclerView>(R.id.dFind_diary_rv_picture).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the video's cover starts FullVideoActivity. Building that activity from the same
        // intent checks that the player got the video URL and is playing.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullVideoActivity::class.java.name, intent.component!!.className)
        val player = Robolectric.buildActivity(FullVideoActivity::class.java, intent).setup().get().binding.fullGsyPlayer
        assertEquals(img + "v.mp4", player.url)
        assertTrue(player.isPlaying)
    }

    @Test
    fun aGuestIsSentToLogin() {
        // This openid value stands for a guest, as the login prompts in these tests show.
        KDApplication.appOpenid.value = "tmp_user"
        diary("author", "红烧肉")
        openDiscover(1)
        // A guest's like shows a toast, starts the login activity and leaves the server's likers
        // empty.
        click(R.id.dFind_diary_img_finger)
        assertEquals("请先登录", lastToast())
        assertEquals(WXEntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(post(adapter().data[0].diary_id).likers.isEmpty())
    }

    @Test
    fun focusShowsFollowedAuthorsAndCommentsInItsPopup() {
        // Only author is followed, so the Focus feed holds just one of the two diaries.
        TestServer.state { addUser("other", "路人", "", ""); follow("me", "author", true) }
        diary("other", "没关注的人")
        val p = diary("author", "关注的人")
        openDiscover(1, focus = true)
        assertEquals("关注的人", text(R.id.dFind_diary_tv_content))
        click(R.id.dFind_diary_img_comment)
        // On the Focus page, the comment input is a PopupWindow rather than a dialog, so it is
        // read from the application's latest popup. After a send, the popup must be closed.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<EditText>(R.id.comment_et).setText("想吃")
        popup.contentView.findViewById<View>(R.id.comment_tv_send).performClick()
        waitUntil { post(p.id).comments.size == 1 }
        assertEquals("想吃", post(p.id).comments[0].text)
        assertEquals("1", text(R.id.dFind_diary_tv_comment))
        assertFalse(popup.isShowing)
    }

    @Test
    fun focusDeleteEndsItsOwnWaitDialog() {
        val mine = diary("me", "我的日记")
        TestServer.state { follow("me", "me", true) } // the related feed then holds my own diary
        openDiscover(1, focus = true)
        click(R.id.dFind_diary_img_delete)
        confirmDialog()
        assertSame(DiscoverFocusFragment.waitDialog, ShadowDialog.getLatestDialog()) // shown (a fast reply may have closed it)
        waitUntil { adapter().data.isEmpty() }
        assertFalse(TestServer.state { posts.containsKey(mine.id) })
        // The fragment's static waitDialog is the one the delete showed, and it must be dismissed
        // once the delete has finished.
        assertFalse(DiscoverFocusFragment.waitDialog!!.isShowing)
    }

    /** A rotation rebuilds the page on the activity's ViewModel, which outlives it. */
    @Test
    fun focusRowsKeepTheirRepliesAndStateThroughARotation() {
        // Following both author and myself puts three diaries in the Focus feed, newest first: 乙,
        // 我的, 甲.
        TestServer.state { follow("me", "author", true); follow("me", "me", true) }
        diary("author", "甲")
        diary("me", "我的")
        diary("author", "乙")
        openDiscover(3, focus = true)
        // Row 2 (甲) is liked and row 0 (乙) is collected.
        click(R.id.dFind_diary_img_finger, 2)
        click(R.id.dFind_diary_img_collect, 0) // before the like's reply
        waitUntil { adapter().data.let { it[2].is_liked && it[0].is_collected } }
        // The like must not appear on either of the other rows.
        assertEquals(listOf(false, false), adapter().data.take(2).map { it.is_liked })
        // Deleting row 1, my own diary, leaves 乙 and 甲.
        click(R.id.dFind_diary_img_delete, 1)
        confirmDialog()
        waitUntil { adapter().data.size == 2 }
        // recreate rebuilds the activity. The rebuilt page must keep the order, the like on 甲
        // (shown as 1) and the collect on 乙.
        home.recreate()
        waitUntil { adapter().data.size == 2 && rv().findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("乙", "甲"), adapter().data.map { it.msg_content })
        assertEquals(listOf(false, true), adapter().data.map { it.is_liked })
        assertEquals(listOf("0", "1"), (0..1).map { text(R.id.dFind_diary_tv_finger, it) })
        assertEquals(listOf(true, false), adapter().data.map { it.is_collected })
    }

    @Test
    fun focusEmptyViewSendsAGuestToLogin() {
        KDApplication.appOpenid.value = "tmp_user"
        openDiscover(0, focus = true)
        // The empty view appears inside the list once loading ends, and for a guest its hint asks
        // them to sign in.
        waitUntil { rv().findViewById<View>(R.id.empty_tv_hint) != null }
        assertEquals("请登录后查看关注内容", rv().findViewById<TextView>(R.id.empty_tv_hint).text.toString())
        // Its login image starts the login activity. Signing in afterwards reloads the page, and
        // the empty view then shows the no-records hint with the login image INVISIBLE.
        rv().findViewById<View>(R.id.empty_img_login).performClick()
        assertEquals(WXEntryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        TestServer.loginAs("me", "我")
        reloaded(0)
        assertEquals("暂无记录", rv().findViewById<TextView>(R.id.empty_tv_hint).text.toString())
        assertEquals(View.INVISIBLE, rv().findViewById<View>(R.id.empty_img_login).visibility)
    }
}
