// Stand-in for Umeng share's ShareAction (com.umeng.socialize), not served by the registry. Sharing
// is a service that can't be had here, so: open() shows the share board as a plain list dialog of
// the display list's platforms and the added buttons and calls the board listener back with the
// chosen one (a button comes with a null SHARE_MEDIA); share() sends nothing, it records what would
// be sent (getLastShared()) and reports success with a toast.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private static ShareAction lastShared;

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        button.mIcon = icon;
        button.mGrayIcon = grayIcon;
        buttons.add(button);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        if (Looper.myLooper() != Looper.getMainLooper()) { // e.g. a page's JavaScript bridge
            activity.runOnUiThread(this::open);
            return;
        }
        List<SnsPlatform> entries = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            SnsPlatform entry = new SnsPlatform();
            entry.mShowWord = media.getShowWord();
            entry.mKeyword = media.name();
            entry.mPlatform = media;
            entries.add(entry);
        }
        entries.addAll(buttons);
        String[] words = new String[entries.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = entries.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(words, (dialog, which) -> {
                    SnsPlatform chosen = entries.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(chosen, chosen.mPlatform);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Records what would be sent to the platform and reports success. */
    public void share() {
        lastShared = this;
        Log.i("ShareAction", "share to " + platform + ": " + media + " " + text);
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show());
    }

    /** The last ShareAction whose share() ran, or null. */
    public static ShareAction getLastShared() {
        return lastShared;
    }

    public SHARE_MEDIA getPlatform() { return platform; }
    public BaseMediaObject getMedia() { return media; }
    public String getText() { return text; }
}
