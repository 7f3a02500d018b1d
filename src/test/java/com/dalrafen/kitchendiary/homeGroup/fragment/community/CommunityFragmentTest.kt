/*
 * Tests the community tab inside HomeActivity against TestServer data seeded in setUp: two masters
 * with one cookbook each and seven users with one diary each. startHome waits until the activity,
 * master and feed adapters hold 2, 2 and 5 items, so every test begins on the feed's first page.
 * The tests check what the tab shows, following a master and a feed user, and paging the feed by
 * pulling up, also after the activity is recreated.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.community

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.fragment.community.master.CmMasterAdapter
import com.dalrafen.kitchendiary.homeGroup.freshStart
import com.dalrafen.kitchendiary.homeGroup.runFor
import com.dalrafen.kitchendiary.homeGroup.visibleTexts
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CommunityFragmentTest {

    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * These getters read through the controller each time, so after recreate they reach the new
     * activity and its adapters.
     */
    private val home get() = controller.get()
    private fun rv(id: Int) = home.findViewById<RecyclerView>(id)
    private val activities get() = rv(R.id.community_activity_rv).adapter as CmActivityAdapter
    private val masters get() = rv(R.id.community_master_rv).adapter as CmMasterAdapter
    private val feed get() = rv(R.id.community_wonderful_rv).adapter as CmWonderfulAdapter

    @Before
    fun setUp() {
        TestServer.reset()
        freshStart()
        TestServer.state {
            for ((openid, name, column) in listOf(Triple("m1", "王师傅", "红烧肉十讲"), Triple("m2", "李老师", "蒸箱面点"))) {
                // Setting master puts these two users into the master list.
                addUser(openid, name, "", "").master = true
                addCookbook(openid, column)
            }
            for (i in 1..7) {
                addUser("u$i", "厨友$i", "", "")
                // With five per page, the first feed page is expected to run from u7 down to u3.
                addDiary("u$i", "第${i}天的早餐", listOf(), listOf(base + "tmp/static/img/d$i.png"), listOf(), "")
            }
        }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun startHome() {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Five is a full first feed page; waiting for all three counts means every first reply has
        // arrived.
        waitUntil { activities.data.size == 2 && masters.data.size == 2 && feed.data.size == 5 }
        // Extra time lets the lists lay out before their views are read.
        runFor(200)
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the !!
     * then fails the test.
     */
    private fun clickChild(list: Int, position: Int, child: Int) =
        rv(list).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(child).performClick()

    @Test
    fun theTabShowsActivitiesMastersAndTheUsersFeedFromTheServer() {
        startHome()
        // Passing false also collects texts of views outside the visible area, such as rows below
        // the fold.
        val texts = visibleTexts(home.findViewById(R.id.community_refreshLayout), false)
        for (t in listOf("热门食谱", "春日烘焙挑战", "进行中", "2024-03-01 - 2099-12-31", "达人专区", "王师傅", "金牌达人",
                "红烧肉十讲", "王师傅原创", "精彩推出", "厨友7", "第7天的早餐"))
            assertTrue("$t in $texts", texts.contains(t))
        // Only five of the seven users appear, newest number first.
        assertEquals(listOf("厨友7", "厨友6", "厨友5", "厨友4", "厨友3"), feed.data.map { it.nickname })
    }

    @Test
    fun aUserFollowsAndUnfollowsAMasterAndAFeedUser() {
        TestServer.loginAs("me")
        startHome()
        val master = masters.data[0].openid
        clickChild(R.id.community_master_rv, 0, R.id.item_cm_master_like)
        // is_like changes only after the server replies, and the server's own follow state is
        // checked as well.
        waitUntil { masters.data[0].is_like }
        assertTrue(TestServer.state { follows("me", master) })

        // Feed position 1 is u6, given the order that starts at u7.
        clickChild(R.id.community_wonderful_rv, 1, R.id.diary_focus_iv)
        waitUntil { feed.data[1].is_subscribe }
        assertTrue(TestServer.state { follows("me", "u6") })
        clickChild(R.id.community_wonderful_rv, 1, R.id.diary_focus_iv)
        waitUntil { !feed.data[1].is_subscribe }
        assertFalse(TestServer.state { follows("me", "u6") })

        // a recreated screen (e.g. turned) shows the same follows
        controller.recreate()
        runFor(200)
        assertTrue(masters.data[0].is_like)
        assertFalse(feed.data[1].is_subscribe)
    }

    @Test
    fun pullingUpLoadsTheNextUsersOfTheFeedAndARecreatedScreenGoesOnFromItsFirstPage() {
        TestServer.state { // 11 users: pages of 5, 5 and 1
            for (i in 8..11) {
                addUser("u$i", "厨友$i", "", "")
                addDiary("u$i", "第${i}天的早餐", listOf(), listOf(base + "tmp/static/img/d$i.png"), listOf(), "")
            }
        }
        startHome()
        val refresh = { home.findViewById<SmartRefreshLayout>(R.id.community_refreshLayout) }
        // autoLoadMore triggers a load-more as a pull-up would.
        refresh().autoLoadMore()
        waitUntil { feed.data.size == 10 }
        // The second page continues from u6 down to u2.
        assertEquals((6 downTo 2).map { "厨友$it" }, feed.data.drop(5).map { it.nickname })
        runFor(5500) // past the footer's end and the 5 s fallback
        refresh().autoLoadMore()
        // The third page holds the single remaining user.
        waitUntil { feed.data.size == 11 }

        controller.recreate() // e.g. turned
        runFor(500)
        // The recreated screen starts again from the first page of five.
        assertEquals(5, feed.data.size)
        refresh().autoLoadMore()
        waitUntil { feed.data.size == 10 }
        // A load-more after recreate fetches the second page, not the third.
        assertEquals((11 downTo 2).map { "厨友$it" }, feed.data.map { it.nickname })
    }
}
