/*
 * Adapts BaseActivity for the main screens: initData fills context and fragmentManager and then
 * calls the subclass's init. The network bar comes from getNetworkLayout.
 */
package com.dalrafen.kitchendiary.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * 描述：主页的基类，设置布局，依赖注入，无网络提示条
 */
public abstract class MainBaseActivity extends BaseActivity {
    protected Context context;
    protected FragmentManager fragmentManager;
    protected boolean backPressed;

    protected abstract void init(@Nullable Bundle savedInstanceState);

    /** The no-network bar of the layout. */
    protected abstract View getNetworkLayout();

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        fragmentManager = getSupportFragmentManager();
        // Called after both fields are set, so init can use them.
        init(savedInstanceState);
    }

    @Override
    protected View getNetworkView() {
        return getNetworkLayout();
    }
}
