/*
 * Opens the home screen's helper tab under Robolectric against the stub server and checks its
 * cookbook grid: what it shows, likes that reach the server, and paging by load-more. setUp resets
 * the server, calls freshStart, and seeds one user with two cookbooks. Each test then calls
 * openHelperTab, which builds the activity, taps the helper entry and waits for the expected
 * number of items. tearDown winds that controller down.
 */
package com.dalrafen.kitchendiary.homeGroup.fragment.helper

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.homeGroup.HomeActivity
import com.dalrafen.kitchendiary.homeGroup.freshStart
import com.dalrafen.kitchendiary.homeGroup.runFor
import com.dalrafen.kitchendiary.homeGroup.visibleTexts
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class HelperFragmentTest {

    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * grid and adapter are resolved through the controller on each access, so after recreate()
     * they reach the new activity.
     */
    private val grid get() = controller.get().findViewById<RecyclerView>(R.id.help_cookBookRv)
    private val adapter get() = grid.adapter as HelpCookBookAdapter

    @Before
    fun setUp() {
        TestServer.reset()
        freshStart()
        TestServer.state {
            addUser("c1", "蒸烤达人", "", "")
            addCookbook("c1", "清蒸鲈鱼")
            addCookbook("c1", "烤鸡翅")
        }
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * shown defaults to the two seeded cookbooks; a test that seeds more passes the first page's
     * size.
     */
    private fun openHelperTab(shown: Int = 2) {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().binding.homeBottomHelperLayout.performClick()
        waitUntil { adapter.data.size == shown }
        runFor(200)
    }

    @Test
    fun theGridShowsTheServersCookbooks() {
        openHelperTab()
        // Cookbooks appear newest first, each as its title, the author's nickname and a like
        // count.
        assertEquals(listOf("烤鸡翅", "蒸烤达人", "0", "清蒸鲈鱼", "蒸烤达人", "0"), visibleTexts(grid, false))
    }

    @Test
    fun aUserLikesThenUnlikesACookbook() {
        TestServer.loginAs("me")
        openHelperTab()
        val id = adapter.data[0].diary_id
        val item = grid.findViewHolderForAdapterPosition(0)!!.itemView
        val count = item.findViewById<TextView>(R.id.help_cb_tv_fingerCount)

        item.findViewById<android.view.View>(R.id.help_cb_img_finger).performClick()
        // The adapter flag flips on the server's reply; the count text is checked after that.
        waitUntil { adapter.data[0].is_liked }
        runFor(100)
        assertEquals("1", count.text.toString())
        assertEquals(setOf("me"), TestServer.state { posts[id]!!.likers.toSet() })

        item.findViewById<android.view.View>(R.id.help_cb_img_finger).performClick()
        waitUntil { !adapter.data[0].is_liked }
        runFor(100)
        assertEquals("0", count.text.toString())
        assertTrue(TestServer.state { posts[id]!!.likers.isEmpty() })

        controller.recreate() // e.g. turned
        runFor(200)
        // After the like is undone, a recreated screen shows the same grid.
        assertEquals(listOf("烤鸡翅", "蒸烤达人", "0", "清蒸鲈鱼", "蒸烤达人", "0"), visibleTexts(grid, false))
    }

    @Test
    fun pullingUpLoadsMoreAndARecreatedScreenGoesOnFromItsFirstPage() {
        TestServer.state { repeat(19) { addCookbook("c1", "菜谱$it") } } // 21: pages of 10, 10 and 1
        openHelperTab(10)
        val refresh = { controller.get().findViewById<SmartRefreshLayout>(R.id.help_refreshLayout) }
        refresh().autoLoadMore()
        waitUntil { adapter.data.size == 20 }
        runFor(3000) // past the footer's end and the 2 s fallback
        refresh().autoLoadMore()
        waitUntil { adapter.data.size == 21 }

        // A recreated screen starts over with only the first page of 10. Its next load-more brings
        // page two, giving 20 distinct ids, so paging restarts from the beginning.
        controller.recreate()
        runFor(500)
        assertEquals(10, adapter.data.size)
        refresh().autoLoadMore()
        waitUntil { adapter.data.size == 20 }
        assertEquals(20, adapter.data.map { it.diary_id }.distinct().size)
    }
}
