/*
 * Binds the single-child oven mode row: a ConstraintLayout root that holds one TextView. inflate
 * reads item_rv_ovenmode and passes the root to bind. bind looks for the one child by id and
 * throws if it is absent.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class ItemRvOvenmodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemRvOvenMode;

  private ItemRvOvenmodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemRvOvenMode) {
    this.rootView = rootView;
    this.itemRvOvenMode = itemRvOvenMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvOvenmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row unattached, with no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvOvenmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams here. Attaching is decided below, so the returned
    // binding always wraps the row root.
    View root = inflater.inflate(R.layout.item_rv_ovenmode, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvOvenmodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means item_rv_oven_mode was not found.
    missingId: {
      id = R.id.item_rv_oven_mode;
      TextView itemRvOvenMode = ViewBindings.findChildViewById(rootView, id);
      if (itemRvOvenMode == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ItemRvOvenmodeBinding((ConstraintLayout) rootView, itemRvOvenMode);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
