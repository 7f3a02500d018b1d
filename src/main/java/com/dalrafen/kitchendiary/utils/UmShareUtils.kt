/*
 * Builds Umeng share requests for recipes, activities and diary entries and hands them to QQ or
 * WeChat. Three of the functions open a share board. Its click callback runs once per tap, builds
 * a UMWeb link card (title, description, and a thumbnail from a URL or the bundled logo), then
 * starts a new ShareAction for the chosen platform. The fourth function skips the board and picks
 * the platform from a string. Custom board buttons reach the callback with a null SHARE_MEDIA and
 * are told apart by their keyword. No state is kept between calls: each function works from its
 * arguments, and diaryShare also uses a coroutine scope and the network client.
 */
package com.dalrafen.kitchendiary.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.R
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.AllMsg
import com.dalrafen.kitchendiary.network.ktClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.launch

/**
 * Holds no state; all entry points live in the companion object and are called statically.
 */
class UmShareUtils {

    companion object {
        private const val TAG = "UmShareUtils"

        fun cookbookShare(activity: Activity, title: String, content: String, imgUrl: String, targetUrl: String) {
            // The outer ShareAction only opens the board listing QQ, WeChat and WeChat Moments;
            // its empty text is not what gets sent, because each platform branch below builds its
            // own ShareAction around the web card.
            ShareAction(activity).withText("")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback { snsPlatform, shareMedia ->
                    Log.d(TAG, "分享 ShareAction: snsPlatform = $snsPlatform, shareMedia = $shareMedia")

                    // An empty imgUrl falls back to the bundled logo drawable, so the card always
                    // gets a thumbnail.
                    val umImage = if (imgUrl.isNotEmpty()) {
                        UMImage(activity, imgUrl)
                    } else {
                        UMImage(activity, R.drawable.icon_logo)
                    }
                    umImage.compressStyle = UMImage.CompressStyle.SCALE

                    // The card is rebuilt on every tap inside the callback, using the arguments
                    // captured when the board was opened.
                    val web = UMWeb(targetUrl)
                    web.title = title //标题
                    web.setThumb(umImage) //缩略图
                    web.description = content //描述

                    // Any media other than the three listed ones falls into the empty else branch,
                    // and nothing is shared.
                    when (shareMedia) {
                        SHARE_MEDIA.QQ -> {
                            ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).share()
                        }
                        SHARE_MEDIA.WEIXIN -> {
                            ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share()
                        }
                        SHARE_MEDIA.WEIXIN_CIRCLE -> {
                            ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
                        }
                        else -> {

                        }
                    }
                }
                .open()
        }

