/*
 * Binds the layout R.layout.dialog_third_party_app_download to typed fields. inflate builds the
 * tree and passes its root to bind. bind looks up two buttons, a ShapeableImageView, a TextView
 * and a Guideline in that order and returns them with the ConstraintLayout root. Every one of the
 * five views is required: the first missing one aborts with a NullPointerException that names its
 * resource id. The fields are final and public, so callers read the views directly and cannot
 * replace them.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogThirdPartyAppDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogTpDownloadBtCancel;

  @NonNull
  public final Button dialogTpDownloadBtConfirm;

  @NonNull
  public final ShapeableImageView dialogTpDownloadImgAppLogo;

  @NonNull
  public final TextView dialogTpDownloadTvContent;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet here it is looked up and
   * required like the other views, so deleting it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * Private: instances exist only after bind has found all five views, so no field is ever null.
   */
  private DialogThirdPartyAppDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogTpDownloadBtCancel, @NonNull Button dialogTpDownloadBtConfirm,
      @NonNull ShapeableImageView dialogTpDownloadImgAppLogo,
      @NonNull TextView dialogTpDownloadTvContent, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.dialogTpDownloadBtCancel = dialogTpDownloadBtCancel;
    this.dialogTpDownloadBtConfirm = dialogTpDownloadBtConfirm;
    this.dialogTpDownloadImgAppLogo = dialogTpDownloadImgAppLogo;
    this.dialogTpDownloadTvContent = dialogTpDownloadTvContent;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThirdPartyAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThirdPartyAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies parent's layout params to the root without
    // adding it; the add happens below only when requested.
    View root = inflater.inflate(R.layout.dialog_third_party_app_download, parent, false);
    // This needs a non-null parent when attachToParent is true; the one-argument overload always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThirdPartyAppDownloadBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_tp_download_bt_cancel;
      Button dialogTpDownloadBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTpDownloadBtCancel == null) {
        break missingId;
      }

      id = R.id.dialog_tp_download_bt_confirm;
      Button dialogTpDownloadBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogTpDownloadBtConfirm == null) {
        break missingId;
      }

      // findChildViewById returns its generic type through an unchecked cast. If a view with this
      // id is not a ShapeableImageView, this assignment fails with ClassCastException rather than
      // yielding null.
      id = R.id.dialog_tp_download_img_appLogo;
      ShapeableImageView dialogTpDownloadImgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogTpDownloadImgAppLogo == null) {
        break missingId;
      }

      id = R.id.dialog_tp_download_tv_content;
      TextView dialogTpDownloadTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTpDownloadTvContent == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogThirdPartyAppDownloadBinding((ConstraintLayout) rootView,
          dialogTpDownloadBtCancel, dialogTpDownloadBtConfirm, dialogTpDownloadImgAppLogo,
          dialogTpDownloadTvContent, guideline2);
    }
    // id still holds the lookup that broke out, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
