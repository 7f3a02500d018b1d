/*
 * Tests HomeActivity against TestServer, whose state is reset before each test together with the
 * stored login. The tests cover bottom-tab switching and the Discover refresh signal, the search
 * bar, the centre add button for guests and for users, and the daily sign-in dialog. Each test
 * builds Home through an ActivityController that tearDown then takes through pause, stop and
 * destroy. runFor and waitUntil let delayed work and server replies arrive before anything is
 * checked.
 */
package com.dalrafen.kitchendiary.homeGroup

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.functionGroup.createDiary.CreateDiaryActivity
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.URLEncoder
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Null until startHome runs, so tearDown skips the lifecycle calls when a test failed before
     * starting Home.
     */
    private var controller: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        TestServer.reset()
        // Clears the preferences kept from earlier tests and sets the guest openid, so each test
        // begins signed out.
        freshStart()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Home as the splash and the login screens start it. */
    private fun startHome(): HomeActivity {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Lets 100 ms of delayed work and early replies run before the test looks at the screen.
        runFor(100)
        return controller!!.get()
    }

    private fun startedFrom(home: HomeActivity) = shadowOf(home).nextStartedActivity

    @Test
    fun bottomTabsSwitchPagesAndTappingTheShownDiscoverTabAsksItToRefresh() {
        val home = startHome()
        val b = home.binding
        // Checked as a guest, right after start.
        assertNull(ShadowDialog.getLatestDialog()) // a guest gets no sign-in dialog
        val tabs = listOf(b.homeBottomCommunityLayout, b.homeBottomHelperLayout, b.homeBottomDiscoverLayout, b.homeBottomMineLayout)
        val labels = listOf(b.homeBottomTvCommunity, b.homeBottomTvHelper, b.homeBottomTvDiscover, b.homeBottomTvMine)
        val signals = mutableListOf<String?>()
        // Reset first, because observeForever delivers the current value at once and a leftover
        // refresh would be recorded.
        KDApplication.refreshFindFragment.value = ""
        val recorder = Observer<String> { signals += it }
        KDApplication.refreshFindFragment.observeForever(recorder)
        try {
            // The order ends by switching to Discover from another tab, so no tap in the loop
            // lands on Discover while it is already shown.
            for (page in listOf(1, 3, 0, 2)) {
                tabs[page].performClick()
                runFor(100)
                assertEquals(page, b.homeViewPager.currentItem)
                assertEquals(page, labels.indexOfFirst { it.isSelected })
                // Exactly one label is selected at a time.
                assertEquals(1, labels.count { it.isSelected })
            }
            // Switching to Discover sends no refresh; only a tap on it while it is shown does.
            assertFalse(signals.contains("refresh"))
            b.homeBottomDiscoverLayout.performClick()
            runFor(100)
            assertTrue(signals.contains("refresh"))
            assertEquals(2, b.homeViewPager.currentItem)
        } finally {
            // observeForever is not tied to a lifecycle, so the observer is removed by hand even
            // when an assertion fails.
            KDApplication.refreshFindFragment.removeObserver(recorder)
        }
    }

    @Test
    fun searchOpensTheWebSearchPageForTheTypedWordsAndNothingWhenEmpty() {
        val home = startHome()
        home.binding.homeTopEtSearch.setText("  ")
        home.binding.homeTopTvSearch.performClick()
        // Blank input starts nothing.
        assertNull(startedFrom(home))

        home.binding.homeTopEtSearch.setText("红烧 排骨")
        home.binding.homeTopTvSearch.performClick()
        val page = startedFrom(home)!!
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // URLEncoder turns the space into a plus sign, and the url ends with the guest openid
        // tmp_user.
        assertEquals("https://h5.service.example/tmp/kitchen/search?code=123&keyword=" +
                URLEncoder.encode("红烧 排骨", "UTF-8") + "&openid=tmp_user", page.getStringExtra("url"))
    }

    @Test
    fun centreAddSendsAGuestToLoginAndAUserToTheDiaryEditor() {
        val home = startHome()
        home.binding.homeImgCenterAdd.performClick()
        runFor(100)
        assertEquals("请先登录", latestToast())
        assertEquals(WXEntryActivity::class.java.name, startedFrom(home)!!.component!!.className)

        // After loginAs, the same Home instance opens the diary editor without being restarted.
        TestServer.loginAs("u-cook")
        home.binding.homeImgCenterAdd.performClick()
        assertEquals(CreateDiaryActivity::class.java.name, startedFrom(home)!!.component!!.className)
    }

    @Test
    fun aUserGetsTheSignInDialogThatSignsTodayAndReSignsWithACard() {
        TestServer.loginAs("u-sign")
        // A sign-in recorded for yesterday gives a streak of one before today's sign-in.
        TestServer.state { sign("u-sign", LocalDate.now().minusDays(1)) }
        startHome()
        // The dialog shows only after server replies arrive, so the test waits for it.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("已连续签到1天", text(R.id.sign_tv_sign_days))
        // Yesterday's slot shows as signed, and the next two slots show their day counts.
        assertEquals(listOf("已签到", "2天", "3天"), listOf(R.id.sign_tv_sign_state_item0,
            R.id.sign_tv_sign_state_item1, R.id.sign_tv_sign_state_item2).map(::text))

        dialog.findViewById<View>(R.id.sign_bt_signin).performClick()
        waitUntil { text(R.id.sign_tv_sign_state_item2) == "补签" } // one re-sign card offered
        assertTrue(TestServer.state { user("u-sign").signed.contains(LocalDate.now()) })
        assertEquals("今日已签到", text(R.id.sign_tv_sign_state))
        assertEquals("已签到", text(R.id.sign_bt_signin))
        assertEquals("已连续签到2天", text(R.id.sign_tv_sign_days))
        assertEquals("已签到", text(R.id.sign_tv_sign_state_item1))

        // Tapping the third slot's image spends the single card: the streak on screen and on the
        // server becomes 3, and no cards remain.
        dialog.findViewById<View>(R.id.sign_img_2).performClick()
        waitUntil { text(R.id.sign_tv_sign_days) == "已连续签到3天" }
        assertEquals("已签到", text(R.id.sign_tv_sign_state_item2))
        assertEquals(0, TestServer.state { user("u-sign").cards })
        assertEquals(3, TestServer.state { streak("u-sign") })

        dialog.findViewById<View>(R.id.sign_img_close).performClick()
        // The close button dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}
