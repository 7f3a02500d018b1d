/*
 * Plays a video from a "url" intent extra and can shrink it to a picture-in-picture window.
 * onCreate reads the URL, builds the player and starts playback. The screen-change image calls
 * enterPiPMode, which shapes the window to the video's aspect ratio. When onNewIntent delivers
 * another "url", it loads that URL into the same player without rebuilding the option builder.
 * Mode changes hide or show the controls. Configuration and focus changes reapply system bar flags
 * according to the current orientation.
 */
package com.dalrafen.kitchendiary.functionGroup.video

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.dalrafen.kitchendiary.databinding.ActivityPipVideoBinding
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class PipVideoActivity : GSYBaseActivityDetail<StandardGSYVideoPlayer>() {
    private var videoPath = ""

    lateinit var binding: ActivityPipVideoBinding
    /**
     * One builder is reused for every PiP entry, and each entry overwrites its aspect ratio before
     * build().
     */
    private val mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPipVideoBinding.inflate(layoutInflater)

        setContentView(binding.root)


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

        // Runs after videoPath is set, because the option builder reads it during this call.
        initVideoBuilderMode()

        binding.pipGsyPlayer.backButton.setOnClickListener {
            finish()
        }
        binding.pipGsyPlayer.setNeedShowWifiTip(false)
        binding.pipGsyPlayer.isTouchWigetFull = false
        // These flags are assigned after initVideoBuilderMode, which had passed
        // setIsTouchWiget(true) through the builder.
        binding.pipGsyPlayer.isTouchWiget = false
        binding.pipGsyPlayer.dismissControlTime = 1000
        // Starts through startPlayLogic instead of the simulated start-button click that
        // FullVideoActivity uses.
        binding.pipGsyPlayer.startPlayLogic()


        AppUtils.getAppVersionCode()

        binding.pipImgScreenChange.setOnClickListener {
            // Enters only when not already in picture-in-picture.
            if (!isInPictureInPictureMode) {
                enterPiPMode()
            }
        }

    }


    private fun enterPiPMode() {
        val videoWidth = binding.pipGsyPlayer.currentVideoWidth
        val videoHeight = binding.pipGsyPlayer.currentVideoHeight
        // Both sizes are 0 until the player knows the video's dimensions, and then the fallback is
        // 16:9. For example, 1280x720 gives Rational(1280, 720), the same shape as 16:9, while a
        // 720x1280 portrait video gives a tall 9:16 window.
        if (videoWidth != 0 && videoHeight != 0) {
            val aspectRatio = Rational(videoWidth, videoHeight)
            mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio)
        } else {
            val aspectRatio = Rational(16, 9)
            mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio)
        }
        enterPictureInPictureMode(mPictureInPictureParamsBuilder.build())
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            try {
                val url: String? = intent.getStringExtra("url")
                if (url != null && url.isNotEmpty()) {
                    // Loads the new URL into the existing player; videoPath keeps the URL from
                    // onCreate, so getGSYVideoOptionBuilder would still return the old one.
                    binding.pipGsyPlayer.setUp(url,true,"")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initVideoBuilderMode() {
        initVideo()
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(gsyVideoPlayer);
    }


    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer {
        return binding.pipGsyPlayer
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

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Entering picture-in-picture goes on playing from where the video was and hides every
        // control; leaving it only shows them again and leaves playback as it is.
        if (isInPictureInPictureMode) {
            binding.pipGsyPlayer.onVideoResume()
            binding.pipGsyPlayer.fullscreenButton.visibility = View.INVISIBLE
            binding.pipGsyPlayer.backButton.visibility = View.INVISIBLE
            binding.pipGsyPlayer.startButton.visibility = View.INVISIBLE
            binding.pipImgScreenChange.visibility = View.INVISIBLE
        } else {
            binding.pipGsyPlayer.fullscreenButton.visibility = View.VISIBLE
            binding.pipGsyPlayer.backButton.visibility = View.VISIBLE
            binding.pipGsyPlayer.startButton.visibility = View.VISIBLE
            binding.pipImgScreenChange.visibility = View.VISIBLE
        }
    }


    override fun clickForFullScreen() {

    }

    /**
     * Returns true, the opposite of FullVideoActivity.
     */
    override fun getDetailOrientationRotateAuto(): Boolean {
        return true
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the bar flags on every configuration change, so landscape becomes immersive
        // and portrait gets its bars back.
        adjustFullScreen(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // On regaining focus, reapplies the flags from resources.configuration, since no
        // configuration change arrives in that case.
        if (hasFocus) {
            val newConfig = resources.configuration
            adjustFullScreen(newConfig)
        }
    }

    // Immersive full screen in landscape, stable layout with visible bars otherwise
    private fun adjustFullScreen(newConfig: Configuration) {
        val decorView = window.decorView
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // LAYOUT_* flags lay content out behind the bars, HIDE_NAVIGATION and FULLSCREEN hide
            // them, and IMMERSIVE_STICKY lets a swipe show them briefly before they hide again.
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            // Assigning the whole value rather than OR-ing clears every hide and immersive flag
            // set for landscape.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

}
