/*
 * Fetches the hot-recipe data for the current openid with OkHttp and parses it with Gson into
 * HotRecipeBean. The blocking call runs on the RxJava io scheduler, and the callback is invoked
 * through a main-looper Handler.
 */
package com.dalrafen.kitchendiary.api;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalrafen.kitchendiary.KDApplication;
import com.dalrafen.kitchendiary.bean.HotRecipeBean;
import com.dalrafen.kitchendiary.network.KtClientKt;
import com.dalrafen.kitchendiary.session.SessionHelper;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 菜谱页：今日推荐与收藏数（tmp/kitchen/cookbook/hot），结果在主线程回调；取消订阅即丢弃结果
 */
public class HotRecipeRequest {

    public interface HotRecipeCallback<T> {
        void onSuccess(T response);

        void onError(String message);
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static Subscription request(HotRecipeCallback<HotRecipeBean> callback) {
        // The URL is built at call time, so it uses whoever is signed in when request is called;
        // the openid is URL-encoded.
        String url = KtClientKt.apiBaseUrl() + "tmp/kitchen/cookbook/hot?openid="
                + Uri.encode(SessionHelper.getOpenId(KDApplication.getInstance()));
        Handler main = new Handler(Looper.getMainLooper());
        return Observable.fromCallable(() -> {
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        // Any non-2xx status becomes an error such as "HTTP 500" instead of a
                        // parse attempt.
                        if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                        return new Gson().fromJson(response.body().string(), HotRecipeBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post))
                .subscribe(callback::onSuccess, e -> callback.onError(String.valueOf(e.getMessage())));
    }
}
