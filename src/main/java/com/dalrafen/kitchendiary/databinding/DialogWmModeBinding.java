/*
 * Binds the layout R.layout.dialog_wm_mode to typed fields. inflate creates the tree and passes
 * its root to bind, which looks up a close TextView, a RecyclerView and textView12 in that order.
 * The result wraps them with the ConstraintLayout root, and the first missing view aborts with a
 * NullPointerException naming its id.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class DialogWmModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id dialog_cb_oven_close, which the steam oven mode binding also uses; each lookup
   * is scoped to its own root, so the two never collide.
   */
  @NonNull
  public final TextView dialogCbOvenClose;

  @NonNull
  public final RecyclerView dialogWmModeRv;

  @NonNull
  public final TextView textView12;

  private DialogWmModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCbOvenClose, @NonNull RecyclerView dialogWmModeRv,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.dialogCbOvenClose = dialogCbOvenClose;
    this.dialogWmModeRv = dialogWmModeRv;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWmModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWmModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build the root's layout params while
    // leaving the add to the explicit step below.
    View root = inflater.inflate(R.layout.dialog_wm_mode, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWmModeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_cb_oven_close;
      TextView dialogCbOvenClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbOvenClose == null) {
        break missingId;
      }

      id = R.id.dialog_wm_mode_rv;
      RecyclerView dialogWmModeRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogWmModeRv == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a ConstraintLayout.
      return new DialogWmModeBinding((ConstraintLayout) rootView, dialogCbOvenClose, dialogWmModeRv,
          textView12);
    }
    // Reached only after a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
