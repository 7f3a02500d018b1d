/*
 * Runs on IntentService's worker thread, one intent at a time, which is why the blocking OkHttp
 * calls here are allowed. onHandleIntent reads the diary from the intent extras and uploads each
 * image file in order through post. It appends each returned URL pair to the form, then posts the
 * form to the diary create path. The outcome goes to EventBus under the upload_complete or
 * upload_error tag, carrying publishFlag.
 */
package com.dalrafen.kitchendiary.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalrafen.kitchendiary.KDApplication;
import com.dalrafen.kitchendiary.bean.TopicBean;
import com.dalrafen.kitchendiary.bean.createDiary.DiarySendResult;
import com.dalrafen.kitchendiary.bean.createDiary.imageUpload.ImageUploadResult;
import com.dalrafen.kitchendiary.network.KtClientKt;
import com.dalrafen.kitchendiary.session.SessionHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

/**
 * 上传日记：先上传所选图片，再发布日记（话题、推荐链接一并发送）。
 * 成功后发出 "upload_complete"，失败发出 "upload_error"，事件内容为发布类型（1 菜谱，2 日记）
 */
public class UpDiaryService extends IntentService {
    private static final OkHttpClient client = new OkHttpClient();

    public UpDiaryService() {
        super("UpDiaryService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;
        // publishFlag defaults to 2 when the extra is missing. It is read before the try so the
        // error event can still carry it.
        int publishFlag = intent.getIntExtra("diaryOrRecipe", 2);
        try {
            String base = KtClientKt.apiBaseUrl();
            // A linked recipe sends recipe_url as recommend, otherwise article_link is used. A
            // missing extra becomes "" below rather than the text null.
            String recommend = intent.getBooleanExtra("islink_recipe", false)
                    ? intent.getStringExtra("recipe_url") : intent.getStringExtra("article_link");
            List<String> topicIds = new ArrayList<>();
            ArrayList<TopicBean> topics = intent.getParcelableArrayListExtra("topic_list");
            if (topics != null) {
                for (TopicBean topic : topics) topicIds.add(topic.getTopic_id());
            }
            FormBody.Builder form = new FormBody.Builder()
                    .add("openid", SessionHelper.getOpenId(this))
                    .add("content", String.valueOf(intent.getStringExtra("content")))
                    .add("topic_ids", TextUtils.join(",", topicIds))
                    .add("recommend", recommend == null ? "" : recommend)
                    .add("video", "")
                    .add("nickname", KDApplication.Companion.getNickname())
                    .add("head_url", KDApplication.Companion.getHeadUrl());
            ArrayList<String> images = intent.getStringArrayListExtra("images");
            if (images != null) {
                // Images upload one by one in list order. The first failure throws, so the diary
                // create request is never sent.
                for (String path : images) {
                    File file = new File(path);
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("image", file.getName(), RequestBody.create(file, MediaType.parse("image/*")))
                            .build();
                    ImageUploadResult uploaded = post(base + "tmp/kitchen/upload/image", body, ImageUploadResult.class);
                    if (uploaded.getCode() != 0) throw new IOException("upload failed: " + path);
                    // img_url and thumbnail_url are added once per image in the same order. Two
                    // images give img_url=a1&img_url=a2 and thumbnail_url=t1&thumbnail_url=t2,
                    // paired by index as sendDiary describes.
                    form.add("img_url", uploaded.getImageInfo().getImg_url());
                    form.add("thumbnail_url", uploaded.getImageInfo().getThumbnail_url());
                }
            }
            DiarySendResult result = post(base + "tmp/kitchen/diary/create", form.build(), DiarySendResult.class);
            if (result.getCode() != 0) throw new IOException("diary refused: " + result.getData());
            // This is the simple EventBus post(event, tag) form: publishFlag is the event, and the
            // string is the tag that subscribers match.
            EventBus.getDefault().post(publishFlag, "upload_complete");
        } catch (IOException | RuntimeException e) {
            android.util.Log.w("UpDiaryService", "upload", e);
            // RuntimeException is caught too, so a null image info or an unparsable reply also
            // ends in upload_error.
            EventBus.getDefault().post(publishFlag, "upload_error");
        }
    }

    /**
     * Blocks until the reply is read, and try-with-resources closes the response either way. A
     * non-2xx status throws IOException with the code and URL. An empty body makes Gson return
     * null, which the caller then fails on as a RuntimeException.
     */
    private static <T> T post(String url, RequestBody body, Class<T> type) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            return new Gson().fromJson(response.body().string(), type);
        }
    }
}
