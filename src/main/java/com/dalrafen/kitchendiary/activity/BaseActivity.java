/*
 * Gives every screen of this group the same start-up order: layout, root view, main-thread
 * handler, ButterKnife binding, then the subclass's initData. Subclasses supply the layout id, the
 * data set-up and the no-network bar that checkNet shows or hides. The binding made in onCreate is
 * released in onDestroy.
 */
package com.dalrafen.kitchendiary.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrafen.kitchendiary.utils.NetworkUtils;

/**
 * 描述：加载布局，依赖注入，无网络提示条
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Handler myHandler;
    public View rootView;
    protected Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /** The no-network bar of the layout. */
    protected abstract View getNetworkView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views it injects in
        // it.
        setContentView(getLayoutId());
        rootView = findViewById(android.R.id.content);
        myHandler = new Handler(Looper.getMainLooper());
        unbinder = ButterKnife.bind(this);
        // Runs last, so subclasses can already use rootView, myHandler and the injected views.
        initData(savedInstanceState);
    }

    /**
     * 检测是否联网：无网络时显示提示条
     */
    public void checkNet() {
        View networkView = getNetworkView();
        // A screen without a bar returns null and is skipped.
        if (networkView != null) {
            networkView.setVisibility(NetworkUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
        }
    }

    protected void closeInputMethod() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the injected views while the activity still
        // exists.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
