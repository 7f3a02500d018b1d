/*
 * Exposes native actions to JavaScript running in a WebView: each bridge method gets the WebView's
 * context through a weak reference and returns quietly once the view has been collected. Sharing
 * works in two steps: shareMsg stores the title, text, link and image in companion fields, and
 * quickOpenShare later reads them, so the page must call shareMsg first. Methods that open
 * publishing screens first check the app openid and send the temporary user to login instead.
 * Other methods start activities, finish the host activity, start share actions or post refresh
 * signals to application-wide LiveData.
 */
package com.dalrafen.kitchendiary.functionGroup.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.functionGroup.createCookBook.CreateCookBookActivity
import com.dalrafen.kitchendiary.functionGroup.createCookBook.draft.CookBookDraftActivity
import com.dalrafen.kitchendiary.functionGroup.createDiary.CreateDiaryActivity
import com.dalrafen.kitchendiary.functionGroup.video.PipVideoActivity
import com.dalrafen.kitchendiary.utils.DialogUtils
import com.dalrafen.kitchendiary.utils.UmShareUtils
import com.dalrafen.kitchendiary.wxapi.WXEntryActivity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Holding the WebView weakly means this bridge does not keep the view or its activity alive; every
 * method reads it again and gives up when it is gone.
 */
class JsApi(private val webView: WeakReference<WebView>) {
    companion object {
        private const val TAG = "JsApi"
        /**
         * These belong to the companion object, so every JsApi instance shares them; in this class
         * only shareMsg writes them and quickOpenShare reads them, and they start as empty
         * strings.
         */
        var titleWebShare = ""//分享标题
        var contentWebShare = ""//分享文案
        var targetUrlWebShare = ""//跳转链接
        var imgUrlWebShare = ""//分享图片地址
    }

