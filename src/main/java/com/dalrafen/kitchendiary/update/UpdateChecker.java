/*
 * Fetches an update description from a URL on OkHttp's background thread, parses it with
 * KDUpdateParser and, back on the main thread, either reports that there is nothing new or shows a
 * dialog whose button opens the download link through an ACTION_VIEW intent. A network failure or
 * a non-2xx status ends with at most a log line: offer() is not reached, so neither the toast nor
 * whenLatest runs.
 */
package com.dalrafen.kitchendiary.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalrafen.kitchendiary.functionGroup.setting.KDUpdateParser;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 检查更新：读取服务器上的更新文件，有新版本时提示下载
 */
public class UpdateChecker {
    private final Context context;
    private final String url;

    public UpdateChecker(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * @param manual     true shows "已是最新版本" when there is no newer version
     * @param whenLatest run (if not null) when there is no newer version
     */
    public void check(boolean manual, Runnable whenLatest) {
        // The handler is bound to the main looper whatever thread calls check(), so offer() can
        // build toasts and dialogs even though it is reached from the network callback.
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.w("UpdateChecker", "check: " + url, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String text;
                // try-with-resources closes the response and its body on every exit, including the
                // early return for a non-2xx status.
                try (Response r = response) {
                    if (!r.isSuccessful()) return;
                    text = r.body().string();
                }
                main.post(() -> offer(new KDUpdateParser().parseJson(text), manual, whenLatest));
            }
        });
    }

    private void offer(UpdateEntity entity, boolean manual, Runnable whenLatest) {
        if (!entity.isHasUpdate()) {
            if (manual) Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            if (whenLatest != null) whenLatest.run();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本" + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("更新", (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl()))));
        // A forced update gets no cancel button and, through setCancelable above, cannot be
        // dismissed with back or an outside touch, which leaves only the update button.
        if (!entity.isForce()) builder.setNegativeButton("取消", null);
        builder.show();
    }
}
