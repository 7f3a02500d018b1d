/*
 * Drives IqPushReceiver with a notification-opened broadcast whose extra is JSON. A url in that
 * JSON must start WebActivity, which then loads the page. An empty extra must start nothing.
 * Robolectric records the started activity instead of launching it, so the test reads the intent
 * back and builds WebActivity from it.
 */
package com.dalrafen.kitchendiary.old

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.connect.IqPushReceiver
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity
import com.dalrafen.kitchendiary.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IqPushReceiverTest {

    @Test
    fun anOpenedNotificationOpensItsPageInTheWebScreen() {
        val app = ApplicationProvider.getApplicationContext<KDApplication>()
        // The page lives on the stub server, so the WebView gets a real local address to load.
        val page = TestServer.baseUrl + "tmp/static/img/push.png"
        val opened = Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
            .putExtra("cn.jpush.android.EXTRA", """{"url":"$page"}""")
        IqPushReceiver().onReceive(app, opened)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // setup() runs create, start and resume, so the WebView has taken its url from the intent.
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        assertEquals(page, web.binding.webWebView.url)
    }

    @Test
    fun aNotificationWithAnEmptyExtraOpensNothing() {
        val app = ApplicationProvider.getApplicationContext<KDApplication>()
        val opened = Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "")
        IqPushReceiver().onReceive(app, opened)
        // nextStartedActivity is null when no start was recorded.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
