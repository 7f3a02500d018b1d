package com.dalrafen.kitchendiary.testing

import android.os.Looper
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.stubserver.State
import com.dalrafen.kitchendiary.stubserver.StubServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * The stub server (stubs/server) for tests: started once per JVM (per Robolectric sandbox) on a
 * free port of 127.0.0.1, and kd.api.base points the app's ktClient at it. ktClient reads that
 * property once, so call TestServer.reset() in @Before, before anything uses ktClient.
 * Seed and check the server through TestServer.state (the same methods its handlers use).
 */
object TestServer {
    private val server = StubServer(0).start().also { System.setProperty("kd.api.base", it.baseUrl()) }

    val state: State get() = server.state

    /** e.g. http://127.0.0.1:40123/ */
    val baseUrl: String get() = server.baseUrl()

    /** Empties the server's state, keeping the editorial data (topics, activities, splash ads, update file). */
    fun reset() = synchronized(state) { state.reset() }

    /** Runs block on the state while no request is being answered. */
    fun <T> state(block: State.() -> T): T = synchronized(state) { state.block() }

    /** Adds a user and makes it the app's logged-in user, as a login does. */
    fun loginAs(openid: String, nickname: String = openid, phone: String = "", password: String = ""): State.User {
        val user = state { user(openid) ?: addUser(openid, nickname, phone, password) }
        KDApplication.appOpenid.value = user.openid
        KDApplication.nickname = user.nickname
        KDApplication.headUrl = user.headUrl
        return user
    }
}

/** Runs the main looper and waits (network replies arrive on OkHttp threads) until condition holds. */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("condition not met within $timeoutMs ms")
        Thread.sleep(20)
    }
}
