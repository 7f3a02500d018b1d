/*
 * Checks, under Robolectric, that KDApplication restores a login saved in SPUtils when its
 * onCreate runs. It also checks that exitLogin returns to the "tmp_user" guest and removes all
 * four stored keys. Calling onCreate again on the same application instance plays the part of a
 * new process start.
 */
package com.dalrafen.kitchendiary

import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KDApplicationTest {

    @Test
    fun storedLoginIsRestoredAtStartAndExitLoginForgetsIt() {
        val app = ApplicationProvider.getApplicationContext<KDApplication>()
        assertEquals("tmp_user", KDApplication.appOpenid.value)

        // what an earlier run stored after a login
        SPUtils.getInstance().apply {
            put("openid", "o-123")
            put("access_token", "t-1")
            put("nickname", "小厨")
            put("head_url", "http://h/1.jpg")
        }
        app.onCreate() // the next start of the process
        assertEquals("o-123", KDApplication.appOpenid.value)
        assertEquals("小厨", KDApplication.nickname)
        assertEquals("http://h/1.jpg", KDApplication.headUrl)

        KDApplication.exitLogin()
        assertEquals("tmp_user", KDApplication.appOpenid.value)
        assertEquals("", KDApplication.nickname)
        listOf("openid", "access_token", "nickname", "head_url").forEach {
            assertFalse(it, SPUtils.getInstance().contains(it))
        }
        // Nothing is left to restore, so a further start stays a guest.
        app.onCreate()
        assertEquals("tmp_user", KDApplication.appOpenid.value)
    }
}