    /**
     * 预览图片
     */
    @JavascriptInterface
    fun preImage(picJson: String) {
        Log.d(TAG, "preImage() called with: picJson = $picJson")
        val context = webView.get()?.context ?: return
        try {
            val json = JSONObject(picJson)
            // Only the "current" key is read and the preview always shows one image at index 0; a
            // missing key or malformed JSON ends in the catch below and nothing opens.
            val imgUrl = json.getString("current")
            ImagePreview.getInstance()
                .setContext(context)
                .setIndex(0)
                .setImage(imgUrl) //图片url
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setEnableDragCloseIgnoreScale(true)
                .start()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "preImage: ", e)
        }
    }

    /**
     * 跳转登陆
     */
    @JavascriptInterface
    fun showLogin() {
        val context = webView.get()?.context ?: return
        Log.d(TAG, "showLogin() called")
        ToastUtils.showShort("请先登录")
        context.startActivity(Intent(context, WXEntryActivity::class.java))
        // Finishing the host activity after starting the login screen leaves the user on login
        // rather than back on this page; a context that is not an Activity is left open.
        if (context is Activity) context.finish()
    }

    /**
     * 打开分享
     */
    @JavascriptInterface
    fun quickOpenShare() {
        Log.d(TAG, "quickOpenShare() called")
        val context = webView.get()?.context ?: return
        // Shares whatever shareMsg last stored; if it was never called, all four values are empty
        // strings. The cast requires the WebView to be hosted in an Activity.
        UmShareUtils.cookbookShare(
            context as Activity,
            title = titleWebShare,
            content = contentWebShare,
            imgUrl = imgUrlWebShare,
            targetUrl = targetUrlWebShare
        )
    }

    /**
     * 分享活动-无需选择平台
     * @param imgUrl 分享图片地址
     * @param targetUrl 分享跳转地址
     * @param content 分享文本
     * @param title 分享标题
     * @param type 分享平台
     */
    @JavascriptInterface
    fun activityShare(
        imgUrl: String,
        targetUrl: String,
        content: String,
        title: String,
        type: String
    ) {
        Log.d(TAG, "activityShare() called")
        val context = webView.get()?.context ?: return
        // Unlike quickOpenShare, this uses its arguments directly and leaves the stored share
        // fields unchanged.
        UmShareUtils.activityShareWithOutBoard(
            context as Activity,
            imgUrl,
            targetUrl,
            content,
            title,
            type
        )
    }

    /**
     * 分享菜谱
     */
    @JavascriptInterface
    fun shareMsg(title: String, content: String, targetUrl: String, imgUrl: String) {
        Log.d(
            TAG,
            "shareMsg() called with: title = $title, content = $content, targetUrl = $targetUrl, imgUrl = $imgUrl"
        )
        // An image URL of exactly "error" turns the whole call into a no-op, so the earlier title
        // and text stay in place along with the earlier image and link.
        if (imgUrl != "error") {
            titleWebShare = title
            imgUrlWebShare = imgUrl
            targetUrlWebShare = targetUrl
            contentWebShare = content
        }
    }

    /**
     * 分享链接
     */
    @JavascriptInterface
    fun shareQuickImg(state: String, img_url: String) {
        Log.d(TAG, "shareQuickImg() called with: state = $state, img_url = $img_url")
        val context = webView.get()?.context ?: return
        val umImage = UMImage(context, img_url)
        // Only the two WeChat states are handled; any other state builds the UMImage but shares
        // nothing.
        if (state == "WEIXIN") {
            ShareAction(context as Activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN).share()
        } else if (state == "WEIXIN_CIRCLE") {
            ShareAction(context as Activity).withMedia(umImage).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
        }
    }

    /**
     * 拍照发布日记（有话题）
     */
    @JavascriptInterface
    fun openPictures(topic: String) {
        Log.d(TAG, "openPictures() called 有话题日记 topic = $topic")

        val context = webView.get()?.context ?: return
        // The openid "tmp_user" guards each diary, draft and recipe entry in this class: that user
        // goes through showLogin, which also finishes the host activity, and no editor opens.
        if (KDApplication.appOpenid.value == "tmp_user") {
            showLogin()
            return
        }
        context.startActivity(Intent(context, CreateDiaryActivity::class.java).apply {
            putExtra("topic", topic)
        })
    }

    /**
     * 拍照发布日记-无话题
     */
    @JavascriptInterface
    fun openPictures() {
        Log.d(TAG, "openPictures() called  无话题 日记")

        val context = webView.get()?.context ?: return
        if (KDApplication.appOpenid.value == "tmp_user") {
            showLogin()
            return
        }

        context.startActivity(Intent(context, CreateDiaryActivity::class.java))
    }

    /**
     * 打开草稿箱
     */
    @JavascriptInterface
    fun openDraftsActivity() {
        Log.d(TAG, "openDraftsActivity: ")
        val context = webView.get()?.context ?: return
        if (KDApplication.appOpenid.value == "tmp_user") {
            showLogin()
            return
        }
        context.startActivity(Intent(context, CookBookDraftActivity::class.java))
    }

    /**
     * 发布菜谱
     */
    @JavascriptInterface
    fun publishRecipe() {
        Log.d(TAG, "打开发布菜谱功能 publishRecipe() called")
        val context = webView.get()?.context ?: return
        if (KDApplication.appOpenid.value == "tmp_user") {
            showLogin()
            return
        }
        context.startActivity(Intent(context, CreateCookBookActivity::class.java))
    }

    /**
     * @param title 标题
     * @param url 编辑链接
     */
    @JavascriptInterface
    fun publishRecipe(title: String, url: String) {
        Log.d(TAG, "打开发布菜谱功能 publishRecipe() called with: title = $title, url = $url")
        val context = webView.get()?.context ?: return
        if (KDApplication.appOpenid.value == "tmp_user") {
            showLogin()
            return
        }
        val intent = Intent(context, CreateCookBookActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
        }
        context.startActivity(intent)
    }

    /**
     * 发布菜谱（带acp）
     */
    @JavascriptInterface
    fun publishRecipe(title: String, acp: Boolean?) {
        Log.d(TAG, "打开发布菜谱功能 带acp publishRecipe() called with: title = $title, acp = $acp")
        val context = webView.get()?.context ?: return
        if (KDApplication.appOpenid.value == "tmp_user") {
            showLogin()
            return
        }
        val intent = Intent(context, CreateCookBookActivity::class.java).apply {
            putExtra("title", title)
            putExtra("acp", true)
        }
        context.startActivity(intent)
    }

    /**
     * 获取版本号
     */
    @JavascriptInterface
    fun getAppVersion(): String {
        Log.d(TAG, "getAppVersion() called")
        val context = webView.get()?.context ?: return ""
        // Returns the app's version name; the result is an empty string only when the WebView has
        // already been collected.
        return AppUtils.getAppVersionName()
    }

    /**
     * 结束发布菜谱界面
     */
    @JavascriptInterface
    fun finishPublishActivity() {
        Log.d(TAG, "finishPublishActivity() called")
        val context = webView.get()?.context ?: return
        // Finishing happens only when the WebView's context is itself an Activity; otherwise the
        // call does nothing.
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * 关闭Webview
     */
    @JavascriptInterface
    fun closeWebViewTank() {
        Log.d(TAG, "closeWebViewTank() called")
        val context = webView.get()?.context ?: return
        // Same effect as finishPublishActivity: both finish the host activity when the context is
        // one.
        context.let {
            if (it is Activity) {
                it.finish()
            }
        }
    }

    /**
     * 刷新首页
     */
    @JavascriptInterface
    fun refreshHomePage(pageName: String) {
        val context = webView.get()?.context ?: return
        // Only "minePage" and "findPage" are recognised and other names are ignored; postValue
        // hands the "refresh" marker to the main thread, which suits bridge methods called on a
        // WebView background thread.
        if (pageName == "minePage") {
            KDApplication.refreshMinePage.postValue("refresh")
        } else if (pageName == "findPage") {
            KDApplication.refreshFindFragment.postValue("refresh")
        }
    }

    /**
     * 唤起其他APP
     */
    @JavascriptInterface
    fun launchOtherApp(
        appName: String,
        packageName: String,
        appLogoUrl: String,
        downloadUrl: String,
        command: String
    ) {
        val view = webView.get() ?: return
        Log.d(
            TAG,
            "launchOtherApp() called with: appName = [$appName], packageName = [$packageName], appLogoUrl = [$appLogoUrl], downloadUrl = [$downloadUrl], command = [$command]"
        )
        // This method only logs and forwards all five values to the dialog helper.
        DialogUtils.launchOtherAppWithMessage(
            view.context,
            appName,
            packageName,
            appLogoUrl,
            downloadUrl,
            command
        )
    }

    /**
     * 打开画中画视频资源
     * @param videoUrl 视频地址
     */
    @JavascriptInterface
    fun openPipVideoPage(videoUrl: String) {
        val view = webView.get() ?: return
        Log.d(TAG, "openPipVideoPage() called with: videoUrl = [$videoUrl]")
        // The video address goes to the picture-in-picture screen under the "url" extra.
        view.context.startActivity(Intent(view.context, PipVideoActivity::class.java).apply {
            putExtra("url", videoUrl)
        })
    }

    /**
     * 打开新的外链
     */
    @JavascriptInterface
    fun openUrlNewWindow(url: String) {
        val view = webView.get() ?: return
        Log.d(TAG, "openUrlNewWindow() called with: videoUrl = [$url]")
        // Opens a separate WebActivity instead of loading the link in this WebView; when the
        // current host is not a WebActivity, bridgeHost for the new window is null.
        view.context.startActivity(Intent(view.context, WebActivity::class.java).apply {
            putExtra("url", url)
            // 新窗口的 jsapi 只开放给打开它的页面所在站点
            putExtra("bridgeHost", (view.context as? WebActivity)?.bridgeHost)
        })
    }
}
