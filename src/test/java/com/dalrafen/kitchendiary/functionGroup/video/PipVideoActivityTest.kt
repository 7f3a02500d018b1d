/*
 * Checks PipVideoActivity. It plays the url extra at once. Its screen-change button puts it into
 * picture-in-picture, where the button hides and the player keeps playing without being prepared
 * again. As a singleTask activity, it loads a new intent's url into the same player. The callback
 * is attached only after the first start, so its list records only prepares caused by entering
 * picture-in-picture, and the test expects none.
 */
package com.dalrafen.kitchendiary.functionGroup.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PipVideoActivityTest {

    @Test
    fun playsItsUrlEntersPictureInPictureAndSwapsOnANewIntent() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // as JsApi.openPipVideoPage opens it
        val intent = Intent(ctx, PipVideoActivity::class.java).putExtra("url", "https://video.example/v/1.mp4")
        val controller = Robolectric.buildActivity(PipVideoActivity::class.java, intent).setup()
        val a = controller.get()
        assertEquals("https://video.example/v/1.mp4", a.binding.pipGsyPlayer.url)
        assertTrue(a.binding.pipGsyPlayer.isPlaying)

        // the small window goes on with the video where it was: it isn't prepared and started again
        val starts = mutableListOf<String>()
        a.binding.pipGsyPlayer.setVideoAllCallBack(object : VideoAllCallBack {
            override fun onStartPrepared(url: String) { starts += url }
            override fun onEnterFullscreen(url: String) {}
            override fun onQuitFullscreen(url: String) {}
        })
        a.binding.pipImgScreenChange.performClick()
        assertTrue(a.isInPictureInPictureMode)
        // The mode-change callback is invoked directly so that its effect on the button can be
        // checked.
        a.onPictureInPictureModeChanged(true)
        assertEquals(View.INVISIBLE, a.binding.pipImgScreenChange.visibility)
        assertTrue(a.binding.pipGsyPlayer.isPlaying)
        assertEquals(emptyList<String>(), starts)

        // the page opens another video while this one plays: the same screen swaps its source
        val info = ctx.packageManager.getActivityInfo(intent.component!!, PackageManager.GET_META_DATA)
        // Checks the manifest's singleTask launch mode. That mode routes a second open into
        // newIntent on this same instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode)
        controller.newIntent(Intent(ctx, PipVideoActivity::class.java).putExtra("url", "https://video.example/v/2.mp4"))
        assertEquals("https://video.example/v/2.mp4", a.binding.pipGsyPlayer.url)
    }
}
