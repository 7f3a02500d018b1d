/*
 * Checks RetryInterceptor against a local JDK HttpServer that counts each request in hits and
 * answers 500 while failuresLeft is above zero, then 200. Each test sets failuresLeft, builds an
 * OkHttpClient with the interceptor, calls through call() and compares the final status with the
 * number of requests the server saw. The server starts when the test instance is created, and
 * stop() shuts it after each test.
 */
package com.dalrafen.kitchendiary.network

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class) // the interceptor logs through android.util.Log
class RetryInterceptorTest {

    /**
     * Atomic because the handler runs on the server's thread while the test thread reads the
     * count.
     */
    private val hits = AtomicInteger()
    private var failuresLeft = 0
    /**
     * Port 0 lets the system pick a free port, which call() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits.incrementAndGet()
            // Post-decrement: with failuresLeft = 2 the first two requests see 2 and 1 and get
            // 500, and the third sees 0 and gets 200.
            val status = if (failuresLeft-- > 0) 500 else 200
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun call(client: OkHttpClient): Int =
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/").build())
            .execute().use { it.code }

    @Test
    fun failingResponseIsRetriedUntilItSucceeds() {
        failuresLeft = 2
        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(3)).build()
        assertEquals(200, call(client))
        assertEquals(3, hits.get())
    }

    @Test
    fun retryingStopsAtMaxRetry() {
        failuresLeft = 10
        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(2)).build()
        assertEquals(500, call(client))
        // With RetryInterceptor(2) the test expects one first try plus two retries, and the last
        // 500 comes back to the caller.
        assertEquals(3, hits.get())
    }

    @Test
    fun aRequestAfterOneThatRanOutOfRetriesIsRetriedToo() {
        failuresLeft = 10
        val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor(2)).build()
        assertEquals(500, call(client))
        assertEquals(500, call(client))
        assertEquals(6, hits.get())
    }
}
