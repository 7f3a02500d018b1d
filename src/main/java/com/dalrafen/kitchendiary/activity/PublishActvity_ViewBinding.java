/*
 * Connects PublishActvity to its layout by finding the tab radio group and the back and send views
 * inside a source view. The radio group is stored on the activity, and both clicks are routed to
 * onViewClick. unbind releases these references once; calling it a second time throws
 * IllegalStateException.
 */
package com.dalrafen.kitchendiary.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;

public class PublishActvity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind and acts as the flag that blocks a second unbind.
   */
  private PublishActvity target;

  private View titleBackView;

  private View sendView;

  @UiThread
  public PublishActvity_ViewBinding(PublishActvity target) {
    // With no source given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActvity_ViewBinding(final PublishActvity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the view is missing or has the wrong
    // type.
    target.idRadioGroup = Utils.findRequiredViewAsType(source, R.id.id_rg_publish_tab, "field 'idRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.id_img_publish_title_back, "method 'onViewClick'");
    titleBackView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_capture_activity_send, "method 'onViewClick'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRadioGroup = null;

    // The anonymous listeners capture target, so detaching them releases the activity from the
    // views.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
