/*
 * Binds the diary add layout, a ConstraintLayout root holding one ShapeableImageView. inflate
 * reads layout_diary_add and passes the root to bind. bind looks up the image by id and builds the
 * binding, or throws if the image is missing.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutDiaryAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView itemDiaryAdd;

  private LayoutDiaryAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemDiaryAdd) {
    this.rootView = rootView;
    this.itemDiaryAdd = itemDiaryAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiaryAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaving out the parent gives the root no container LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiaryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. Attaching happens below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.layout_diary_add, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiaryAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is a single lookup, so a break always means item_diary_add was not found among
    // rootView's descendants.
    missingId: {
      id = R.id.item_diary_add;
      ShapeableImageView itemDiaryAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemDiaryAdd == null) {
        break missingId;
      }

      // This is reached only with the image found. The root must be a ConstraintLayout, or the
      // cast throws.
      return new LayoutDiaryAddBinding((ConstraintLayout) rootView, itemDiaryAdd);
    }
    // The id is turned into its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
