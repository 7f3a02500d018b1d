// Stand-in for XUpdate's easy module EasyUpdate (com.xuexiang.xupdate.easy), not served by the
// registry. update() fetches the update file from the URL with OkHttp off the main thread, hands the
// text to the parser set on XUpdate, and on the main thread shows a plain prompt (an AlertDialog
// with the version and what changed; "更新" opens the download link) when there is a newer version,
// or reports CHECK_NO_NEW_VERSION (2004) to XUpdate's failure listener otherwise. A failed request or
// parse is reported with its own code.
package com.xuexiang.xupdate.easy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EasyUpdate {

    private static OkHttpClient client;

    private final Context context;
    private final String url;
    private Integer themeColor;
    private Integer buttonTextColor;
    private float widthRatio;

    private EasyUpdate(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static EasyUpdate create(Context context, String url) {
        return new EasyUpdate(context, url);
    }

    public EasyUpdate promptThemeColor(int color) {
        this.themeColor = color;
        return this;
    }

    public EasyUpdate promptButtonTextColor(int color) {
        this.buttonTextColor = color;
        return this;
    }

    public EasyUpdate promptWidthRatio(float ratio) {
        this.widthRatio = ratio;
        return this;
    }

    /** Checks for a newer version. */
    public void update() {
        if (client == null) {
            client = new OkHttpClient();
        }
        // The check request goes straight through this class's own OkHttpClient. The library
        // instead sends it through the IUpdateHttpService set on XUpdate, and it also honours
        // settings this stub never reads, such as Wi-Fi-only.
        Request.Builder request = new Request.Builder().url(url);
        if (!XUpdate.get().isGet()) {
            request.post(new FormBody.Builder().build());
        }
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> XUpdate.onUpdateError(
                        new UpdateError(UpdateError.CHECK_NET_REQUEST, e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String text;
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        main.post(() -> XUpdate.onUpdateError(
                                new UpdateError(UpdateError.CHECK_NET_REQUEST, "HTTP " + r.code())));
                        return;
                    }
                    text = r.body().string();
                }
                main.post(() -> onText(text));
            }
        });
    }

    private void onText(String text) {
        IUpdateParser parser = XUpdate.get().getUpdateParser();
        UpdateEntity entity;
        try {
            if (parser == null) {
                throw new IllegalStateException("no IUpdateParser set");
            }
            entity = parser.parseJson(text);
        } catch (Exception e) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, String.valueOf(e.getMessage())));
            return;
        }
        if (entity == null || !entity.isHasUpdate()) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version"));
            return;
        }
        showPrompt(entity);
    }

    private void showPrompt(UpdateEntity entity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("更新", (dialog, which) -> {
                    // "更新" only hands the download link to another app with ACTION_VIEW. The
                    // library itself downloads the APK, shows progress and starts the install.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                });
        if (!entity.isForce()) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.show();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (themeColor != null) {
            update.setBackgroundColor(themeColor);
        }
        if (buttonTextColor != null) {
            update.setTextColor(buttonTextColor);
        }
        if (widthRatio > 0 && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
            dialog.getWindow().setAttributes(params);
        }
    }
}
