/*
 * Connects MainActivity's seven view fields to the views with matching IDs and clears them again
 * on unbind. The one-argument constructor looks the views up from the window's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type, and puts the given
 * field name in its message.
 */
package com.dalrafen.kitchendiary.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.id_main_activity_container, "field 'mainContainer'", RelativeLayout.class);
    target.radioLayoutContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_main_activity_tab, "field 'radioLayoutContainer'", LinearLayout.class);
    target.idMainActivityCommunity = Utils.findRequiredViewAsType(source, R.id.id_main_activity_community, "field 'idMainActivityCommunity'", RadioButton.class);
    target.idMainActivityRecipe = Utils.findRequiredViewAsType(source, R.id.id_main_activity_recipe, "field 'idMainActivityRecipe'", RadioButton.class);
    target.idMainActivityFind = Utils.findRequiredViewAsType(source, R.id.id_main_activity_find, "field 'idMainActivityFind'", RadioButton.class);
    target.idMainActivityOwn = Utils.findRequiredViewAsType(source, R.id.id_main_activity_own, "field 'idMainActivityOwn'", RadioButton.class);
    target.idRgMainActivityGroup = Utils.findRequiredViewAsType(source, R.id.id_rg_main_activity_group, "field 'idRgMainActivityGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.mainContainer = null;
    target.radioLayoutContainer = null;
    target.idMainActivityCommunity = null;
    target.idMainActivityRecipe = null;
    target.idMainActivityFind = null;
    target.idMainActivityOwn = null;
    target.idRgMainActivityGroup = null;
  }
}
