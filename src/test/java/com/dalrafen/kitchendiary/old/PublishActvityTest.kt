/*
 * Exercises PublishActvity opened with a topic extra for the user u-pub. It covers three things.
 * First, the diary and recipe tabs switch their fragments. Second, a topic picked from the list is
 * added to the text and removed again. Third, sending hands the diary to UpDiaryService, which
 * posts it to the stub server. setUp resets the server before each test, so posts don't carry over
 * between tests.
 */
package com.dalrafen.kitchendiary.old

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.activity.MainActivity
import com.dalrafen.kitchendiary.activity.PublishActvity
import com.dalrafen.kitchendiary.bean.TopicBean
import com.dalrafen.kitchendiary.fragment.FunctionOneFragment
import com.dalrafen.kitchendiary.fragment.PublishDiaryFragment
import com.dalrafen.kitchendiary.service.UpDiaryService
import com.dalrafen.kitchendiary.testing.TestServer
import com.dalrafen.kitchendiary.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublishActvityTest {

    /**
     * A getter, so each use fetches the application of the current test run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<KDApplication>()

    @Before
    fun setUp() = TestServer.reset()

    private fun open(): PublishActvity {
        // Set before the activity is built; the recipe page's URL checked in opensWithItsTwoTabs
        // carries this openid.
        KDApplication.mThreadLocal.set("u-pub")
        val intent = Intent(app, PublishActvity::class.java).putExtra("topic", "#早餐打卡#")
        val activity = Robolectric.buildActivity(PublishActvity::class.java, intent).setup().get()
        // Runs the main looper's pending messages, so fragment transactions and posted work are
        // done before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun opensWithItsTwoTabs() {
        val activity = open()
        val fm = activity.supportFragmentManager
        val diary = fm.findFragmentByTag("diary") as PublishDiaryFragment
        val recipe = fm.findFragmentByTag("recipe") as FunctionOneFragment
        val diaryTab = activity.findViewById<RadioButton>(R.id.id_rb_publish_diary)
        val recipeTab = activity.findViewById<RadioButton>(R.id.id_rb_publish_recipe)
        // The diary tab starts checked, and its form is filled with the topic from the extra.
        assertTrue(diaryTab.isShown && recipeTab.isShown && diaryTab.isChecked)
        assertTrue(recipe.isHidden && diary.isVisible)
        val content = diary.view!!.findViewById<EditText>(R.id.id_et_capture_activity_content)
        assertEquals("#早餐打卡#", content.text.toString())

        recipeTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(diary.isHidden && recipe.isVisible)
        // the recipe form is the web page, for this user, with the topic without its '#' (URL-encoded)
        assertTrue(recipe.webView.url, recipe.webView.url.endsWith("openid=u-pub&topic=" + Uri.encode("早餐打卡")))

        diaryTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recipe.isHidden && diary.isVisible)
    }

    @Test
    fun aPickedTopicJoinsTheTextWithItsMarksAndASecondTapTakesItOut() {
        val diary = open().supportFragmentManager.findFragmentByTag("diary") as PublishDiaryFragment
        val content = diary.view!!.findViewById<EditText>(R.id.id_et_capture_activity_content)
        val topics = diary.view!!.findViewById<ListView>(R.id.id_lv_capture_activity_topics)
        content.setText("周末做饭")
        // Tapping this view loads the topic list from the server. The reply arrives on another
        // thread, so waitUntil idles the looper until an adapter is set.
        diary.view!!.findViewById<View>(R.id.id_tv_capture_activity_connect).performClick()
        waitUntil { topics.adapter != null }
        // The row is found by topic_id rather than by a fixed position, so the order the server
        // returns doesn't matter.
        val position = (0 until topics.adapter.count).first { (topics.adapter.getItem(it) as TopicBean).topic_id == "1" }
        topics.performItemClick(null, position, position.toLong())
        // The typed text replaced the prefilled topic. The pick then appends the topic with both
        // '#' marks, and a second pick of the same row removes exactly that text.
        assertEquals("周末做饭#早餐打卡#", content.text.toString())
        topics.performItemClick(null, position, position.toLong())
        assertEquals("周末做饭", content.text.toString())
    }

    @Test
    fun sendingADiaryPublishesItThroughTheServer() {
        TestServer.loginAs("u-pub")
        SPUtils.getInstance().put("openid", "u-pub")
        val activity = open()
        activity.findViewById<View>(R.id.id_tv_capture_activity_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sending finishes the screen and goes to MainActivity without waiting for the upload.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Robolectric only records started services, so the test creates UpDiaryService and runs
        // startCommand itself.
        val upload = shadowOf(activity).nextStartedService
        assertEquals(UpDiaryService::class.java.name, upload.component!!.className)
        Robolectric.buildService(UpDiaryService::class.java, upload).create().startCommand(0, 1)
        // The post is made on a network thread, so the test polls the stub state. single() below
        // also fails if more than one post by u-pub was made.
        waitUntil { TestServer.state { posts.values.any { it.user == "u-pub" } } }
        val post = TestServer.state { posts.values.single { it.user == "u-pub" } }
        // Nothing else was typed, so the post's content is the prefilled topic alone.
        assertEquals("#早餐打卡#", post.content)
    }
}
