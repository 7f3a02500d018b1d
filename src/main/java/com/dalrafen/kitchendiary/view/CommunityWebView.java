/*
 * Forwards the engine's page, progress and title events to optional listeners, at most one of each
 * kind, and keeps currentUrl up to date from the page client's start and finish events. Pages ask
 * for files through two chrome-client hooks, one with a single-Uri callback and one with a Uri[]
 * callback. Each hook stores its callback in its own field and both share chooseFile(), so the
 * host activity must answer through whichever field is set. getActivity() finds that host by
 * unwrapping context wrappers.
 */
package com.dalrafen.kitchendiary.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import com.dalrafen.kitchendiary.openjs.JsApi;
import com.dalrafen.kitchendiary.openjs.OnJsOpen;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 社区网页（X5 WebView）：开启 JavaScript 与 "jsapi"，回调加载进度、标题与加载状态，
 * 记住首个地址；网页选择文件时打开系统选择器，结果由所在 Activity 在 onActivityResult（请求码 0）交回
 */
public class CommunityWebView extends WebView {

    public interface ProgressListener {
        void onProgressChanged(CommunityWebView view, int newProgress);
    }

    public interface LoadStateListener {
        void onPageStarted(CommunityWebView view);

        void onPageFinished(CommunityWebView view);
    }

    public interface TitleListener {
        void onReceivedTitle(String title);
    }

    /**
     * Created during field initialisation, before the constructor registers it, so getJsApi()
     * returns the very object that pages reach as "jsapi".
     */
    private final JsApi jsApi = new JsApi(this);
    private ProgressListener progressListener;
    private LoadStateListener loadStateListener;
    private TitleListener titleListener;
    private OnJsOpen onJsOpen;
    private String firstUrl;
    private String currentUrl;
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private boolean isShowProgressBar;
    private ValueCallback<Uri[]> uploadCallbackAboveL;
    private ValueCallback<Uri> uploadMessage;

    public CommunityWebView(Context context) {
        this(context, null);
    }

    public CommunityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        addJavascriptInterface(jsApi, "jsapi");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded on start as well as on finish, so getCurrentUrl() already names a page
                // that is still loading.
                currentUrl = url;
                if (loadStateListener != null) loadStateListener.onPageStarted(CommunityWebView.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
                if (loadStateListener != null) loadStateListener.onPageFinished(CommunityWebView.this);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressListener != null) progressListener.onProgressChanged(CommunityWebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleListener != null) titleListener.onReceivedTitle(title);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                // Overwrites any callback still stored from an earlier request.
                uploadMessage = callback;
                chooseFile();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                uploadCallbackAboveL = callback;
                // Returning true tells the engine that the app will answer the callback; with no
                // host activity this returns false, although the callback has already been stored
                // above.
                return chooseFile();
            }
        });
    }

    private boolean chooseFile() {
        Activity activity = getActivity();
        if (activity == null) return false;
        // Only openable images are offered, and the chooser has no title.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 0);
        return true;
    }

    /** The activity the web view is shown in, or null. */
    public Activity getActivity() {
        Context context = getContext();
        // A view's context may be a wrapper around the activity; base contexts are followed until
        // an Activity turns up or the chain ends in a context that is not a wrapper, which gives
        // null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public JsApi getJsApi() {
        return jsApi;
    }

    public OnJsOpen getOnJsOpen() {
        return onJsOpen;
    }

    public void setOnJsOpen(OnJsOpen onJsOpen) {
        this.onJsOpen = onJsOpen;
    }

    public void setOnProgressChanged(ProgressListener listener) {
        progressListener = listener;
    }

    public void setLoadState(LoadStateListener listener) {
        loadStateListener = listener;
    }

    public void setTitleShowListener(TitleListener listener) {
        titleListener = listener;
    }

    /** The URL of the page being shown (the latest started or finished). */
    public String getCurrentUrl() {
        // Before any page has started, currentUrl is null, so the engine's own URL is returned
        // instead.
        return currentUrl != null ? currentUrl : getUrl();
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public boolean getIsShowProgressBar() {
        return isShowProgressBar;
    }

    public void setIsShowProgressBar(boolean isShowProgressBar) {
        this.isShowProgressBar = isShowProgressBar;
    }

    /** Shows the page (a loaded page is shown). */
    public void setIsShow(boolean isShow) {
        // Hiding uses INVISIBLE rather than GONE, so the view keeps its place in the layout.
        setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public ValueCallback<Uri[]> getUploadCallbackAboveL() {
        return uploadCallbackAboveL;
    }

    public void setUploadCallbackAboveL(ValueCallback<Uri[]> uploadCallbackAboveL) {
        this.uploadCallbackAboveL = uploadCallbackAboveL;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }
}
