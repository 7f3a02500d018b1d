/*
 * Wraps a layout whose root is a ConstraintLayout, exposing two EditTexts, two ImageViews and a
 * Guideline from it as final public fields. An instance is built only by bind, which both inflate
 * overloads call, after each of the five children has been found in a fixed order. A missing child
 * ends in a NullPointerException that names its id.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class ItemRvCcbMaterialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText itemEtDosage;

  @NonNull
  public final EditText itemEtMaterials;

  @NonNull
  public final ImageView itemImgMaterialsDelete;

  @NonNull
  public final ImageView itemImgMaterialsMove;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views rather than showing
   * content, yet bind still treats it as required.
   */
  @NonNull
  public final Guideline itemLineCenter;

  private ItemRvCcbMaterialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText itemEtDosage, @NonNull EditText itemEtMaterials,
      @NonNull ImageView itemImgMaterialsDelete, @NonNull ImageView itemImgMaterialsMove,
      @NonNull Guideline itemLineCenter) {
    this.rootView = rootView;
    this.itemEtDosage = itemEtDosage;
    this.itemEtMaterials = itemEtMaterials;
    this.itemImgMaterialsDelete = itemImgMaterialsDelete;
    this.itemImgMaterialsMove = itemImgMaterialsMove;
    this.itemLineCenter = itemLineCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCcbMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCcbMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_ccb_materials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in either case, since the attach step above never replaces
    // root with the parent.
    return bind(root);
  }

  @NonNull
  public static ItemRvCcbMaterialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_et_dosage;
      EditText itemEtDosage = ViewBindings.findChildViewById(rootView, id);
      if (itemEtDosage == null) {
        break missingId;
      }

      id = R.id.item_et_materials;
      EditText itemEtMaterials = ViewBindings.findChildViewById(rootView, id);
      if (itemEtMaterials == null) {
        break missingId;
      }

      id = R.id.item_img_materials_delete;
      ImageView itemImgMaterialsDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemImgMaterialsDelete == null) {
        break missingId;
      }

      id = R.id.item_img_materials_move;
      ImageView itemImgMaterialsMove = ViewBindings.findChildViewById(rootView, id);
      if (itemImgMaterialsMove == null) {
        break missingId;
      }

      id = R.id.item_line_center;
      // A missing Guideline aborts the bind just as a missing EditText would; id then holds
      // R.id.item_line_center for the message.
      Guideline itemLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemLineCenter == null) {
        break missingId;
      }

      return new ItemRvCcbMaterialsBinding((ConstraintLayout) rootView, itemEtDosage,
          itemEtMaterials, itemImgMaterialsDelete, itemImgMaterialsMove, itemLineCenter);
    }
    // Reached only through a break, so id is always the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
