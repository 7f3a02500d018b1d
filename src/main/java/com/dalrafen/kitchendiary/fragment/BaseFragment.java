/*
 * Base class for the app's fragments. It inflates the layout a subclass names, binds its views and
 * registers it on the event bus, then hands off to onCreateViewNext. It keeps the host
 * FragmentActivity from onAttach. When that host is a BaseActivity or MainBaseActivity, it
 * forwards network checks, delayed tasks and root-view lookups to it. Page analytics follow
 * onResume and onPause, and onDestroy undoes the bus registration and view bindings.
 */
package com.dalrafen.kitchendiary.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrafen.kitchendiary.activity.BaseActivity;
import com.dalrafen.kitchendiary.functionGroup.web.WebActivity;
import com.dalrafen.kitchendiary.activity.MainBaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.simple.eventbus.EventBus;

/**
 * 描述：加载布局，依赖注入
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mContext;
    protected View contentView;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Tapping any empty area of the root view hides the soft keyboard.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInputMethod();
            }
        });
        // Views are bound before onCreateViewNext runs, so subclasses can already use their bound
        // fields there.
        unbinder = ButterKnife.bind(this, contentView);
        //注册EventBus
        EventBus.getDefault().register(this);
        onCreateViewNext(savedInstanceState);
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; any other host fails here with a
        // ClassCastException.
        this.mContext = (FragmentActivity) context;
    }

    protected abstract @LayoutRes
    int getLayoutId();

    protected abstract void onCreateViewNext(@Nullable Bundle savedInstanceState);


    protected void JumpFunctionActivity(String url, int flag) {
        Intent detailIntent = new Intent(mContext, WebActivity.class);
        detailIntent.putExtra("url", url);
        detailIntent.putExtra("flag", flag);
        startActivity(detailIntent);
    }

    /**
     * isActive reports whether the input method is active, and is used as a quick test before
     * looking up the focused view.
     */
    protected boolean checkInputMethodIsOpen() {
        InputMethodManager methodManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        return methodManager.isActive();
    }

    protected void closeInputMethod() {
        if (checkInputMethodIsOpen()) {
            // Hiding needs the window token of the focused view; with no focused view or token the
            // call is skipped.
            if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager methodManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                methodManager
                        .hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    /**
     * 检测是否联网
     */
    protected void checkNet() {
        // Delegates to the host activity; when the fragment is detached or the host is neither
        // base activity, nothing happens.
        if (mContext != null) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).checkNet();
            } else if (mContext instanceof MainBaseActivity) {
                ((MainBaseActivity) mContext).checkNet();
            }
        }
    }

    /**
     * 抽离的handler
     *
     * @param runnable
     * @param time
     */
    protected void postDelay(Runnable runnable, long time) {
        // The task runs on the host activity's shared handler. If the host is neither base
        // activity, or its handler is null, the runnable is dropped without error and never runs.
        if (mContext != null) {
            if (mContext instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) mContext;
                if (baseActivity.myHandler != null) {
                    baseActivity.myHandler.postDelayed(runnable, time);
                }
            } else if (mContext instanceof MainBaseActivity) {
                MainBaseActivity baseActivity = (MainBaseActivity) mContext;
                if (baseActivity.myHandler != null) {
                    baseActivity.myHandler.postDelayed(runnable, time);
                }

            }
        }
    }

    /**
     * 抽离的handler移除任务
     *
     * @param runnable
     */
    protected void removeRunnable(Runnable runnable) {
        // Must be given the same Runnable instance that was passed to postDelay, since
        // removeCallbacks matches by identity.
        if (mContext != null) {
            if (mContext instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) mContext;
                if (baseActivity.myHandler != null) {
                    baseActivity.myHandler.removeCallbacks(runnable);
                }
            } else if (mContext instanceof MainBaseActivity) {
                MainBaseActivity baseActivity = (MainBaseActivity) mContext;
                if (baseActivity.myHandler != null) {
                    baseActivity.myHandler.removeCallbacks(runnable);
                }

            }
        }
    }

    /**
     * 获取activity的根view
     *
     * @return
     */
    protected View getActvityRootView() {
        // Returns null when the fragment is detached or the host is not one of the two base
        // activities, so callers must check for null.
        if (mContext != null) {
            if (mContext instanceof BaseActivity) {
                return ((BaseActivity) mContext).rootView;
            } else if (mContext instanceof MainBaseActivity) {
                return ((MainBaseActivity) mContext).rootView;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration made in onCreateView; unbinding clears the
        // bound view fields so they are not used after destruction.
        super.onDestroy();
        //解绑eventBus
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
