/*
 * Covers the older start path. WelActivity, given an openid stored in SPUtils, must copy it into
 * KDApplication.mThreadLocal, finish, and start MainActivity. The test then checks MainActivity's
 * four-button tab group and its tagged fragments (main0, main1, main2, and find1 inside main2).
 * The pages carrying the openid must load over https, and a login_refresh event on EventBus must
 * reload them with the new openid. The second test builds MainActivity directly and has the home
 * page's script bridge switch to the recipe tab.
 */
package com.dalrafen.kitchendiary.old

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.activity.MainActivity
import com.dalrafen.kitchendiary.activity.WelActivity
import com.dalrafen.kitchendiary.fragment.FindTabFragment
import com.dalrafen.kitchendiary.fragment.WxContentFragment
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.view.CommunityWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.simple.eventbus.EventBus

@RunWith(RobolectricTestRunner::class)
class WelActivityTest {

    @Before
    fun setUp() = TestServer.reset()

    /**
     * The WebView inside a WxContentFragment, whose current url the checks read.
     */
    private fun WxContentFragment.webView() = view!!.findViewById<CommunityWebView>(R.id.id_cw_community_fragment_webview)

    @Test
    fun welcomeOpensTheOldHomeWithItsTabGroup() {
        val app = ApplicationProvider.getApplicationContext<KDApplication>()
        SPUtils.getInstance().put("openid", "u-old") // a login stored by an earlier run
        val wel = Robolectric.buildActivity(WelActivity::class.java, Intent(app, WelActivity::class.java)).setup().get()
        val next = shadowOf(wel).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The home page's URL is built from this value, as the check that it ends with
        // openid=u-old shows.
        assertEquals("u-old", KDApplication.mThreadLocal.get())
        assertTrue(wel.isFinishing) // so back from the home leaves, not back to the welcome

        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = controller.get()
        // Lets the fragments added during setup attach and load before they are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val group = main.findViewById<RadioGroup>(R.id.id_rg_main_activity_group)
        assertEquals(View.VISIBLE, group.visibility)
        assertEquals(4, group.childCount)
        // The community button is checked when the home opens.
        assertEquals(R.id.id_main_activity_community, group.checkedRadioButtonId)

        val fm = main.supportFragmentManager
        val home = fm.findFragmentByTag("main0") as WxContentFragment
        assertTrue(home.url.endsWith("openid=u-old"))
        val find = fm.findFragmentByTag("main2") as FindTabFragment
        // the pages that carry the user's openid go over https, at the start and after a login
        val foodSquare = find.childFragmentManager.findFragmentByTag("find1") as WxContentFragment
        val pages = listOf(home, fm.findFragmentByTag("main1") as WxContentFragment, foodSquare)
        // Checks the home, the recipe tab (main1) and the food square inside the find tab.
        assertTrue(pages.all { it.webView().url.startsWith("https://") })
        SPUtils.getInstance().put("openid", "u-new")
        // The event is posted with the tag login_refresh and the payload true. Only home and
        // foodSquare are then checked for the new openid; main1 is not.
        EventBus.getDefault().post(true, "login_refresh")
        assertTrue(listOf(home, foodSquare).all { it.webView().url.let { url -> url.startsWith("https://") && url.contains("openid=u-new") } })

        // the find tab: its fragment shows (with its two sub-tabs), the others are hidden
        main.findViewById<RadioButton>(R.id.id_main_activity_find).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(find.isVisible)
        assertTrue(home.isHidden)
        // The find tab opens on its first sub-tab.
        assertEquals(R.id.id_rb_find_find, find.view!!.findViewById<RadioGroup>(R.id.id_rg_find_tab).checkedRadioButtonId)
        // Takes MainActivity through its remaining lifecycle before the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun theHomePageOpensTheRecipeTab() {
        // WelActivity isn't used here, so the openid it would copy is set directly.
        KDApplication.mThreadLocal.set("u-old")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = controller.get()
        val home = main.supportFragmentManager.findFragmentByTag("main0") as WxContentFragment
        home.webView().jsApi.open(1) // the page's script calls jsapi.open(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.id_main_activity_recipe, main.findViewById<RadioGroup>(R.id.id_rg_main_activity_group).checkedRadioButtonId)
        assertTrue(main.supportFragmentManager.findFragmentByTag("main1")!!.isVisible)
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty()) // the tab's subscriber threw nothing
        controller.pause().stop().destroy()
    }
}
