/*
 * Wraps a layout whose root is a ConstraintLayout, giving typed access to six of its children: two
 * TextViews, an EditText, a ShapeableImageView and two ImageViews. Both inflate overloads hand the
 * new root to bind. bind builds an instance only once every child has been found, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvCcbItemStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView despite the Img in its name, so callers set text on it, not an image.
   */
  @NonNull
  public final TextView ccbImgStepType;

  /**
   * Likewise an EditText despite its name, so its content can be edited by the user and read back
   * with getText.
   */
  @NonNull
  public final EditText itemImgStepContent;

  @NonNull
  public final ShapeableImageView itemImgStepCover;

  @NonNull
  public final ImageView itemImgStepDelete;

  @NonNull
  public final ImageView itemImgStepMove;

  @NonNull
  public final TextView itemTvStepSequence;

  private ItemRvCcbItemStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ccbImgStepType, @NonNull EditText itemImgStepContent,
      @NonNull ShapeableImageView itemImgStepCover, @NonNull ImageView itemImgStepDelete,
      @NonNull ImageView itemImgStepMove, @NonNull TextView itemTvStepSequence) {
    this.rootView = rootView;
    this.ccbImgStepType = ccbImgStepType;
    this.itemImgStepContent = itemImgStepContent;
    this.itemImgStepCover = itemImgStepCover;
    this.itemImgStepDelete = itemImgStepDelete;
    this.itemImgStepMove = itemImgStepMove;
    this.itemTvStepSequence = itemTvStepSequence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCcbItemStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no layout parameters from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCcbItemStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here; the check below adds the root to parent only when asked, and
    // a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_rv_ccb_item_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCcbItemStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ccb_img_step_type;
      TextView ccbImgStepType = ViewBindings.findChildViewById(rootView, id);
      if (ccbImgStepType == null) {
        break missingId;
      }

      // Lookup order decides which id the exception reports when several views are missing: with
      // both this and item_img_step_cover absent, only item_img_step_content is named.
      id = R.id.item_img_step_content;
      EditText itemImgStepContent = ViewBindings.findChildViewById(rootView, id);
      if (itemImgStepContent == null) {
        break missingId;
      }

      id = R.id.item_img_step_cover;
      ShapeableImageView itemImgStepCover = ViewBindings.findChildViewById(rootView, id);
      if (itemImgStepCover == null) {
        break missingId;
      }

      id = R.id.item_img_step_delete;
      ImageView itemImgStepDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemImgStepDelete == null) {
        break missingId;
      }

      id = R.id.item_img_step_move;
      ImageView itemImgStepMove = ViewBindings.findChildViewById(rootView, id);
      if (itemImgStepMove == null) {
        break missingId;
      }

      id = R.id.item_tv_step_sequence;
      TextView itemTvStepSequence = ViewBindings.findChildViewById(rootView, id);
      if (itemTvStepSequence == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ItemRvCcbItemStepBinding((ConstraintLayout) rootView, ccbImgStepType,
          itemImgStepContent, itemImgStepCover, itemImgStepDelete, itemImgStepMove,
          itemTvStepSequence);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
