/*
 * Gives typed access to the views of the dialog_air_fryer_mode layout: a RecyclerView and two text
 * views under a ConstraintLayout root. inflate creates the layout, optionally attaches it and
 * passes the root to bind, which looks up all three ids and either returns a binding holding them
 * or throws naming the first one missing.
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

public final class DialogAirFryerModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound; no adapter is set on it here, so the caller supplies one.
   */
  @NonNull
  public final RecyclerView dialogAirFryerModeRv;

  @NonNull
  public final TextView dialogCbAirFryerClose;

  @NonNull
  public final TextView textView12;

  private DialogAirFryerModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogAirFryerModeRv, @NonNull TextView dialogCbAirFryerClose,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.dialogAirFryerModeRv = dialogAirFryerModeRv;
    this.dialogCbAirFryerClose = dialogCbAirFryerClose;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAirFryerModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAirFryerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would make inflate return the parent, and bind would
    // then search and cast the wrong view; a caller asking to attach must pass a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_air_fryer_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAirFryerModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_air_fryer_mode_rv;
      RecyclerView dialogAirFryerModeRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAirFryerModeRv == null) {
        break missingId;
      }

      id = R.id.dialog_cb_air_fryer_close;
      TextView dialogCbAirFryerClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbAirFryerClose == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of another type, even after all
      // three lookups succeed.
      return new DialogAirFryerModeBinding((ConstraintLayout) rootView, dialogAirFryerModeRv,
          dialogCbAirFryerClose, textView12);
    }
    // Example: a layout lacking textView12 passes the first two checks and breaks at the third, so
    // the message names textView12.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
