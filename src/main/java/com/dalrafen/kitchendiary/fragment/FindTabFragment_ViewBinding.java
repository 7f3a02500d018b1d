/*
 * Binds FindTabFragment's two radio buttons and radio group from the inflated view, and clears
 * them again on unbind.
 */
package com.dalrafen.kitchendiary.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;

public class FindTabFragment_ViewBinding implements Unbinder {
  private FindTabFragment target;

  @UiThread
  public FindTabFragment_ViewBinding(FindTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the view or the view has another
    // type, so the layout and these fields must stay in step.
    target.idRbFindFind = Utils.findRequiredViewAsType(source, R.id.id_rb_find_find, "field 'idRbFindFind'", RadioButton.class);
    target.idRbFindTakeCare = Utils.findRequiredViewAsType(source, R.id.id_rb_find_take_care, "field 'idRbFindTakeCare'", RadioButton.class);
    target.idRgFindTab = Utils.findRequiredViewAsType(source, R.id.id_rg_find_tab, "field 'idRgFindTab'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTabFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first unbind clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRbFindFind = null;
    target.idRbFindTakeCare = null;
    target.idRgFindTab = null;
  }
}
