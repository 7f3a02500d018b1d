/*
 * Binds the layout R.layout.dialog_privacy to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds two buttons and two text views under that root and stores
 * them with the LinearLayout root. Callers can also call bind directly on a root that is already
 * inflated. Both paths end in the same checks, so a missing view fails when the binding is
 * created, not later when a field is used.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogConfirm;

  @NonNull
  public final Button btnDialogReject;

  @NonNull
  public final TextView tvDialogClick;

  @NonNull
  public final TextView tvDialogContent;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded, which is why
   * each field can be marked non-null.
   */
  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogConfirm,
      @NonNull Button btnDialogReject, @NonNull TextView tvDialogClick,
      @NonNull TextView tvDialogContent) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.btnDialogReject = btnDialogReject;
    this.tvDialogClick = tvDialogClick;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; adding, if wanted, is done in the next step.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    // When attachToParent is true, parent must not be null or addView throws; the one-argument
    // inflate always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_dialog_confirm;
      Button btnDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogConfirm == null) {
        break missingId;
      }

      id = R.id.btn_dialog_reject;
      Button btnDialogReject = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReject == null) {
        break missingId;
      }

      id = R.id.tv_dialog_click;
      TextView tvDialogClick = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogClick == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogPrivacyBinding((LinearLayout) rootView, btnDialogConfirm, btnDialogReject,
          tvDialogClick, tvDialogContent);
    }
    // This line is reached only through a break, so id holds the view that was not found;
    // getResourceName turns it into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
