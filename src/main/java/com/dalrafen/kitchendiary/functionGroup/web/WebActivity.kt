/*
 * Hosts an in-app WebView that opens either the "url" intent extra or a URL carried in a
 * push-notification payload, and reports notification opens to JPush. onCreate sets cookies for
 * the portal domain and configures the WebView. It installs MyWebChromeClient for titles, progress
 * and file picking, and MyWebViewClient for error pages and link routing, then chooses how to load
 * the first URL. The jsapi bridge is tied to bridgeHost: bridgeFor runs before each load the
 * activity starts itself, so the interface stays only for pages on that host. The back key and the
 * back image both go through goBack, unless directClose makes the back image finish the activity
 * outright.
 */
package com.dalrafen.kitchendiary.functionGroup.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope

import cn.jpush.android.api.JPushInterface

import com.dalrafen.kitchendiary.KDApplication
import com.dalrafen.kitchendiary.baseDir.BaseActivity
import com.dalrafen.kitchendiary.databinding.ActivityWebBinding
import com.dalrafen.kitchendiary.functionGroup.createCookBook.CreateCookBookActivity
import com.dalrafen.kitchendiary.network.ktClient
import com.dalrafen.kitchendiary.utils.GlideEngine
import com.dalrafen.kitchendiary.utils.widget.ImagePreviewUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.io.File
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class WebActivity : BaseActivity() {
    companion object {
        private const val TAG = "WebActivity"
    }

    lateinit var binding: ActivityWebBinding
    /**
     * When true, the back image finishes the activity instead of stepping back in history; it is
     * set for the 143532 page and after a main-frame load error.
     */
    var directClose = false
    /**
     * Log tag for notification and navigation messages, shared with the inner client classes.
     */
    internal val jpushTag = "Jpush OpenClickActivity"

    /**
     * JSON keys read from the notification payload in handleOpenClick.
     */
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"

    /**
     * Cookies set on this store in onCreate are sent with the WebView's requests to that domain.
     */
    val cookieManager: CookieManager = CookieManager.getInstance()
    
    
    /**
     * Filled by handleOpenClick from the payload's n_extras object and used as the start URL when
     * the intent has no "url" extra; it stays empty if parsing fails.
     */
    var urlFromNotification: String = ""
    /** jsapi 只开放给此站点的页面：打开本页面的地址所在站点，或打开新窗口的页面所传的站点 */
    var bridgeHost: String? = null

    private fun handleOpenClick() {
        Log.d(jpushTag, "用户点击打开了通知")
        var data: String? = null
        if (this.intent.data != null) {
            data = this.intent.data!!.toString()
        }
        if (TextUtils.isEmpty(data) && this.intent.extras != null) {
            data = this.intent.extras!!.getString("JMessageExtra")
        }
        Log.w(jpushTag, "msg content is $data")
        if (TextUtils.isEmpty(data)) {
            return
        }
        try {
            val jsonObject = JSONObject(data)
            // A missing n_extras object or key yields "", so the start-URL fallback in onCreate
            // sees an empty URL.
            this.urlFromNotification = jsonObject.optJSONObject(this.KEY_EXTRAS)?.optString("cn.jpush.android.EXTRA") ?: ""
            val msgId = jsonObject.optString(this.KEY_MSGID)
            // optInt returns 0 when rom_type is absent; the value is narrowed to the byte type
            // that reportNotificationOpened takes.
            val whichPushSDK = jsonObject.optInt(this.KEY_WHICH_PUSH_SDK).toByte()
            val title = jsonObject.optString(this.KEY_TITLE)
            val content = jsonObject.optString(this.KEY_CONTENT)
            val extras = jsonObject.optString(this.KEY_EXTRAS)
            getPushSDKName(whichPushSDK.toInt())
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK)
        } catch (e: JSONException) {
            Log.w(jpushTag, "parse notification error")
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the start URL is chosen, because it fills urlFromNotification, which is
        // the fallback.
        handleOpenClick()
        val domain = "https://portal.example/"
        var cookieStr = "partner_id=YOUR_PARTNER_ID; X-source=diary; "
        // Each setCookie call stores one cookie string for the domain, so openid is set in a
        // second call.
        cookieManager.setCookie(domain, cookieStr)
        cookieStr = "openid=" + KDApplication.appOpenid.value
        cookieManager.setCookie(domain, cookieStr)
        binding.webWebView.apply {
            //滚动条
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.apply {
                //允许访问文件
                allowFileAccess = true
                //设置setJavaScriptCanOpenWindowsAutomatically允许js弹出窗口
                javaScriptEnabled = true
                saveFormData = false
                javaScriptCanOpenWindowsAutomatically = true
                databaseEnabled = true
                domStorageEnabled = true                //开启本地DOM存储
                useWideViewPort = true                  //设置此属性，可任意比例缩放
                loadWithOverviewMode = true             //初次加载时缩放至屏幕大小
                allowFileAccessFromFileURLs = true      //允许js访问其他js文件
                allowUniversalAccessFromFileURLs = true //允许跨域
                //混合内容：兼容模式，安全页面不加载 http 脚本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                setSupportZoom(false)                   //不允许缩放
                setGeolocationEnabled(true)             //允许定位
                setSavePassword(true)                   //允许保存密码
                binding.webWebView.settings.let {
                    it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                loadsImagesAutomatically = true         //允许自动加载图片
                WebView.setWebContentsDebuggingEnabled(true) //可在chrome上通过调试工具调试webview

            }
            // Registers the bridge before any page loads; bridgeFor below then keeps or removes it
            // according to the start URL's host.
            addJavascriptInterface(JsApi(WeakReference<WebView>(this)), "jsapi")
        }
            .webChromeClient = MyWebChromeClient()
        binding.webWebView.webViewClient = MyWebViewClient()
        var url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            url = urlFromNotification
        }
        Log.d(jpushTag, "webView 初始加载: $url")
        bridgeHost = if (intent.hasExtra("bridgeHost")) intent.getStringExtra("bridgeHost") else Uri.parse(url ?: "").host
        bridgeFor(url)
        if (!url.isNullOrEmpty()) {
            // This check comes first, so a URL containing 143532 is never loaded directly;
            // getUserInfoAndLoad posts user data to that page instead.
            if (url.contains("143532")) {
                //qq客服
                directClose = true
                getUserInfoAndLoad()
            } else if (isWebUrl(url)) {
                binding.webWebView.loadUrl(url)
            } else if (url.startsWith("file:") && url.contains("/android_asset/")) {
                binding.webWebView.loadUrl("file:///android_asset/" + url.substringAfter("/android_asset/"))
            }
        }
        // 通知内容解析可能晚于此处，延迟后再尝试加载通知中的地址
        lifecycleScope.launch {
            // Runs on the main thread inside the lifecycle scope, and acts only if url was still
            // empty; urlFromNotification is loaded only when it is http or https.
            delay(500)
            if (url.isNullOrEmpty()) {
                url = urlFromNotification
                if (isWebUrl(url)) {
                    binding.webWebView.loadUrl(url!!)
                }
            }
        }

        // A long press on an image or an image link whose hit-test extra contains "http" opens a
        // preview with download. Returning false lets the WebView's default long-press handling
        // continue.
        binding.webWebView.setOnLongClickListener {
            val result = binding.webWebView.getHitTestResult()
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                    result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE)
            {
                // 获取图片或链接的路径
                val saveImgUrl = result.getExtra()
                if (saveImgUrl != null) {
                    if (saveImgUrl.contains("https") || saveImgUrl.contains("http")) {
                        //弹出保存图片的对话框
                        ImagePreviewUtils.loadSinglePictureWithDownLoad(binding.webWebView.context, saveImgUrl)
                    }
                }
            }
            return@setOnLongClickListener false
        }
        
        binding.webImgBack.setOnClickListener {
            if (directClose) {
                finish()
            } else {
                goBack()
            }
        }
    }

    private fun isWebUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val scheme = Uri.parse(url).scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    /**
     * Fetches the user's profile and posts nickname, avatar and openid as a URL-encoded form body,
     * e.g. "nickname=Tom&avatar=https%3A%2F%2Fh%2F1.png&openid=tmp_user" when no openid is set.
     * Any failure falls back to a plain GET of the same page without user data.
     */
    private fun getUserInfoAndLoad() {
        lifecycleScope.launch {
            try {
                val openId = KDApplication.appOpenid.value ?: "tmp_user"
                val userInfo = ktClient.getMineUserData("wer", openId, "json")
                
                val headUrl = userInfo.head_url  // 用户头像
                val nickname = userInfo.my_name  // 用户昵称
                var param = "nickname=${URLEncoder.encode(nickname, "UTF-8")}"
                param += "&avatar=${URLEncoder.encode(headUrl, "UTF-8")}"
                param += "&openid=${URLEncoder.encode(KDApplication.appOpenid.value ?: "tmp_user", "UTF-8")}"
                binding.webWebView.postUrl("https://support.qq.com/product/143532?d-wx-push=1", param.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
                binding.webWebView.loadUrl("https://support.qq.com/product/143532?d-wx-push=1")
            }
        }
    }

    /**
     * The key is consumed only when there is history; otherwise the default handling closes the
     * activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //监听返回键 切为上一页面
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webWebView.canGoBack()) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun goBack() {
        Log.d(jpushTag, "goBack:---- ${binding.webWebView.url}")
        if (binding.webWebView.canGoBack()) {
            // Applies bridgeFor to the previous history entry's URL before stepping back, so the
            // bridge matches that page's host when it reloads.
            binding.webWebView.copyBackForwardList().run { bridgeFor(getItemAtIndex(currentIndex - 1)?.url) }
            binding.webWebView.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        (binding.webWebView.apply {
            clearHistory()
            stopLoading()
            loadUrl("about:blank")
            webChromeClient = null
            removeAllViews()
            destroy()
        })
        super.onDestroy()
    }

    /**
     * Keeps jsapi for pages of bridgeHost only. Adding or removing it takes effect at the next load,
     * so this is called before a page is loaded.
     */
    private fun bridgeFor(url: String?) {
        if (Uri.parse(url ?: "").host == bridgeHost) {
            binding.webWebView.addJavascriptInterface(JsApi(WeakReference<WebView>(binding.webWebView)), "jsapi")
        } else {
            binding.webWebView.removeJavascriptInterface("jsapi")
        }
    }

    private fun jumpActivity(url: String) {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }
    
    /**
     * Maps the payload's platform code to a name; unknown codes, including 7, fall back to
     * "jpush".
     */
    private fun getPushSDKName(whichPushSDK: Int): String {
        return when (whichPushSDK) {
            0 -> "jpush"
            1 -> "xiaomi"
            2 -> "huawei"
            3 -> "meizu"
            4 -> "oppo"
            5 -> "vivo"
            6 -> "asus"
            8 -> "fcm"
            else -> "jpush"
        }
    }

    /**
     * Shows page titles shorter than 20 characters (an empty title otherwise), drives the progress
     * bar, and answers file inputs with the gallery picker.
     */
    inner class MyWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            binding.webTvTitle.text = if (null != title && title.isNotEmpty() && title.length < 20) title else ""
        }
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding.webProgress.progress = newProgress
        }
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                       fileChooserParams: FileChooserParams?): Boolean {
            // Opens the gallery for any media type, with the camera off and a single selection
            // returned immediately.
            val picSelector = PictureSelector.create(this@WebActivity)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .maxSelectNum(1)
                .isSingleDirectReturn(true)
            // The WebView expects one onReceiveValue call per request, so the success, failure and
            // cancel paths each answer it, with null meaning nothing was chosen.
            picSelector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    try {
                        // Converts the first selection's realPath to a Uri; an empty result or a
                        // missing path throws and is answered with null.
                        val uriFile = UriUtils.file2Uri(File(result[0].realPath))
                        filePathCallback?.onReceiveValue(arrayOf(uriFile))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        filePathCallback?.onReceiveValue(null)
                    }
                }
                override fun onCancel() {
                    Log.d(jpushTag, "onCancel:web 取消选择")
                    filePathCallback?.onReceiveValue(null)
                }
            })
            // Returning true tells the WebView that this method handles filePathCallback.
            return true
        }
    }

    /**
     * Routes navigations by URL content and replaces failed main-frame loads with a bundled error
     * page.
     */
    inner class MyWebViewClient : WebViewClient() {
        //主页面加载出错时显示本地错误页
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (request != null) {
                // Errors for subresources such as images are ignored; only a main-frame failure
                // switches to the error page, and directClose makes the back image close rather
                // than return to the failed page.
                if (request.isForMainFrame) {
                    view?.also {
                        it.loadUrl("about:blank")
                        it.loadUrl("file:///android_asset/web/app_net_error.html")
                        directClose = true
                    }
                }
            }
        }

        //页面开始加载
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.webProgress.visibility = View.VISIBLE
        }

        //页面加载完成
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            binding.webProgress.visibility = View.GONE
        }

        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {


            Log.d(jpushTag, "跳转加载 shouldOverrideUrlLoading: $url")
            val uri = Uri.parse(url)
            var scheme: String? = uri.scheme
            if (scheme != null) {
                scheme = scheme.lowercase(Locale.getDefault())
            }
            try {
                // 处理微信的url schemes
                if (url.startsWith("weixin://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    webView.context.startActivity(intent)
                    return true
                }
            } catch (e: Exception) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                // startActivity throws when no installed app handles the scheme; returning false
                // hands the URL back to the WebView.
                return false //没有应用可以处理该URL
            }
            if ("http".equals(scheme, ignoreCase = true) ||
                "https".equals(scheme, ignoreCase = true)) {
                // Publish URLs without acp_model or wechat_test open the native
                // CreateCookBookActivity and are not loaded, e.g.
                // ".../kitchen/publish/cookbook?id=1". With acp_model the page loads in place,
                // e.g. "...cookbook?acp_model=1".
                if (url.contains("kitchen/publish/cookbook") &&
                    !url.contains("acp_model") &&
                    !url.contains("wechat_test")) {
                    val intent = Intent(this@WebActivity, CreateCookBookActivity::class.java)
                    startActivity(intent)
                } else if (url.contains("kitchen/publish/cookbook") &&
                           url.contains("acp_model")) {
                    bridgeFor(url)
                    webView.loadUrl(url)
                } else if (url.contains("143532")) {
                    bridgeFor(url)
                    webView.loadUrl(url)
                } else if (url.contains("douguo")) {
                    // URLs containing "douguo" are handed to ExternalLinkTipsActivity instead of
                    // loading here.
                    ExternalLinkTipsActivity.start(this@WebActivity, url)
                } else {
                    //shouldOverrideUrlLoading 内部跳转
                    bridgeFor(url)
                    // bridgeFor has already run for this URL, so the bridge matches the new host
                    // at this load.
                    webView.loadUrl(url)
                    Log.d(jpushTag, "shouldOverrideUrlLoading: 内部跳转 新页面")
                }
            }
            return true
        }
    }
}
