/*
 * Shows one web page inside CommunityWebView with an optional title bar, a progress bar, a share
 * button and a collection shortcut. Arguments give the start url, flag, tag and whether to hide
 * the title. Every page load goes through loadUrl, which adds an X-source header. Page-finished
 * and title callbacks update the bar icons and title. The back button walks the web history or
 * finishes the host activity, and a "function_finish" event reloads the current page with the
 * stored open id appended.
 */
package com.dalrafen.kitchendiary.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrafen.kitchendiary.KDApplication;
import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.session.SessionHelper;
import com.dalrafen.kitchendiary.utils.NetworkUtils;
import com.dalrafen.kitchendiary.view.CommunityWebView;
import com.tencent.smtt.sdk.WebBackForwardList;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FunctionOneFragment extends BaseFragment {
    @BindView(R.id.id_tv_title_name)
    TextView idTvTitleName;
    @BindView(R.id.id_img_title_setting)
    ImageView share;
    @BindView(R.id.id_cw_recipe_web)
    CommunityWebView idCwRecipeWeb;
    @BindView(R.id.id_pb_recipe_progress)
    ProgressBar idPbRecipeProgress;
    @BindView(R.id.id_ll_title_layout)
    LinearLayout idLlTitleLayout;
    @BindView(R.id.id_img_collection)
    ImageView idImgCollection;
    private String url;
    private int flag;
    private int tag;
    private boolean isHideTitle;
    private String preLoadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.recipe_web_layout;
    }

    @Override
    protected void onCreateViewNext(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initListener();
        initData();
    }

    private void initListener() {
        //设置webview背景色
        idCwRecipeWeb.setBackgroundColor(Color.WHITE);
        //设置进度条变化监听
        idCwRecipeWeb.setOnProgressChanged(new CommunityWebView.ProgressListener() {
            @Override
            public void onProgressChanged(CommunityWebView view, int newProgress) {
                // Progress can arrive after the views are unbound, so a null bar means the
                // callback does nothing.
                if (idPbRecipeProgress == null) return;
                idPbRecipeProgress.setProgress(newProgress);
                // At 100 the bar is hidden and the web view is told to show its content; any lower
                // value makes the bar visible again.
                if (newProgress == 100) {
                    idPbRecipeProgress.setVisibility(View.GONE);
                    idCwRecipeWeb.setIsShow(true);
                } else {
                    if (idPbRecipeProgress.getVisibility() != View.VISIBLE) {
                        idPbRecipeProgress.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        //设置页面加载状态监听
        idCwRecipeWeb.setLoadState(new CommunityWebView.LoadStateListener() {
            @Override
            public void onPageStarted(CommunityWebView view) {
            }

            @Override
            public void onPageFinished(CommunityWebView view) {
                String webViewUrl = view.getCurrentUrl();
                // Share appears only on diary pages other than the collections list, and the
                // collection icon only on the cookbook square page.
                if (!TextUtils.isEmpty(webViewUrl) && (webViewUrl.contains("kitchen/diary")||webViewUrl.contains("food/diary"))) {
                    if (!webViewUrl.contains("types=collections&code=123")) {
                        share.setVisibility(View.VISIBLE);
                    } else {
                        share.setVisibility(View.GONE);
                    }

                } else {
                    share.setVisibility(View.GONE);
                }
                idImgCollection.setVisibility(!TextUtils.isEmpty(webViewUrl) && webViewUrl.contains("app.example/tmp/kitchen/food/square?code=123&ctg=cookbook") ? View.VISIBLE : View.GONE);
            }
        });

        idCwRecipeWeb.setTitleShowListener(new CommunityWebView.TitleListener() {
            @Override
            public void onReceivedTitle(String title) {
                idTvTitleName.setText(title);

            }
        });
    }

    @OnClick({R.id.id_img_title_back, R.id.id_img_collection, R.id.id_img_title_setting})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.id_img_title_back:
                goback();
                break;
            case R.id.id_img_collection:
                // Opens the collections list, on which onPageFinished then hides the share button.
                loadUrl("https://app.example/tmp/kitchen/food/diary?types=collections&code=123");
                break;
            case R.id.id_img_title_setting:
                idCwRecipeWeb.getJsApi().quickOpenShare();
                break;
        }
    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            flag = args.getInt("flag");
            tag = args.getInt("tag");
            isHideTitle = args.getBoolean("isHideTitle");
            if (isHideTitle) {
                idLlTitleLayout.setVisibility(View.GONE);
            } else {
                idLlTitleLayout.setVisibility(View.VISIBLE);
            }

            // With a positive tag the view is tagged only for flag 1 or 2. In every case a
            // non-empty url is loaded, and an empty one leaves the page blank.
            if (tag > 0) {
                if (!TextUtils.isEmpty(url)) {
                    if (flag == 1 || flag == 2) {
                        idCwRecipeWeb.setTag(tag);
                    }
                    loadUrl(url);
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    loadUrl(url);
                }
            }
        }

    }

    /**
     * 加载内容
     *
     * @param url
     */
    private void loadUrl(String url) {
        // Every load made by this fragment sends this header, including the collection shortcut
        // and the reload with the open id.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("X-source", "diary");
        idCwRecipeWeb.loadUrl(url, extraHeaders);
    }

    /**
     * 返回
     */
    private void goback() {
        Log.d("Snail", "goback: out");
        // Going back only happens while online; offline, or with no history, the host activity is
        // finished.
        if (idCwRecipeWeb.canGoBack()) {
            Log.d("Snail", "goback: in");
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                preLoadUrl = idCwRecipeWeb.getCurrentUrl();
                // goBack is asynchronous: the entry it goes to is read from the history beforehand
                WebBackForwardList history = idCwRecipeWeb.copyBackForwardList();
                idCwRecipeWeb.goBack();
                // goBack does not move the history at once, so the copy taken just before still
                // has the old current index. If the previous entry has the same URL as the current
                // one, a second goBack is issued to skip it. With history [A, B, B] at index 2, B
                // equals the entry at index 1, so both calls head toward A.
                if (preLoadUrl.equals(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl())) {
                    idCwRecipeWeb.goBack();
                }
            } else {
                mContext.finish();
            }
        } else {
            mContext.finish();
        }

    }

    @Subscriber(tag = "function_finish")
    public void shouldFinish(boolean finish) {
        String openID = SessionHelper.getOpenId(KDApplication.getInstance());
        String currentUrl = idCwRecipeWeb.getCurrentUrl();
        // Appends with & when the URL already has a query: ".../diary?id=5" becomes
        // ".../diary?id=5&openid=X", and ".../square" becomes ".../square?openid=X".
        loadUrl(String.format(currentUrl.contains("?") ? "%s&openid=%s" : "%s?openid=%s", currentUrl, openID));
    }

    public CommunityWebView getWebView() {
        return idCwRecipeWeb;
    }

    @Override
    public void onDestroy() {
        // The web view is detached and destroyed before the superclass unbinds views, and the
        // field is cleared so nothing keeps the destroyed view.
        if (idCwRecipeWeb != null) {
            ViewGroup parent = (ViewGroup) idCwRecipeWeb.getParent();
            if (parent != null) {
                parent.removeView(idCwRecipeWeb);
            }
            idCwRecipeWeb.removeAllViews();
            idCwRecipeWeb.destroy();
            idCwRecipeWeb = null;
        }
        //解绑
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
