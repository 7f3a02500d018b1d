/*
 * Connects a WXEntryActivity to its layout views. The constructor looks up each required view by
 * id, stores it in the activity's field, and gives the two clickable ones debounced listeners that
 * forward to onViewClicked. unbind undoes all of this and may run only once per binding.
 */
package com.dalrafen.kitchendiary.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.view.BallLoadingView;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  /**
   * Kept so unbind can detach the listener after the activity field is cleared.
   */
  private View loginWeixinView;

  private View loginDialogCloseView;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(final WXEntryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error message.
    target.idBllvLoading = Utils.findRequiredViewAsType(source, R.id.id_bllv_loading, "field 'idBllvLoading'", BallLoadingView.class);
    target.idTvLoginTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_login_title, "field 'idTvLoginTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_login_weixin, "field 'idTvLoginWeixin' and method 'onViewClicked'");
    target.idTvLoginWeixin = Utils.castView(view, R.id.id_tv_login_weixin, "field 'idTvLoginWeixin'", TextView.class);
    loginWeixinView = view;
    // The debouncing listener drops rapid repeat taps that arrive before the previous click
    // finishes dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_login_dialog_close, "field 'idTvLoginDialogClose' and method 'onViewClicked'");
    target.idTvLoginDialogClose = Utils.castView(view, R.id.id_tv_login_dialog_close, "field 'idTvLoginDialogClose'", ImageView.class);
    loginDialogCloseView = view;
    // Both views call the same onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    // Nulling target right after this check makes any second unbind call throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idBllvLoading = null;
    target.idTvLoginTitle = null;
    target.idTvLoginWeixin = null;
    target.idTvLoginDialogClose = null;

    // Removing listeners stops the views from holding a reference to the activity through the
    // anonymous classes.
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;
    loginDialogCloseView.setOnClickListener(null);
    loginDialogCloseView = null;
  }
}
