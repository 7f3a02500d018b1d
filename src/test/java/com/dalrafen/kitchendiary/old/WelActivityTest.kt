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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelActivityTest {

    @Before
    fun setUp() = TestServer.reset()

    @Test
    fun welcomeOpensTheOldHomeWithItsTabGroup() {
        val app = ApplicationProvider.getApplicationContext<KDApplication>()
        SPUtils.getInstance().put("openid", "u-old") // a login stored by an earlier run
        val wel = Robolectric.buildActivity(WelActivity::class.java, Intent(app, WelActivity::class.java)).setup().get()
        val next = shadowOf(wel).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("u-old", KDApplication.mThreadLocal.get())

        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val group = main.findViewById<RadioGroup>(R.id.id_rg_main_activity_group)
        assertEquals(View.VISIBLE, group.visibility)
        assertEquals(4, group.childCount)
        assertEquals(R.id.id_main_activity_community, group.checkedRadioButtonId)

        val fm = main.supportFragmentManager
        val home = fm.findFragmentByTag("main0") as WxContentFragment
        assertTrue(home.url.endsWith("openid=u-old"))
        val find = fm.findFragmentByTag("main2") as FindTabFragment

        // the find tab: its fragment shows (with its two sub-tabs), the others are hidden
        main.findViewById<RadioButton>(R.id.id_main_activity_find).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(find.isVisible)
        assertTrue(home.isHidden)
        assertEquals(R.id.id_rb_find_find, find.view!!.findViewById<RadioGroup>(R.id.id_rg_find_tab).checkedRadioButtonId)
        controller.pause().stop().destroy()
    }
}
