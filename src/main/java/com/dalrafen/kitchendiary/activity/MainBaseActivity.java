package com.dalrafen.kitchendiary.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrafen.kitchendiary.utils.NetworkUtils;

/**
 * 描述：主页的基类，设置布局，依赖注入，无网络提示条
 */
public abstract class MainBaseActivity extends AppCompatActivity {
    public Handler myHandler;
    public View rootView;
    protected Context context;
    protected FragmentManager fragmentManager;
    protected boolean backPressed;
    protected Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    /** The no-network bar of the layout. */
    protected abstract View getNetworkLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        rootView = findViewById(android.R.id.content);
        context = this;
        myHandler = new Handler(Looper.getMainLooper());
        fragmentManager = getSupportFragmentManager();
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    /**
     * 检测是否联网：无网络时显示提示条
     */
    public void checkNet() {
        View networkLayout = getNetworkLayout();
        if (networkLayout != null) {
            networkLayout.setVisibility(NetworkUtils.isNetworkAvailable(this) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
