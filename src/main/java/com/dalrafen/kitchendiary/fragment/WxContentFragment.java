/*
 * Shows a community web page in a CommunityWebView inside a pull-to-refresh layout with a progress
 * bar. Arguments read in onCreate supply the start URL and a tab index. View setup then tags the
 * web view by index, wires the progress and script-open listeners, and loads the URL, or a bundled
 * network-error page when offline. Public methods let the host reload after a diary post, a login,
 * a "tab" event or an explicit refresh. An optional callback learns whether a pull found the
 * network. Remote loads go through loadUrl, which sets the progress-bar mode and adds a fixed
 * header.
 */
package com.dalrafen.kitchendiary.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.utils.NetworkUtils;
import com.dalrafen.kitchendiary.openjs.JsApi;
import com.dalrafen.kitchendiary.openjs.OnJsOpen;
import com.dalrafen.kitchendiary.view.CommunityWebView;
import com.dalrafen.kitchendiary.view.ScrollSwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WxContentFragment extends BaseFragment {

    /**
     * Tab position from the arguments; only 0, 2 and 3 give the web view a tag, and any other
     * value leaves it untagged.
     */
    private int index;

    @BindView(R.id.id_pb_community_fragment_progress)
    ProgressBar mLoadProgress;
    @BindView(R.id.id_cw_community_fragment_webview)
    CommunityWebView mWebView;
    @BindView(R.id.id_srl_community_fragment_refresh)
    ScrollSwipeRefreshLayout mSwipeRefresh;

    /**
     * Start page that pull-to-refresh returns to; loginRefresh replaces it, and refresh sets it
     * only while it is still empty.
     */
    private String mUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commnunity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFields();
    }

    @Override
    protected void onCreateViewNext(@Nullable Bundle savedInstanceState) {
        initViews();
        initViewConfig();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, only a local file page such as the offline error page is reloaded
        // through JsApi; remote pages keep their state.
        if (!hidden) {
            if (!TextUtils.isEmpty(mWebView.getUrl()) && mWebView.getUrl().startsWith("file")) {
                JsApi.reload(mWebView);
            }
        }
    }

    public String getUrl() {
        return mWebView.getFirstUrl();
    }

    private void initViewConfig() {
        mSwipeRefresh.setColorSchemeResources(R.color.main_color);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    // Go back to mUrl when there is no current page, the page is off the community
                    // host, or it already is mUrl; only a different community page reloads in
                    // place. For example, on the offline error page (a file URL) a pull loads
                    // mUrl.
                    if (TextUtils.isEmpty(mWebView.getUrl()) || !mWebView.getUrl().contains("community.example") || mWebView.getUrl().equals(mUrl)) {
                        if (!TextUtils.isEmpty(mUrl)) {
                            loadUrl(mUrl, true);
                        } else {
                            // With nothing to load, no progress callback will reach 100, so the
                            // spinner has to be stopped here.
                            mSwipeRefresh.setRefreshing(false);
                        }
                    } else {
                        if (!TextUtils.isEmpty(mWebView.getUrl())) {
                            mWebView.setIsShowProgressBar(true);
                            mWebView.reload();
                        } else {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }
                    if (refreshCallBack != null) {
                        refreshCallBack.onNetworkOk();
                    }

                } else {
                    // Offline, the error page replaces the content, and the progress listener
                    // stops the spinner once it reaches 100.
                    mWebView.loadUrl("file:///android_asset/web/app_net_error.html");
                    checkNet();
                    if (refreshCallBack != null) {
                        refreshCallBack.onNetworkError();
                    }
                }


            }
        });
    }

    private void initFields() {
        if (getArguments() != null) {
            mUrl = getArguments().getString("page_url");
            index = getArguments().getInt("index");
        }
    }

    private void initViews() {

        // Tags by index: 0 gives 22, 2 gives 11, 3 gives 33.
        if (index == 0) {
            mWebView.setTag(22);
        } else if (index == 2) {
            mWebView.setTag(11);
        } else if (index == 3) {
            mWebView.setTag(33);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.setFirstUrl(mUrl);
        }
        mSwipeRefresh.setViewGroup(mWebView);
        mWebView.setIsShowProgressBar(true);
        mWebView.setBackgroundColor(Color.WHITE);
        mLoadProgress.setMax(100);
        mWebView.setOnProgressChanged(new CommunityWebView.ProgressListener() {
            @Override
            public void onProgressChanged(CommunityWebView webView, int progress) {
                mLoadProgress.setProgress(progress);
                // In bar mode the bar stays visible until 100, then hides, the spinner stops and
                // the page is marked shown. In quiet mode the bar is kept hidden and only reaching
                // 100 stops the spinner and marks the page shown.
                if (mWebView.getIsShowProgressBar()) {
                    if (progress == 100) {
                        mLoadProgress.setVisibility(View.INVISIBLE);
                        mSwipeRefresh.setRefreshing(false);
                        mWebView.setIsShow(true);
                    } else {
                        if (mLoadProgress.getVisibility() != View.VISIBLE) {
                            mLoadProgress.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (mLoadProgress.getVisibility() == View.VISIBLE) {
                        mLoadProgress.setVisibility(View.INVISIBLE);
                    }
                    if (progress == 100) {
                        mWebView.setIsShow(true);
                        mSwipeRefresh.setRefreshing(false);
                    }
                }
            }
        });

        mWebView.setOnJsOpen(new OnJsOpen() {
            @Override
            public void open(int type) {
                // The requested type is posted on the event bus under the tag "changeFragment" for
                // whichever subscriber handles it.
                EventBus.getDefault().post(type, "changeFragment");
            }
        });
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            loadUrl(mUrl, true);
        } else {
            mWebView.loadUrl("file:///android_asset/web/app_net_error.html");
            checkNet();
        }
    }

    /**
     * After a diary post the current page reloads without the bar; with no page yet, mUrl loads
     * quietly. The network is not checked, and nothing happens once onDestroy has nulled the web
     * view.
     */
    public void publishDiaryUpdate() {
        if (mWebView != null) {
            if (TextUtils.isEmpty(mWebView.getUrl())) {
                loadUrl(mUrl, false);
            } else {
                mWebView.setIsShowProgressBar(false);
                mWebView.reload();
            }
        }
    }

    /**
     * Only when online with a non-empty url does it become the start page and load with the bar;
     * an empty url changes nothing. Offline, the error page shows if the web view still exists.
     */
    public void loginRefresh(String url) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
                if (mWebView != null) {
                    loadUrl(mUrl, true);
                }
            }
        } else if (mWebView != null) {
            mWebView.loadUrl("file:///android_asset/web/app_net_error.html");
        }

    }

    /**
     * An existing mUrl is kept, yet url is still what loads, so a later pull may return to the old
     * mUrl. The web view must exist, so call this between view setup and onDestroy.
     */
    public void refresh(String url, boolean showProgressBar) {
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = url;
            mWebView.setFirstUrl(mUrl);
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            loadUrl(url, showProgressBar);
        } else {
            mWebView.loadUrl("file:///android_asset/web/app_net_error.html");
        }

    }

    public interface RefreshCallBack {
        void onNetworkOk();

        void onNetworkError();
    }

    /**
     * Optional; while null, pull-to-refresh reports nothing beyond its own handling.
     */
    private RefreshCallBack refreshCallBack;

    public void setRefreshCallBack(RefreshCallBack refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
    }

    /**
     * Runs on the main thread for events tagged "tab"; the event string is ignored and the current
     * page reloads quietly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "tab")
    public void update(String event) {
        mWebView.setIsShowProgressBar(false);
        mWebView.reload();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Detach the WebView from its parent before destroying it
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            // After detaching, the children are removed and the WebView is destroyed. Nulling the
            // field then makes the null checks in publishDiaryUpdate and loginRefresh skip any
            // later calls.
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Every load through here sends the header X-source: diary. The mode flag is set first because
     * the progress listener reads it on each callback.
     */
    private void loadUrl(String url, boolean showProgressBar) {
        // showProgressBar decides whether the progress bar shows during this load.
        mWebView.setIsShowProgressBar(showProgressBar);
        Map<String, String> headers = new HashMap<>();
        headers.put("X-source", "diary");
        mWebView.loadUrl(url, headers);
    }


}
