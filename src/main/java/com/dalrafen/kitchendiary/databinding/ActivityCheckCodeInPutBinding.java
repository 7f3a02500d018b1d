/*
 * Holds typed references to the views of the code-input screen layout, so callers reach each view
 * through a field instead of looking it up by id. A caller starts with one of the inflate
 * overloads. Each overload builds the view tree and hands its root to bind. bind finds the five
 * required children in a fixed order and then either builds the holder or throws, naming the first
 * id it could not find. Every field is final and is set once in the private constructor.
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

public final class ActivityCheckCodeInPutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeView ccInPutEtCodeInput;

  @NonNull
  public final Guideline ccInPutGuideline;

  @NonNull
  public final ImageView ccInPutImgBack;

  @NonNull
  public final TextView ccInPutTvHint;

  @NonNull
  public final TextView ccInPutTvResend;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityCheckCodeInPutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeView ccInPutEtCodeInput, @NonNull Guideline ccInPutGuideline,
      @NonNull ImageView ccInPutImgBack, @NonNull TextView ccInPutTvHint,
      @NonNull TextView ccInPutTvResend) {
    this.rootView = rootView;
    this.ccInPutEtCodeInput = ccInPutEtCodeInput;
    this.ccInPutGuideline = ccInPutGuideline;
    this.ccInPutImgBack = ccInPutImgBack;
    this.ccInPutTvHint = ccInPutTvHint;
    this.ccInPutTvResend = ccInPutTvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckCodeInPutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckCodeInPutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root itself rather than the
    // parent, while the parent still supplies layout params. When attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_check_code_in_put, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckCodeInPutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so on a break id holds the id of the first
    // missing view. Later lookups are skipped.
    missingId: {
      id = R.id.ccInPut_et_codeInput;
      VerificationCodeView ccInPutEtCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (ccInPutEtCodeInput == null) {
        break missingId;
      }

      id = R.id.ccInPut_guideline;
      Guideline ccInPutGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ccInPutGuideline == null) {
        break missingId;
      }

      id = R.id.ccInPut_img_back;
      ImageView ccInPutImgBack = ViewBindings.findChildViewById(rootView, id);
      if (ccInPutImgBack == null) {
        break missingId;
      }

      id = R.id.ccInPut_tv_hint;
      TextView ccInPutTvHint = ViewBindings.findChildViewById(rootView, id);
      if (ccInPutTvHint == null) {
        break missingId;
      }

      id = R.id.ccInPut_tv_resend;
      TextView ccInPutTvResend = ViewBindings.findChildViewById(rootView, id);
      if (ccInPutTvResend == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; a root of any other type ends
      // in ClassCastException here.
      return new ActivityCheckCodeInPutBinding((ConstraintLayout) rootView, ccInPutEtCodeInput,
          ccInPutGuideline, ccInPutImgBack, ccInPutTvHint, ccInPutTvResend);
    }
    // This line is reached only through a break. getResourceName turns the int id into its
    // resource name, so the message names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
