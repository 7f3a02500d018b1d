/*
 * Binds a WxContentFragment's progress bar, CommunityWebView and swipe-refresh layout to the views
 * with those ids under a source view. Any missing or mistyped view fails at once, and unbind
 * clears all three fields once.
 */
package com.dalrafen.kitchendiary.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.view.CommunityWebView;
import com.dalrafen.kitchendiary.view.ScrollSwipeRefreshLayout;

public class WxContentFragment_ViewBinding implements Unbinder {
  private WxContentFragment target;

  @UiThread
  public WxContentFragment_ViewBinding(WxContentFragment target, View source) {
    this.target = target;

    target.mLoadProgress = Utils.findRequiredViewAsType(source, R.id.id_pb_community_fragment_progress, "field 'mLoadProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_cw_community_fragment_webview, "field 'mWebView'", CommunityWebView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.id_srl_community_fragment_refresh, "field 'mSwipeRefresh'", ScrollSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WxContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadProgress = null;
    // Nulling mWebView here makes the fragment's null checks, including the one in onDestroy,
    // treat the web view as already gone.
    target.mWebView = null;
    target.mSwipeRefresh = null;
  }
}
