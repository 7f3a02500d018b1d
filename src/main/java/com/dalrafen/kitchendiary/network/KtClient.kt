package com.dalrafen.kitchendiary.network

import com.blankj.utilcode.util.Utils
import com.dalrafen.kitchendiary.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The app server's address: the resource api_base_url, unless the system property kd.api.base
 * names another one (a run or a test pointing the app at its own server).
 */
fun apiBaseUrl(): String =
    System.getProperty("kd.api.base") ?: Utils.getApp().getString(R.string.api_base_url)

val ktClient: KtService by lazy {
    val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(RetryInterceptor(2))
        .build()
    Retrofit.Builder()
        .baseUrl(apiBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(KtService::class.java)
}
