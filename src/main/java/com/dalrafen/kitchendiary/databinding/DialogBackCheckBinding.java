/*
 * Gives typed access to the dialog_back_check layout's views: cancel and confirm buttons, a title
 * text view and a guideline, all inside a ConstraintLayout root. inflate builds the layout and
 * hands its root to bind, which resolves the four ids in order. It returns a binding only when all
 * four are found, and otherwise throws with the name of the first missing id.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class DialogBackCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogBcBtCancel;

  @NonNull
  public final Button dialogBcBtConfirm;

  @NonNull
  public final TextView dialogBcTvTitle;

  /**
   * A Guideline is a zero-size constraint anchor, yet it is required here like the visible views,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline3;

  private DialogBackCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogBcBtCancel, @NonNull Button dialogBcBtConfirm,
      @NonNull TextView dialogBcTvTitle, @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.dialogBcBtCancel = dialogBcBtCancel;
    this.dialogBcBtConfirm = dialogBcBtConfirm;
    this.dialogBcTvTitle = dialogBcTvTitle;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not resolved against a container, and the
    // view is left detached; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_back_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw; only the path where all four are
    // found returns, from inside.
    missingId: {
      id = R.id.dialog_bc_bt_cancel;
      Button dialogBcBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBcBtCancel == null) {
        break missingId;
      }

      id = R.id.dialog_bc_bt_confirm;
      Button dialogBcBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBcBtConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_bc_tv_title;
      TextView dialogBcTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBcTvTitle == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      return new DialogBackCheckBinding((ConstraintLayout) rootView, dialogBcBtCancel,
          dialogBcBtConfirm, dialogBcTvTitle, guideline3);
    }
    // Example: with the guideline absent, three lookups succeed, the fourth breaks out, and the
    // message names guideline3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
