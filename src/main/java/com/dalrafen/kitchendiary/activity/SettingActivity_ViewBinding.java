/*
 * Connects SettingActivity to its layout by finding views in a source view and storing them on the
 * activity's fields. There are twelve fields: eight views are clickable and route every click to
 * onClickView through debouncing listeners, while the title image, title name, cache size and
 * version views are only stored. The eight clickable views are also kept here, so that unbind can
 * detach their listeners after it clears the activity's fields. unbind may run once; calling it
 * again throws IllegalStateException.
 */
package com.dalrafen.kitchendiary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, and a null value makes any further unbind call fail.
   */
  private SettingActivity target;

  /**
   * This and the following view fields keep the clickable views only so that unbind can remove
   * their listeners.
   */
  private View titleBackView;

  private View clearView;

  private View exitView;

  private View checkUpdateView;

  private View myTagView;

  private View notifyView;

  private View aboutView;

  private View replyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and type-checked in one call, and no listener is attached.
    target.idImgTitleSetting = Utils.findRequiredViewAsType(source, R.id.id_img_title_setting, "field 'idImgTitleSetting'", ImageView.class);
    target.idTvTitleName = Utils.findRequiredViewAsType(source, R.id.id_tv_title_name, "field 'idTvTitleName'", TextView.class);
    // Clickable views are found once and then cast for the field, so the same view object receives
    // both the field and the listener; the description names both so an error for a missing view
    // identifies its uses.
    view = Utils.findRequiredView(source, R.id.id_img_title_back, "field 'idImgTitleBack' and method 'onClickView'");
    target.idImgTitleBack = Utils.castView(view, R.id.id_img_title_back, "field 'idImgTitleBack'", ImageView.class);
    titleBackView = view;
    // The listener captures the final target parameter, and the debouncing base class drops
    // repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ll_setting_activity_clear, "field 'idLlSettingActivityClear' and method 'onClickView'");
    target.idLlSettingActivityClear = Utils.castView(view, R.id.id_ll_setting_activity_clear, "field 'idLlSettingActivityClear'", LinearLayout.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The cache size text view is stored for display and takes no click.
    target.idTvCacheSize = Utils.findRequiredViewAsType(source, R.id.id_tv_setting_activity_size, "field 'idTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_setting_activity_exit, "field 'idTvSettingActivityExit' and method 'onClickView'");
    target.idTvSettingActivityExit = Utils.castView(view, R.id.id_tv_setting_activity_exit, "field 'idTvSettingActivityExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The version text view is display-only, like the cache size view.
    target.version = Utils.findRequiredViewAsType(source, R.id.id_tv_setting_activity_version, "field 'version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_ll_setting_activity_checkupdate, "field 'idLlSettingActivityCheckupdate' and method 'onClickView'");
    target.idLlSettingActivityCheckupdate = Utils.castView(view, R.id.id_ll_setting_activity_checkupdate, "field 'idLlSettingActivityCheckupdate'", LinearLayout.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_setting_activity_mytag, "field 'idTvSettingActivityMytag' and method 'onClickView'");
    target.idTvSettingActivityMytag = Utils.castView(view, R.id.id_tv_setting_activity_mytag, "field 'idTvSettingActivityMytag'", TextView.class);
    myTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_setting_activity_notify, "field 'idTvSettingActivityNotify' and method 'onClickView'");
    target.idTvSettingActivityNotify = Utils.castView(view, R.id.id_tv_setting_activity_notify, "field 'idTvSettingActivityNotify'", TextView.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_setting_activity_about, "field 'idTvSettingActivityAbout' and method 'onClickView'");
    target.idTvSettingActivityAbout = Utils.castView(view, R.id.id_tv_setting_activity_about, "field 'idTvSettingActivityAbout'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_setting_activity_reply, "field 'idTvSettingActivityReply' and method 'onClickView'");
    target.idTvSettingActivityReply = Utils.castView(view, R.id.id_tv_setting_activity_reply, "field 'idTvSettingActivityReply'", TextView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local before clearing the field lets the rest of the method use it,
    // while the field marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, so the activity holds no stale views
    // after unbind.
    target.idImgTitleSetting = null;
    target.idTvTitleName = null;
    target.idImgTitleBack = null;
    target.idLlSettingActivityClear = null;
    target.idTvCacheSize = null;
    target.idTvSettingActivityExit = null;
    target.version = null;
    target.idLlSettingActivityCheckupdate = null;
    target.idTvSettingActivityMytag = null;
    target.idTvSettingActivityNotify = null;
    target.idTvSettingActivityAbout = null;
    target.idTvSettingActivityReply = null;

    // Each clickable view's listener holds target, so it is set to null before the view reference
    // is dropped; otherwise a view that outlives the activity would keep the activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    myTagView.setOnClickListener(null);
    myTagView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
