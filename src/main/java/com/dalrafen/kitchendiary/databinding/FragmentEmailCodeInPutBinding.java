/*
 * Binds the views of the email code input layout under a constraint-layout root: a code input
 * view, a guideline, a back image and two text views. Either inflate overload builds the layout
 * and calls bind. bind looks the five children up by id in order and, at the first one that is
 * absent, throws with its resource name.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.tuo.customview.VerificationCodeView;

public final class FragmentEmailCodeInPutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeView eccInPutEtCodeInput;

  /**
   * A Guideline positions constraints and draws nothing, but it has an id, so it is looked up and
   * bound like the other views.
   */
  @NonNull
  public final Guideline eccInPutGuideline;

  @NonNull
  public final ImageView eccInPutImgBack;

  @NonNull
  public final TextView eccInPutTvHint;

  @NonNull
  public final TextView eccInPutTvResend;

  private FragmentEmailCodeInPutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeView eccInPutEtCodeInput, @NonNull Guideline eccInPutGuideline,
      @NonNull ImageView eccInPutImgBack, @NonNull TextView eccInPutTvHint,
      @NonNull TextView eccInPutTvResend) {
    this.rootView = rootView;
    this.eccInPutEtCodeInput = eccInPutEtCodeInput;
    this.eccInPutGuideline = eccInPutGuideline;
    this.eccInPutImgBack = eccInPutImgBack;
    this.eccInPutTvHint = eccInPutTvHint;
    this.eccInPutTvResend = eccInPutTvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailCodeInPutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater is always told not to
   * attach.
   */
  @NonNull
  public static FragmentEmailCodeInPutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_code_in_put, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout only in the final constructor call, after all five
   * lookups, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static FragmentEmailCodeInPutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The code input is checked first, so it is the one named when none of these ids is present.
      id = R.id.eccInPut_et_codeInput;
      VerificationCodeView eccInPutEtCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (eccInPutEtCodeInput == null) {
        break missingId;
      }

      id = R.id.eccInPut_guideline;
      Guideline eccInPutGuideline = ViewBindings.findChildViewById(rootView, id);
      if (eccInPutGuideline == null) {
        break missingId;
      }

      id = R.id.eccInPut_img_back;
      ImageView eccInPutImgBack = ViewBindings.findChildViewById(rootView, id);
      if (eccInPutImgBack == null) {
        break missingId;
      }

      id = R.id.eccInPut_tv_hint;
      TextView eccInPutTvHint = ViewBindings.findChildViewById(rootView, id);
      if (eccInPutTvHint == null) {
        break missingId;
      }

      id = R.id.eccInPut_tv_resend;
      TextView eccInPutTvResend = ViewBindings.findChildViewById(rootView, id);
      if (eccInPutTvResend == null) {
        break missingId;
      }

      return new FragmentEmailCodeInPutBinding((ConstraintLayout) rootView, eccInPutEtCodeInput,
          eccInPutGuideline, eccInPutImgBack, eccInPutTvHint, eccInPutTvResend);
    }
    // Builds the message from the resource name of id, the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
