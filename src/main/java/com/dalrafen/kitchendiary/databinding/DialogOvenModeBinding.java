/*
 * Gives typed access to the dialog_oven_mode layout: a close text view, a RecyclerView and a
 * second text view under a ConstraintLayout root. inflate inflates the layout and passes the root
 * to bind. bind requires all three ids, returning a binding with them or throwing with the name of
 * the first one missing.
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

public final class DialogOvenModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCbOvenClose;

  /**
   * Bound but not configured: no adapter is set on it here.
   */
  @NonNull
  public final RecyclerView dialogOvenModeRv;

  @NonNull
  public final TextView textView12;

  private DialogOvenModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCbOvenClose, @NonNull RecyclerView dialogOvenModeRv,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.dialogCbOvenClose = dialogCbOvenClose;
    this.dialogOvenModeRv = dialogOvenModeRv;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOvenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view unattached, with no parent to resolve its layout attributes; the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOvenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_oven_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOvenModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The order below decides which id is reported when more than one is missing: missing both
    // dialog_cb_oven_close and textView12 reports dialog_cb_oven_close only.
    missingId: {
      id = R.id.dialog_cb_oven_close;
      TextView dialogCbOvenClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbOvenClose == null) {
        break missingId;
      }

      id = R.id.dialog_ovenMode_rv;
      RecyclerView dialogOvenModeRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogOvenModeRv == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      return new DialogOvenModeBinding((ConstraintLayout) rootView, dialogCbOvenClose,
          dialogOvenModeRv, textView12);
    }
    // getResourceName turns the failed id into its full resource name for the message, and the
    // exception is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
