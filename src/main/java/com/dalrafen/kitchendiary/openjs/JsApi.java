package com.dalrafen.kitchendiary.openjs;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dalrafen.kitchendiary.utils.UmShareUtils;
import com.dalrafen.kitchendiary.view.CommunityWebView;

/**
 * 网页与客户端交互（CommunityWebView 的 "jsapi"）：切换页面、分享当前页面、重新加载
 */
public class JsApi {
    private final CommunityWebView webView;

    public JsApi(CommunityWebView webView) {
        this.webView = webView;
    }

    /** The page asks the app to change to the tab of that type (handed to the web view's OnJsOpen). */
    @JavascriptInterface
    public void open(int type) {
        webView.post(() -> {
            if (webView.getOnJsOpen() != null) webView.getOnJsOpen().open(type);
        });
    }

    /** Opens the share board for the current page. */
    @JavascriptInterface
    public void quickOpenShare() {
        webView.post(() -> {
            if (webView.getActivity() != null) {
                UmShareUtils.Companion.cookbookShare(webView.getActivity(), String.valueOf(webView.getTitle()), "", "",
                        String.valueOf(webView.getCurrentUrl()));
            }
        });
    }

    /** Loads the web view's first page again (e.g. from the offline error page). */
    public static void reload(CommunityWebView webView) {
        if (!TextUtils.isEmpty(webView.getFirstUrl())) {
            webView.loadUrl(webView.getFirstUrl());
        } else {
            webView.reload();
        }
    }
}
