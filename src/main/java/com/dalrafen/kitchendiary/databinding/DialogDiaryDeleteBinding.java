/*
 * Gives typed access to the dialog_diary_delete layout's two text views, cancel and confirm, under
 * a LinearLayout root. inflate passes the inflated root to bind, which finds both ids and builds
 * the binding, or throws naming the missing one.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class DialogDiaryDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTvCancel;

  @NonNull
  public final TextView deleteTvConfirm;

  private DialogDiaryDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTvCancel,
      @NonNull TextView deleteTvConfirm) {
    this.rootView = rootView;
    this.deleteTvCancel = deleteTvCancel;
    this.deleteTvConfirm = deleteTvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiaryDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiaryDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view; it is added below only
    // when attachToParent is true, and then a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_diary_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiaryDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.delete_tv_cancel;
      TextView deleteTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (deleteTvCancel == null) {
        break missingId;
      }

      id = R.id.delete_tv_confirm;
      TextView deleteTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (deleteTvConfirm == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogDiaryDeleteBinding((LinearLayout) rootView, deleteTvCancel, deleteTvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
