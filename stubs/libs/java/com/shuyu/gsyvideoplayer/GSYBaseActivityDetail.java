// Stand-in for GSYVideoPlayer's GSYBaseActivityDetail (com.shuyu.gsyvideoplayer), not served by the
// registry: an AppCompatActivity base for a screen with one player. Subclasses give the player and
// its options; initVideo() wires the player's full-screen button to clickForFullScreen().
package com.shuyu.gsyvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends StandardGSYVideoPlayer> extends AppCompatActivity
        implements VideoAllCallBack {

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();

    /** Whether the screen turns with the device. */
    public abstract boolean getDetailOrientationRotateAuto();

    public void initVideo() {
        T player = getGSYVideoPlayer();
        player.getFullscreenButton().setOnClickListener(v -> {
            player.setFullScreen(!player.isFullScreen());
            clickForFullScreen();
        });
    }

    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(getGSYVideoPlayer());
    }

    @Override
    public void onStartPrepared(String url) {
    }

    @Override
    public void onEnterFullscreen(String url) {
    }

    @Override
    public void onQuitFullscreen(String url) {
    }

}
