/*
 * Fetches the diary topics with its own OkHttpClient, outside Retrofit, from the same path as
 * KtService.getDiaryTopic. requestTopics builds the URL from apiBaseUrl and enqueues the call. It
 * turns the JSON into a WechatTopic whose two topic lists are rewritten by marked. It then hands
 * the outcome to the callback through a main-thread Handler, so callers may touch views in either
 * callback.
 */
package com.dalrafen.kitchendiary.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dalrafen.kitchendiary.bean.TopicBean;
import com.dalrafen.kitchendiary.bean.WechatTopic;
import com.dalrafen.kitchendiary.network.KtClientKt;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发日记：热门话题与最近使用的话题（tmp/kitchen/diary/topic），结果在主线程回调
 */
public class HotRecipeRequest {

    public interface HotRecipeCallback<T> {
        void onSuccess(T response);

        void onFail(String msg);
    }

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Success needs a 2xx status, readable JSON and code 0. A 200 reply with code 1 becomes
     * onFail("HTTP 200"). An empty body makes Gson return null, which fails the same way.
     */
    public static void requestTopics(String token, HotRecipeCallback<WechatTopic> callback) {
        String url = KtClientKt.apiBaseUrl() + "tmp/kitchen/diary/topic?openid=" + Uri.encode(token);
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> callback.onFail(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the response after the body is read. The posted lambda
                // reads only r.isSuccessful() and r.code(), which stay available on a closed
                // response.
                try (Response r = response) {
                    WechatTopic plain = new Gson().fromJson(r.body().string(), WechatTopic.class);
                    WechatTopic topic = plain == null ? null
                            : new WechatTopic(plain.getCode(), marked(plain.getData()), marked(plain.getLast()));
                    main.post(() -> {
                        if (r.isSuccessful() && topic != null && topic.getCode() == 0) callback.onSuccess(topic);
                        else callback.onFail("HTTP " + r.code());
                    });
                } catch (RuntimeException e) {
                    main.post(() -> callback.onFail(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    /** The server sends a topic's plain text; the publish form adds and strips it as "#text#". */
    private static List<TopicBean> marked(List<TopicBean> topics) {
        List<TopicBean> beans = new ArrayList<>();
        if (topics != null) {
            // For example, content 早餐 becomes #早餐#. A null list yields an empty one, so each
            // WechatTopic built here holds non-null lists.
            for (TopicBean t : topics) beans.add(new TopicBean(t.getTopic_id(), "#" + t.getTopic_content() + "#"));
        }
        return beans;
    }
}
