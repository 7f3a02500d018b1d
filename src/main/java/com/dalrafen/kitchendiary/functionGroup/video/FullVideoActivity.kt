/*
 * Shows a video full screen from a "url" intent extra and starts playing it at once. onCreate
 * stores the extra in videoPath and then calls initVideoBuilderMode. That method builds the GSY
 * player from getGSYVideoOptionBuilder, so the path has to be set first. After the build, onCreate
 * adjusts touch and control settings and clicks the start button. The GSYBaseActivityDetail base
 * class reaches the player through the overridden getGSYVideoPlayer.
 */
package com.dalrafen.kitchendiary.functionGroup.video

import android.os.Bundle
import com.blankj.utilcode.util.BarUtils
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.databinding.ActivityFullVideoBinding
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class FullVideoActivity : GSYBaseActivityDetail<StandardGSYVideoPlayer>() {
    /**
     * Stays empty when the intent has no non-empty "url" extra, and the builder then gets an empty
     * URL.
     */
    private var videoPath = ""

    lateinit var binding: ActivityFullVideoBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, this.getColor(R.color.black))

        try {
            if (intent != null) {
                val url: String? = intent.getStringExtra("url")
                if (url != null && url.isNotEmpty()) {
                    videoPath = url
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Must run after the URL is read, because the builder takes videoPath's current string
        // here; a later reassignment would not reach the player.
        initVideoBuilderMode()

        binding.fullGsyPlayer.backButton.setOnClickListener {
            finish()
        }
        binding.fullGsyPlayer.setNeedShowWifiTip(false)
        binding.fullGsyPlayer.isTouchWigetFull = true
        binding.fullGsyPlayer.isTouchWiget = true
        binding.fullGsyPlayer.dismissControlTime = 1000
        // A simulated tap on the start button begins playback, after the gesture and control
        // settings above are in place.
        binding.fullGsyPlayer.startButton.callOnClick()

    }

    override fun initVideoBuilderMode() {
        initVideo()
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(gsyVideoPlayer);
    }


    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer {
        return binding.fullGsyPlayer
    }

    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        return GSYVideoOptionBuilder()
            .setUrl(videoPath)
            .setCacheWithPlay(true)
            .setVideoTitle(" ")
            .setIsTouchWiget(true)
            .setRotateViewAuto(true)
            .setLockLand(false)
            .setShowFullAnimation(true)
            .setNeedLockFull(true)
            .setSeekRatio(1f);
    }


    /**
     * The empty body means any call from the base class has no effect.
     */
    override fun clickForFullScreen() {

    }

    /**
     * Returns false, where PipVideoActivity returns true.
     */
    override fun getDetailOrientationRotateAuto(): Boolean {
        return false
    }

}
