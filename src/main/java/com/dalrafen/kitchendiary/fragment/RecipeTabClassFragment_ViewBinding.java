/*
 * Looks up RecipeTabClassFragment's three label views by id when a layout is bound, and sets them
 * back to null on unbind.
 */
package com.dalrafen.kitchendiary.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dalrafen.kitchendiary.R;

public class RecipeTabClassFragment_ViewBinding implements Unbinder {
  private RecipeTabClassFragment target;

  @UiThread
  public RecipeTabClassFragment_ViewBinding(RecipeTabClassFragment target, View source) {
    this.target = target;

    // These required lookups throw when a view is missing or of another type, naming the field in
    // the message.
    target.idLabelsviewHot = Utils.findRequiredViewAsType(source, R.id.id_labelsview_hot, "field 'idLabelsviewHot'", LabelsView.class);
    target.idLabelsviewFamily = Utils.findRequiredViewAsType(source, R.id.id_labelsview_family, "field 'idLabelsviewFamily'", LabelsView.class);
    target.idLabelsviewBody = Utils.findRequiredViewAsType(source, R.id.id_labelsview_body, "field 'idLabelsviewBody'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeTabClassFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLabelsviewHot = null;
    target.idLabelsviewFamily = null;
    target.idLabelsviewBody = null;
  }
}
