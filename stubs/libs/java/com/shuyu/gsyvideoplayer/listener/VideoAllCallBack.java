// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer), not served by the
// registry: what the stand-in player tells about playback and full screen.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url);

    void onEnterFullscreen(String url);

    void onQuitFullscreen(String url);
}
