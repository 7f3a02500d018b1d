/*
 * Exercises the home screen's Mine tab under Robolectric against the stub server: the profile
 * header, the diary and cookbook lists, load-more paging, reloads after a login or a refresh flag,
 * web links and sharing. Each test seeds the server, often through seedMe, then opens the tab with
 * openMine and reads views through the returned Mine page view. recreateMine swaps in the page of
 * a recreated activity. settleUntil polls like waitUntil while moving the main looper's clock in
 * 100 ms steps, which the refresh animations and delayed work need.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.mine

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.createCookBook.CreateCookBookActivity
import com.dalrafen.kitchendiary.functionGroup.setting.SettingActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.cookbook.MineCookBookAdapter
import com.dalrafen.kitchendiary.homeGroup.fragment.mine.diary.MineDiaryAdapter
import com.dalrafen.kitchendiary.homeGroup.freshStart
import com.dalrafen.kitchendiary.homeGroup.latestToast
import com.dalrafen.kitchendiary.homeGroup.runFor
import com.dalrafen.kitchendiary.homeGroup.visibleTexts
import com.dalrafen.kitchendiary.stubserver.State
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.time.LocalDate

/** The Mine tab of the home screen, against the stub server: profile, my diaries, my cookbooks. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    /**
     * Intents started from the activity are read from this application's shadow through
     * nextStarted.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        TestServer.reset()
        freshStart() // a fresh guest; KDApplication's values are static: no refresh pending either
        KDApplication.refreshFindAndMinePage.value = ""
        KDApplication.refreshMinePage.value = ""
    }

    private lateinit var controller: ActivityController<HomeActivity>

    /** The home screen on its Mine tab; views are looked up in the Mine page (other pages have empty views too). */
    private fun openMine(): View {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        home.binding.homeBottomMineLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns the view of the single MineFragment; single() fails if there is none or more
        // than one.
        return home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
    }

    /** The home screen recreated (e.g. turned), and its new Mine page. */
    private fun recreateMine(): View {
        // The old page's view is replaced, so tests must use the returned view after this call.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
    }

    /** Like waitUntil, with the main looper's clock moving (refresh animations and delays). */
    private fun settleUntil(condition: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /**
     * Null when the id is not in this view, so a settle condition on it simply stays false.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun View.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * Counts the adapter's data, which holds items even before any row is laid out.
     */
    private fun RecyclerView.size() = (adapter as BaseQuickAdapter<*, *>).data.size

    /** The list holds n items and the first n rows are laid out (not the empty view). */
    private fun RecyclerView.shows(n: Int) = size() == n && (n == 0 || findViewHolderForAdapterPosition(n - 1) != null)

    private fun RecyclerView.child(position: Int, id: Int): View =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    private fun RecyclerView.text(position: Int, id: Int) = (child(position, id) as TextView).text.toString()

    /**
     * Each call consumes one started intent, in order.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    private fun Intent.target() = component?.className

    /**
     * Copies the likers while holding the server state, so the list can be compared after the
     * call.
     */
    private fun likers(post: State.Post) = TestServer.state { post.likers.toList() }

    /** u1 "小厨": follows u2 and u3, followed by u2, 12 points, signed in today and yesterday. */
    private fun seedMe() {
        TestServer.loginAs("u1", "小厨")
        TestServer.state {
            addUser("u2", "阿二", "", "")
            addUser("u3", "阿三", "", "")
            follow("u1", "u2", true)
            follow("u1", "u3", true)
            follow("u2", "u1", true)
            user("u1").points = 12
            // The two sign-ins, today and yesterday, give a sign-in count of 2.
            sign("u1", LocalDate.now())
            sign("u1", LocalDate.now().minusDays(1))
        }
    }

    @Test
    fun guestSeesTheGuestProfileAndIsSentToLogin() {
        val mine = openMine()
        // A guest sees the guest name, an invisible invitation button and a follow count of 0.
        settleUntil { mine.text(R.id.mine_tv_userName) == "厨房客人" }
        assertEquals(View.INVISIBLE, mine.findViewById<View>(R.id.mine_img_invitation).visibility)
        assertEquals("0", mine.text(R.id.mine_tv_focusCount))
        settleUntil { mine.text(R.id.empty_tv_hint) == "请登录后查看日记记录" }
        mine.findViewById<View>(R.id.empty_img_login).performClick()
        assertEquals(WXEntryActivity::class.java.name, nextStarted().target())
        // The follow count and the share button, like the empty view's login image, send a guest
        // to login.
        mine.findViewById<View>(R.id.mine_tv_focusCount).performClick()
        assertEquals(WXEntryActivity::class.java.name, nextStarted().target())
        mine.findViewById<View>(R.id.mine_img_share).performClick()
        assertEquals(WXEntryActivity::class.java.name, nextStarted().target())
    }

    @Test
    fun profileAndMyDiariesComeFromTheServerAndALikeTogglesThere() {
        seedMe()
        val (first, second) = TestServer.state {
            listOf(addDiary("u1", "第一篇", listOf(), listOf(), listOf(), ""),
                addDiary("u1", "第二篇", listOf(), listOf(base + "tmp/static/img/d2.png"), listOf(), ""))
        }
        val mine = openMine()
        settleUntil { mine.text(R.id.mine_tv_userName) == "小厨" }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.mine_img_invitation).visibility)
        // 2 follows, 1 fan, 12 points and 2 sign-ins, all as set by seedMe.
        assertEquals("2", mine.text(R.id.mine_tv_focusCount))
        assertEquals("1", mine.text(R.id.mine_tv_fansCount))
        assertEquals("12", mine.text(R.id.mine_tv_scoreCount))
        assertEquals("2", mine.text(R.id.mine_tv_signInCount))
        // Loading the profile also stores the nickname on KDApplication.
        assertEquals("小厨", KDApplication.nickname)

        val rv = mine.list(R.id.mine_diary_rv)
        settleUntil { rv.shows(2) }
        // Newest first: the second diary is row 0.
        assertEquals("第二篇", rv.child(0, R.id.mine_diary_tv_name).let { (it as TextView).text.toString() })
        assertEquals("第一篇", rv.child(1, R.id.mine_diary_tv_name).let { (it as TextView).text.toString() })

        rv.child(0, R.id.mine_diary_img_finger).performClick()
        settleUntil { likers(second) == listOf("u1") && (rv.child(0, R.id.mine_diary_tv_fingerCount) as TextView).text == "1" }
        rv.child(0, R.id.mine_diary_img_finger).performClick()
        settleUntil { likers(second).isEmpty() && (rv.child(0, R.id.mine_diary_tv_fingerCount) as TextView).text == "0" }
        assertTrue(likers(first).isEmpty())

        // Tapping a diary's picture opens its detail page in WebActivity.
        rv.child(1, R.id.mine_diary_img_pic).performClick()
        val web = nextStarted()
        assertEquals(WebActivity::class.java.name, web.target())
        assertEquals("http://app.example/tmp/kitchen/diary/${first.id}/detail?code=123&openid=u1", web.getStringExtra("url"))

        // likes on both cards before a reply: each lands on its card, and a recreated screen keeps them, once
        synchronized(TestServer.state) { // the server answers when both are sent
            rv.child(0, R.id.mine_diary_img_finger).performClick()
            rv.child(1, R.id.mine_diary_img_finger).performClick()
        }
        // Each count must reach 1 on its own card.
        settleUntil { likers(first).isNotEmpty() && likers(second).isNotEmpty() &&
                rv.text(0, R.id.mine_diary_tv_fingerCount) == "1" && rv.text(1, R.id.mine_diary_tv_fingerCount) == "1" }
        val turned = recreateMine()
        val rv2 = turned.list(R.id.mine_diary_rv)
        settleUntil { rv2.shows(2) }
        assertEquals(listOf("1", "1"), listOf(0, 1).map { rv2.text(it, R.id.mine_diary_tv_fingerCount) })
        // The rebuilt page shows both counts at 1 and lists the first diary once, so the reload
        // does not add duplicate rows.
        assertEquals(1, visibleTexts(turned, false).count { it == "第一篇" })
    }

    @Test
    fun aCookbookLikeLandsOnItsCardAndARecreatedScreenKeepsTheTabAndGoesOnFromTheFirstPage() {
        seedMe()
        val cookbooks = TestServer.state { (1..25).map { addCookbook("u1", "菜谱$it") } } // pages of 10, 10 and 5
        val mine = openMine()
        mine.findViewById<TabLayout>(R.id.mine_tabLayout).getTabAt(1)!!.select()
        settleUntil { mine.list(R.id.mine_cb_rv)?.shows(10) == true }
        val rv = mine.list(R.id.mine_cb_rv)
        synchronized(TestServer.state) { // the like's reply comes after the tap on another card
            rv.child(0, R.id.help_cb_img_finger).performClick()
            rv.child(1, R.id.help_cb_img_pic).performClick()
        }
        // Cookbooks are newest first, so row 0 is the 25th. Its like lands there, while row 1,
        // tapped before the reply, stays at 0.
        settleUntil { likers(cookbooks[24]) == listOf("u1") && rv.text(0, R.id.help_cb_tv_fingerCount) == "1" }
        assertEquals("0", rv.text(1, R.id.help_cb_tv_fingerCount))
        // Two load-mores must reach 20 and then 25.
        for (size in listOf(20, 25)) {
            mine.findViewById<SmartRefreshLayout>(R.id.mine_refreshLayout).autoLoadMore()
            settleUntil { rv.size() == size }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // past the 2 s fallback end
        }

        val turned = recreateMine()
        // The rebuilt page keeps tab 1 selected and shows the first 10 again with the like. Its
        // next load-more yields the 20 newest cookbooks in order.
        assertEquals(1, turned.findViewById<TabLayout>(R.id.mine_tabLayout).selectedTabPosition)
        val rv2 = turned.list(R.id.mine_cb_rv)
        settleUntil { rv2.shows(10) }
        assertEquals("1", rv2.text(0, R.id.help_cb_tv_fingerCount))
        turned.findViewById<SmartRefreshLayout>(R.id.mine_refreshLayout).autoLoadMore()
        settleUntil { rv2.size() == 20 }
        assertEquals(cookbooks.reversed().take(20).map { it.id },
            (rv2.adapter as MineCookBookAdapter).data.map { it.diary_id })
    }

    @Test
    fun myCookbooksOpenLikeAndEditInTheEditor() {
        seedMe()
        val cookbook = TestServer.state { addCookbook("u1", "红烧肉") }
        val mine = openMine()
        mine.findViewById<TabLayout>(R.id.mine_tabLayout).getTabAt(1)!!.select()
        settleUntil { mine.list(R.id.mine_cb_rv)?.shows(1) == true }
        val rv = mine.list(R.id.mine_cb_rv)
        // With the cookbook tab selected, the diary list's parent is GONE.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.mine_diary_rv).let { (it.parent as View).visibility })
        assertEquals("红烧肉", (rv.child(0, R.id.help_cb_tv_name) as TextView).text.toString())
        // My own cookbook shows an edit button.
        assertEquals(View.VISIBLE, rv.child(0, R.id.help_cb_img_edit).visibility)

        rv.child(0, R.id.help_cb_img_finger).performClick()
        settleUntil { likers(cookbook) == listOf("u1") && (rv.child(0, R.id.help_cb_tv_fingerCount) as TextView).text == "1" }
        rv.child(0, R.id.help_cb_img_finger).performClick()
        settleUntil { likers(cookbook).isEmpty() }

        // Tapping the cookbook's picture opens its detail page.
        rv.child(0, R.id.help_cb_img_pic).performClick()
        assertEquals("http://diary.example/tmp/kitchen/diary/${cookbook.id}/detail?code=123&openid=u1",
            nextStarted().getStringExtra("url"))

        rv.child(0, R.id.help_cb_img_edit).performClick()
        lateinit var editor: Intent
        // The editor intent is polled because it may start later. Its cookbookData extra is JSON
        // of the cookbook, holding its title and diary_id.
        settleUntil { shadowOf(app).nextStartedActivity?.also { editor = it } != null }
        assertEquals(CreateCookBookActivity::class.java.name, editor.target())
        val data = Gson().fromJson(editor.getStringExtra("cookbookData"), JsonObject::class.java)
        assertEquals("红烧肉", data["title"].asString)
        assertEquals(cookbook.id, data["diary_id"].asString)
    }

    @Test
    fun aLoginRefreshesMineStoresTheOpenidAndSetsThePushAlias() {
        val mine = openMine()
        settleUntil { mine.text(R.id.mine_tv_userName) == "厨房客人" }
        TestServer.state { addUser("u1", "小厨", "", "") }
        TestServer.state { addDiary("u1", "登录后的日记", listOf(), listOf(), listOf(), "") }

        KDApplication.appOpenid.value = "u1" // what a login does
        val rv = mine.list(R.id.mine_diary_rv)
        settleUntil { mine.text(R.id.mine_tv_userName) == "小厨" && rv.shows(1) }
        assertEquals("登录后的日记", (rv.child(0, R.id.mine_diary_tv_name) as TextView).text.toString())
        // The login also saves the openid in SPUtils preferences and sets it as the push alias.
        assertEquals("u1", SPUtils.getInstance().getString("openid"))
        assertEquals("u1", JPushInterface.getAlias())
    }

    @Test
    fun aPublishOrDeleteElsewhereRefreshesMine() {
        seedMe()
        val mine = openMine()
        // With no diaries, a signed-in user sees the no-records hint and an invisible login image.
        settleUntil { mine.text(R.id.empty_tv_hint) == "暂无记录" }
        assertEquals(View.INVISIBLE, mine.findViewById<View>(R.id.empty_img_login).visibility)
        val rv = mine.list(R.id.mine_diary_rv)

        TestServer.state { addDiary("u1", "新发布", listOf(), listOf(), listOf(), "") }
        KDApplication.refreshFindAndMinePage.value = "refresh" // the diary editor after publishing
        settleUntil { rv.shows(1) }
        assertEquals("新发布", (rv.child(0, R.id.mine_diary_tv_name) as TextView).text.toString())

        // past the refresh's 2 s fallback end, which would also end a refresh started before it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Clearing the server's posts and then setting refreshMinePage must reload the list to
        // empty.
        TestServer.state { posts.clear() }
        KDApplication.refreshMinePage.value = "refresh" // a web page deleted one
        settleUntil { rv.size() == 0 && mine.text(R.id.empty_tv_hint) == "暂无记录" }
    }

    @Test
    fun loadMoreAppendsTheNextPagesOfMyDiariesGoesOnFromTheFirstPageWhenRecreatedAndEndsAtTheEnd() {
        seedMe()
        val diaries = TestServer.state { (1..25).map { addDiary("u1", "日记$it", listOf(), listOf(), listOf(), "") } }
        var mine = openMine()
        // Triggers load-more and waits for the list to reach size, then idles three seconds before
        // the next load.
        fun loadTo(size: Int) {
            mine.findViewById<SmartRefreshLayout>(R.id.mine_refreshLayout).autoLoadMore()
            settleUntil { mine.list(R.id.mine_diary_rv).size() == size }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // past the 2 s fallback end
        }
        settleUntil { mine.list(R.id.mine_diary_rv).size() == 10 }
        loadTo(20)
        loadTo(25)

        // The recreated page holds only the first page. The next load-more gets the second page,
        // which gives the 20 newest diaries in order.
        mine = recreateMine()
        runFor(500)
        assertEquals(10, mine.list(R.id.mine_diary_rv).size())
        loadTo(20)
        assertEquals(diaries.reversed().take(20).map { it.id },
            (mine.list(R.id.mine_diary_rv).adapter as MineDiaryAdapter).data.map { it.diary_id })
        loadTo(25)

        // past the last page the footer ends as loaded when the empty page arrives, not as failed at the fallback
        val refresh = mine.findViewById<SmartRefreshLayout>(R.id.mine_refreshLayout)
        val footer = refresh.refreshFooter!!.view
        val ends = listOf(app.getString(R.string.srl_footer_finish), app.getString(R.string.srl_footer_failed))
        ShadowChoreographer.setPaused(true) // frames wait for the clock, so idling can't spin the footer on to its fallback
        refresh.autoLoadMore()
        // Either the footer is already loading, or the empty page's reply has already arrived.
        settleUntil { refresh.state == RefreshState.Loading || latestToast() == "没有更多啦~" }
        waitUntil { latestToast() == "没有更多啦~" } // the empty page's reply, with the clock held
        // The clock then moves until the footer shows one of its end texts, and that text must be
        // the finished text.
        settleUntil { visibleTexts(footer, false).any { it in ends } }
        assertTrue(visibleTexts(footer, false).contains(ends[0]))
    }

    @Test
    fun shareBeforeTheProfileHasArrivedSharesWithTheLogo() {
        seedMe()
        synchronized(TestServer.state) { // the server answers nothing until the share is done
            val mine = openMine()
            mine.findViewById<View>(R.id.mine_img_share).performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2) // 微信
        }
        // With no profile reply yet, the shared page's thumbnail is the app logo resource.
        assertEquals(R.drawable.icon_logo, (ShareAction.getLastShared().media as UMWeb).thumbImage.resId)
    }

    @Test
    fun settingsInvitationStatsLinksAndShareOfMyPage() {
        seedMe()
        val mine = openMine()
        settleUntil { mine.text(R.id.mine_tv_userName) == "小厨" }

        // Each entry opens its own screen or web page, and the web links carry the signed-in
        // openid.
        mine.findViewById<View>(R.id.mine_img_setting).performClick()
        assertEquals(SettingActivity::class.java.name, nextStarted().target())
        mine.findViewById<View>(R.id.mine_img_invitation).performClick()
        assertEquals("https://web.recipes.example/tmp/kitchen/share/edit2?code=123&openid=u1", nextStarted().getStringExtra("url"))
        mine.findViewById<View>(R.id.mine_tv_focusCount).performClick()
        assertEquals("https://web.recipes.example/tmp/kitchen/u1/follower/list?types=follower&openid=u1",
            nextStarted().getStringExtra("url"))
        mine.findViewById<View>(R.id.mine_tv_score).performClick()
        assertEquals("https://web.recipes.example/tmp/kitchen/point_goods?code=123&openid=u1", nextStarted().getStringExtra("url"))
        mine.findViewById<View>(R.id.mine_tv_collection).performClick()
        assertEquals("https://web.recipes.example/tmp/kitchen/food/diary?types=collections&code=123&openid=u1",
            nextStarted().getStringExtra("url"))

        mine.findViewById<View>(R.id.mine_img_share).performClick()
        // Item 2 of the share board shares my diary page to the WEIXIN platform.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2) // 微信
        settleUntil { ShareAction.getLastShared() != null }
        val shared = ShareAction.getLastShared()
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform)
        assertEquals("https://web.recipes.example/tmp/kitchen/food/diary?openid=u1&my_openid=tmp_user",
            (shared.media as UMWeb).toUrl())
    }
}
