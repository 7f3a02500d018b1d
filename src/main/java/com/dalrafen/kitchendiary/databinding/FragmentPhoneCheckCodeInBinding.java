/*
 * Binds the fragment_phone_check_code_in layout: a ConstraintLayout root with a
 * VerificationCodeView input, a Guideline, a back image and two text views. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up the five ids in turn and
 * builds the binding only when all are present, otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class FragmentPhoneCheckCodeInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationCodeView phoneCcInEtCodeInput;

  /**
   * A Guideline is found by id like any other child view, so removing it from the layout breaks
   * bind as surely as removing a visible view.
   */
  @NonNull
  public final Guideline phoneCcInGuideline;

  @NonNull
  public final ImageView phoneCcInImgBack;

  @NonNull
  public final TextView phoneCcInTvHint;

  @NonNull
  public final TextView phoneCcInTvResend;

  private FragmentPhoneCheckCodeInBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerificationCodeView phoneCcInEtCodeInput, @NonNull Guideline phoneCcInGuideline,
      @NonNull ImageView phoneCcInImgBack, @NonNull TextView phoneCcInTvHint,
      @NonNull TextView phoneCcInTvResend) {
    this.rootView = rootView;
    this.phoneCcInEtCodeInput = phoneCcInEtCodeInput;
    this.phoneCcInGuideline = phoneCcInGuideline;
    this.phoneCcInImgBack = phoneCcInImgBack;
    this.phoneCcInTvHint = phoneCcInTvHint;
    this.phoneCcInTvResend = phoneCcInTvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCheckCodeInBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCheckCodeInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag below, not by the inflater; a true flag requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_phone_check_code_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneCheckCodeInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each lookup, the break leaves it holding the id of the view
    // that failed. For example, if only phone_ccIn_img_back is absent, the two earlier lookups
    // pass and id stops there.
    missingId: {
      id = R.id.phone_ccIn_et_codeInput;
      VerificationCodeView phoneCcInEtCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneCcInEtCodeInput == null) {
        break missingId;
      }

      id = R.id.phone_ccIn_guideline;
      Guideline phoneCcInGuideline = ViewBindings.findChildViewById(rootView, id);
      if (phoneCcInGuideline == null) {
        break missingId;
      }

      id = R.id.phone_ccIn_img_back;
      ImageView phoneCcInImgBack = ViewBindings.findChildViewById(rootView, id);
      if (phoneCcInImgBack == null) {
        break missingId;
      }

      id = R.id.phone_ccIn_tv_hint;
      TextView phoneCcInTvHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneCcInTvHint == null) {
        break missingId;
      }

      id = R.id.phone_ccIn_tv_resend;
      TextView phoneCcInTvResend = ViewBindings.findChildViewById(rootView, id);
      if (phoneCcInTvResend == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a missing view is reported before a
      // root-type mismatch, which raises ClassCastException.
      return new FragmentPhoneCheckCodeInBinding((ConstraintLayout) rootView, phoneCcInEtCodeInput,
          phoneCcInGuideline, phoneCcInImgBack, phoneCcInTvHint, phoneCcInTvResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the stored integer id into a readable name such as
    // com.dalrafen.kitchendiary:id/phone_ccIn_img_back for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
