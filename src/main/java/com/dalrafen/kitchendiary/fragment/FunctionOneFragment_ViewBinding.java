/*
 * Wires a FunctionOneFragment to its inflated layout: the constructor looks up six views by id,
 * stores them in the fragment's fields, and attaches click listeners to three of them that all
 * forward to the fragment's onViewClick. unbind reverses this by nulling those fields and
 * detaching the listeners, and it can succeed only once per binding.
 */
package com.dalrafen.kitchendiary.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.view.CommunityWebView;

/**
 * functionOne 布局layout视图与实体类的绑定
 */
public class FunctionOneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FunctionOneFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the back button
   * has no fragment field, so this binding is its only holder.
   */
  private View viewShare;

  private View viewCollection;

  private View viewTitleBack;

  @UiThread
  public FunctionOneFragment_ViewBinding(final FunctionOneFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method involved, and findRequiredView uses it in
    // the error it reports if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.id_img_title_setting, "field 'share' and method 'onViewClick'");
    target.share = Utils.castView(view, R.id.id_img_title_setting, "field 'share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.idTvTitleName = Utils.findRequiredViewAsType(source, R.id.id_tv_title_name, "field 'idTvTitleName'", TextView.class);
    target.idLlTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_ll_title_layout, "field 'idLlTitleLayout'", LinearLayout.class);
    target.idPbRecipeProgress = Utils.findRequiredViewAsType(source, R.id.id_pb_recipe_progress, "field 'idPbRecipeProgress'", ProgressBar.class);
    target.idCwRecipeWeb = Utils.findRequiredViewAsType(source, R.id.id_cw_recipe_web, "field 'idCwRecipeWeb'", CommunityWebView.class);
    view = Utils.findRequiredView(source, R.id.id_img_collection, "field 'idImgCollection' and method 'onViewClick'");
    target.idImgCollection = Utils.castView(view, R.id.id_img_collection, "field 'idImgCollection'", ImageView.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The back button is looked up only to attach the click handler; no fragment field receives
    // it.
    view = Utils.findRequiredView(source, R.id.id_img_title_back, "method 'onViewClick'");
    viewTitleBack = view;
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
    FunctionOneFragment target = this.target;
    // The target is cleared before anything else, so any unbind after the first one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;
    target.idTvTitleName = null;
    target.idLlTitleLayout = null;
    target.idPbRecipeProgress = null;
    target.idCwRecipeWeb = null;
    target.idImgCollection = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
