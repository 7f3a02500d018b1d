/*
 * Hosts two web content child fragments under a two-button radio group. "find1" shows the food
 * square page and "find2" the related page, and both URLs are built with the user's open id. The
 * index field (1 or 2) tracks the selected tab, is saved under "findIndex", and decides which
 * child is reloaded when this fragment is shown again. Switching tabs hides both children and
 * shows the selected one, and outside publish and login calls are routed to the matching child.
 */
package com.dalrafen.kitchendiary.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.openjs.JsApi;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：tab内容fragment
 */

public class FindTabFragment extends BaseFragment {
    @BindView(R.id.id_rb_find_find)
    RadioButton idRbFindFind;
    @BindView(R.id.id_rb_find_take_care)
    RadioButton idRbFindTakeCare;
    @BindView(R.id.id_rg_find_tab)
    RadioGroup idRgFindTab;
    private FragmentManager fragmentManager;
    private WxContentFragment findFragment;
    private WxContentFragment coreFragment;
    private String open_id;
    /**
     * 1 selects the find tab and 2 the related tab; the fragment starts on find.
     */
    private int index = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findtab;
    }

    @Override
    protected void onCreateViewNext(@Nullable Bundle savedInstanceState) {
        initVar(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("find");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("find");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // A child is reloaded when this fragment becomes visible again only if its tab is
            // selected and its WebView shows a local file URL.
            if (findFragment != null && !TextUtils.isEmpty(findFragment.mWebView.getUrl()) && findFragment.mWebView.getUrl().startsWith("file") && index == 1) {
                JsApi.reload(findFragment.mWebView);
            }
            if (coreFragment != null && !TextUtils.isEmpty(coreFragment.mWebView.getUrl()) && coreFragment.mWebView.getUrl().startsWith("file") && index == 2) {
                JsApi.reload(coreFragment.mWebView);
            }
        }
    }

    private void initVar(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            open_id = arguments.getString("openid");
        }


        if (fragmentManager == null) {
            fragmentManager = getChildFragmentManager();
        }

        // After recreation the child manager already holds the restored children under their tags.
        // They are reused here so that new duplicates are not stacked over them.
        if (savedInstanceState != null) {
            WxContentFragment restoredFindFragment = (WxContentFragment) fragmentManager.findFragmentByTag("find1");
            if (restoredFindFragment != null) findFragment = restoredFindFragment;
            WxContentFragment restoredCoreFragment = (WxContentFragment) fragmentManager.findFragmentByTag("find2");
            if (restoredCoreFragment != null) coreFragment = restoredCoreFragment;
            index = savedInstanceState.getInt("findIndex");
        }

        // On first creation, or when a tag was not found, fresh children are made; initView then
        // adds whichever one is not yet added.
        if (findFragment == null) {
            findFragment = new WxContentFragment();
        }
        if (coreFragment == null) {
            coreFragment = new WxContentFragment();
        }

    }

    private void initView() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A child not yet added gets its arguments and is added under its tag. A restored core
        // child is hidden and a restored find child shown, so the find tab is displayed.
        if (coreFragment != null && !coreFragment.isAdded()) {
            coreFragment.setArguments(createBundle(false));
            transaction.add(R.id.id_fl_find_tab_container, coreFragment, "find2");
        } else {
            transaction.hide(coreFragment);
        }

        if (findFragment != null && !findFragment.isAdded()) {
            findFragment.setArguments(createBundle(true));
            transaction.add(R.id.id_fl_find_tab_container, findFragment, "find1");
        } else {
            transaction.show(findFragment);
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of losing it on a later restore.
        transaction.commitAllowingStateLoss();
    }

    private void initListener() {
        idRgFindTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.id_rb_find_find:
                        index = 1;
                        FragmentTransaction findTransaction = fragmentManager.beginTransaction();
                        // Hiding both children before showing one leaves exactly one visible,
                        // whichever was showing before.
                        findTransaction.hide(findFragment);
                        findTransaction.hide(coreFragment);
                        findTransaction.show(findFragment);
                        findTransaction.commitAllowingStateLoss();
                        break;
                    case R.id.id_rb_find_take_care:
                        index = 2;
                        FragmentTransaction careTransaction = fragmentManager.beginTransaction();
                        careTransaction.hide(coreFragment);
                        careTransaction.hide(findFragment);
                        careTransaction.show(coreFragment);
                        careTransaction.commitAllowingStateLoss();
                        break;
                }
            }
        });
    }

    /**
     * 发布成功
     */
    public void publishDiaryUpdate() {
        // A new diary is always shown in the find list. From the related tab, checking the find
        // button first fires the change listener, which switches the visible child to find.
        switch (idRgFindTab.getCheckedRadioButtonId()) {
            case R.id.id_rb_find_find:
                if (findFragment != null && findFragment.isAdded()) {
                    findFragment.publishDiaryUpdate();
                }
                break;
            case R.id.id_rb_find_take_care:
                idRbFindFind.setChecked(true);
                if (findFragment != null && findFragment.isAdded()) {
                    findFragment.publishDiaryUpdate();
                }
                break;

        }
    }

    public void loginRefresh(String open_id) {
        this.open_id = open_id;
        if (findFragment != null && findFragment.isAdded()) {
            // With open_id "abc" the find URL ends in
            // foodsquare.html?code=123&openid=abc&app=android. A child that is not yet added gets
            // no refresh.
            String foodUrl = String.format("https://app.example/tmp/static/html/newIndex/foodsquare.html?code=123&openid=%s&app=android", open_id);
            findFragment.loginRefresh(foodUrl);
        }
        if (coreFragment != null && coreFragment.isAdded()) {
            String careUrl = String.format("https://app.example/tmp/kitchen/food/square?code=123&types=related&openid=%s&app=android", open_id);
            coreFragment.loginRefresh(careUrl);
        }
    }

    public void changeTab(int index) {
        // Acts only when the tab differs. performClick checks the button, and the group listener
        // then updates index and the visible child. Values other than 1 or 2 are ignored.
        if (index != this.index) {
            if (index == 1) {
                idRbFindFind.performClick();
            } else if (index == 2) {
                idRbFindTakeCare.performClick();
            }
        }

    }

    private Bundle createBundle(boolean isFind) {
        Bundle bundle = new Bundle();
        if (isFind) {
            bundle.putInt("index", 2);
            // A null open_id is formatted as the text "null", giving openid=null, when no "openid"
            // argument was given.
            bundle.putString("page_url", String.format("https://app.example/tmp/static/html/newIndex/foodsquare.html?code=123&openid=%s&app=android", open_id));
        } else {
            bundle.putInt("index", 2);
            bundle.putString("page_url", String.format("https://app.example/tmp/kitchen/food/square?code=123&types=related&openid=%s&app=android", open_id));
        }
        return bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("findIndex", index);
    }

}