        /**
         * Same flow as cookbookShare but without QQ, plus a custom button keyed CopyLink that puts
         * targetUrl on the clipboard instead of sharing.
         */
        fun activityShare(activity: Activity, title: String, content: String, imgUrl: String, targetUrl: String) {
            ShareAction(activity).withText("")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton(
                    "复制链接", "CopyLink",
                    "share_icon_copylink_picture", "share_icon_copylink_picture"
                )
                .setShareboardclickCallback { snsPlatform, shareMedia ->
                    Log.d(TAG, "分享 ShareAction: snsPlatform = $snsPlatform, shareMedia = $shareMedia")

                    val umImage = if (imgUrl.isNotEmpty()) {
                        UMImage(activity, imgUrl)
                    } else {
                        UMImage(activity, R.drawable.icon_logo)
                    }
                    umImage.compressStyle = UMImage.CompressStyle.SCALE

                    val web = UMWeb(targetUrl)
                    web.title = title //标题
                    web.setThumb(umImage) //缩略图
                    web.description = content //描述

                    // A null shareMedia marks a tap on a button added with addButton; the keyword,
                    // which is the second addButton argument, identifies which button was tapped.
                    if (shareMedia == null) {
                        if (snsPlatform.mKeyword == "CopyLink") {
                            val clipboardManager: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // The clip holds only targetUrl as plain text; the card built above
                            // goes unused on this path.
                            val clipData = ClipData.newPlainText("label", targetUrl)
                            clipboardManager.setPrimaryClip(clipData)
                            ToastUtils.showShort("复制成功")
                        }
                    } else {
                        when (shareMedia) {
                            SHARE_MEDIA.WEIXIN -> {
                                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share()
                            }
                            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
                            }
                            else -> {

                            }
                        }
                    }
                }
                .open()
        }

        /**
         * Shares directly without a board. The parameter order differs from activityShare (imgUrl
         * first, title last). type must be exactly WEIXIN or WEIXIN_CIRCLE; any other value,
         * including different casing, builds the card and shares nothing.
         */
        fun activityShareWithOutBoard(activity: Activity, imgUrl: String, targetUrl: String, content: String, title: String, type: String) {
            val umImage = if (imgUrl.isNotEmpty()) {
                UMImage(activity, imgUrl)
            } else {
                UMImage(activity, R.drawable.icon_logo)
            }
            umImage.compressStyle = UMImage.CompressStyle.SCALE

            val web = UMWeb(targetUrl)
            web.title = title //标题
            web.setThumb(umImage) //缩略图
            web.description = content //描述

            if (type == "WEIXIN") {
                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share()
            } else if (type == "WEIXIN_CIRCLE") {
                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
            }
        }


        /**
         * Has two paths: platform buttons share a link card built from itemData, while the custom
         * WeChatPicture button asks the server for a poster image and shares that image to WeChat.
         */
        fun diaryShare(activity: Activity, lifecycleScope: LifecycleCoroutineScope, itemData: AllMsg) {
            ShareAction(activity)
                .withText("")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton(
                    "微信画报", "WeChatPicture",
                    "share_icon_wechat_picture", "share_icon_wechat_picture"
                )
                .setShareboardclickCallback { snsPlatform, shareMedia ->
                    Log.d(TAG, "分享 ShareAction: snsPlatform = $snsPlatform, shareMedia = $shareMedia")

                    if (shareMedia == null) {
                        //表明是自定义的微信画报
                        if (snsPlatform.mKeyword == "WeChatPicture") {
                            // The toast is shown before the coroutine starts because the poster
                            // request is a network round trip.
                            ToastUtils.showShort("正在生成画报，请稍候")
                            // Launched in the caller's lifecycleScope, so the request is bound to
                            // that lifecycle rather than outliving the screen.
                            lifecycleScope.launch {
                                try {
                                    val targetUrl = "https://diary-share.example/tmp/kitchen/diary/${itemData.diary_id}/detail?code=1&source=tmp_user"
                                    // Sends the poster link together with the diary's id, author
                                    // nickname, avatar, first image and text. An empty img_url
                                    // makes the [0] index throw, and the catch below turns that
                                    // into the generic failure toast.
                                    val wechatQrPicData = ktClient.getWechatShareQRPicture(
                                        targetUrl,
                                        "diary",
                                        itemData.diary_id,
                                        itemData.nickname,
                                        itemData.head_url,
                                        itemData.img_url[0],
                                        itemData.msg_content
                                    )
                                    // Only code 0 counts as success. Any other code is appended to
                                    // the toast; for example, code 1 shows the message followed by
                                    // 1.
                                    if (wechatQrPicData.code == 0) {
                                        // The returned url serves as both the shared image and its
                                        // thumbnail, as two separate UMImage objects. The poster
                                        // always goes to WeChat chat only, whatever platforms the
                                        // board lists.
                                        val posterImage = UMImage(activity, wechatQrPicData.url)
                                        val posterThumb = UMImage(activity, wechatQrPicData.url)
                                        posterImage.setThumb(posterThumb)
                                        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(posterImage).share()
                                    } else {
                                        ToastUtils.showShort("网络不佳 请稍候再试 ${wechatQrPicData.code}")
                                    }
                                } catch (e: Exception) {
                                    // Any exception from the request or the share setup ends here
                                    // with the same toast, a stack trace and a log line.
                                    ToastUtils.showShort("网络不佳 请稍候再试")
                                    e.printStackTrace()
                                    Log.d(TAG, "wechatQrPicData error : ${e.message}")
                                }
                            }
                        }
                    } else {
                        // Unlike the poster path, this path checks img_url for emptiness before
                        // indexing and falls back to the logo.
                        val umImage = if (itemData.img_url.isNotEmpty()) {
                            UMImage(activity, itemData.img_url[0])
                        } else {
                            UMImage(activity, R.drawable.icon_logo)
                        }
                        umImage.compressStyle = UMImage.CompressStyle.SCALE

                        // The link is built from the diary id and the current value of
                        // KDApplication.appOpenid. The title is fixed, and the description is the
                        // diary text.
                        val web = UMWeb("http://diary-share.example/tmp/kitchen/diary/${itemData.diary_id}/detail?code=123&openid=${KDApplication.appOpenid.value}")
                        web.title = "厨房日记" //标题
                        web.setThumb(umImage) //缩略图
                        web.description = itemData.msg_content //描述

                        // Unlisted media fall into the empty else branch and share nothing.
                        when (shareMedia) {
                            SHARE_MEDIA.QQ -> {
                                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).share()
                            }
                            SHARE_MEDIA.WEIXIN -> {
                                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).share()
                            }
                            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                                ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
                            }
                            else -> {

                            }
                        }
                    }
                }
                .open()
        }
    }
}
