/*
 * Binds the layout R.layout.dialog_wm_temp_select, whose only required child is a RecyclerView.
 * inflate creates the tree and passes its root to bind, which returns the RecyclerView with the
 * ConstraintLayout root or throws if the RecyclerView is absent.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class DialogWmTempSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogWmTempSelectRv;

  private DialogWmTempSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogWmTempSelectRv) {
    this.rootView = rootView;
    this.dialogWmTempSelectRv = dialogWmTempSelectRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWmTempSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWmTempSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps parent's layout params on the root without adding it
    // yet.
    View root = inflater.inflate(R.layout.dialog_wm_temp_select, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWmTempSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.dialog_wm_temp_select_rv;
      RecyclerView dialogWmTempSelectRv = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, a null result always means this RecyclerView is missing, so the
      // error below always names dialog_wm_temp_select_rv.
      if (dialogWmTempSelectRv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogWmTempSelectBinding((ConstraintLayout) rootView, dialogWmTempSelectRv);
    }
    // getResourceName turns the int id into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
