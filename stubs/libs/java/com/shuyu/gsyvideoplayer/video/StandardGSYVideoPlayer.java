// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by the
// registry. Decoding video is a device part, so this plain player shows no picture: it keeps the URL,
// title and options it is given and its play/pause and full-screen state, with back, start and
// full-screen buttons (words, not icons) that the app reads. A tap on start plays or pauses; a tap on
// full screen toggles the full-screen state (the activity base wires it in initVideo()).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final TextView backButton;
    private final TextView startButton;
    private final TextView fullscreenButton;

    private String url = "";
    private String title = "";
    private boolean cacheWithPlay;
    private boolean playing;
    private boolean fullScreen;
    private boolean touchWiget = true;
    private boolean touchWigetFull = true;
    private boolean needShowWifiTip = true;
    private int dismissControlTime = 2500;
    private GSYVideoOptionBuilder options;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        backButton = button(context, "返回", Gravity.TOP | Gravity.START);
        startButton = button(context, "播放", Gravity.CENTER);
        fullscreenButton = button(context, "全屏", Gravity.BOTTOM | Gravity.END);
        startButton.setOnClickListener(v -> {
            if (playing) {
                onVideoPause();
            } else {
                startPlayLogic();
            }
        });
        fullscreenButton.setOnClickListener(v -> setFullScreen(!fullScreen));
    }

    private TextView button(Context context, String word, int gravity) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    /** Takes a new source; playback stops until started again. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url == null ? "" : url;
        this.cacheWithPlay = cacheWithPlay;
        this.title = title == null ? "" : title;
        setPlaying(false);
        return true;
    }

    /** Plays the source set up before; without one nothing plays. */
    public void startPlayLogic() {
        if (url.isEmpty()) {
            setPlaying(false);
            return;
        }
        setPlaying(true);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url);
        }
    }

    public void onVideoPause() {
        setPlaying(false);
    }

    /** Goes on playing the source from where it was, without preparing it again. */
    public void onVideoResume() {
        setPlaying(!url.isEmpty());
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        startButton.setText(playing ? "暂停" : "播放");
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullscreenButton.setText(fullScreen ? "退出全屏" : "全屏");
        if (videoAllCallBack != null) {
            if (fullScreen) {
                videoAllCallBack.onEnterFullscreen(url);
            } else {
                videoAllCallBack.onQuitFullscreen(url);
            }
        }
    }

    public View getBackButton() { return backButton; }
    public View getStartButton() { return startButton; }
    public View getFullscreenButton() { return fullscreenButton; }

    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public boolean isCacheWithPlay() { return cacheWithPlay; }
    public boolean isPlaying() { return playing; }
    public boolean isFullScreen() { return fullScreen; }
    public GSYVideoOptionBuilder getOptions() { return options; }
    public void setOptions(GSYVideoOptionBuilder options) { this.options = options; }
    public void setVideoAllCallBack(VideoAllCallBack callBack) { this.videoAllCallBack = callBack; }

    public void setNeedShowWifiTip(boolean needShowWifiTip) { this.needShowWifiTip = needShowWifiTip; }
    public boolean isNeedShowWifiTip() { return needShowWifiTip; }
    public boolean isTouchWiget() { return touchWiget; }
    public void setTouchWiget(boolean touchWiget) { this.touchWiget = touchWiget; }
    public boolean isTouchWigetFull() { return touchWigetFull; }
    public void setTouchWigetFull(boolean touchWigetFull) { this.touchWigetFull = touchWigetFull; }
    public int getDismissControlTime() { return dismissControlTime; }
    public void setDismissControlTime(int dismissControlTime) { this.dismissControlTime = dismissControlTime; }

    /** No decoder, so the video's size is never known (0). */
    public int getCurrentVideoWidth() { return 0; }
    public int getCurrentVideoHeight() { return 0; }
}
