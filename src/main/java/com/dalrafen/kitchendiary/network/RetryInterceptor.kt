/*
 * Re-sends a request through the OkHttp chain while its response is not successful, up to maxRetry
 * extra attempts, and returns the last response.
 */
package com.dalrafen.kitchendiary.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class RetryInterceptor(var maxRetry: Int) : Interceptor {
    companion object{
        private const val TAG = "RetryInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Counted per request, so each call gets its own retries.
        var retryNum = 0
        var response = chain.proceed(request)
        Log.i(TAG, "num:$retryNum")
        // With maxRetry 2 and steady failure, proceed runs three times; 0 or less means one
        // attempt.
        while (!response.isSuccessful && retryNum < maxRetry) {
            retryNum++
            Log.e(TAG, "num:$retryNum")
            // Each discarded response is closed before the next attempt.
            response.close()
            response = chain.proceed(request)
        }
        return response
    }

}
