/*
 * Holds typed references to five views of the fragment_phone_in layout: one EditText, one
 * ImageView, a nested ConstraintLayout and two TextViews. Both inflate overloads inflate that
 * layout and pass its root to bind, which looks up each required child by id in a fixed order and
 * either builds the holder or throws, naming the first absent id. Every field is assigned once in
 * the private constructor, so a holder can only come from bind, and getRoot returns the top-level
 * ConstraintLayout for the caller to display.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

/**
 * POJO class with all the views in the layout.
 */
@SuppressWarnings("all")
public final class FragmentPhoneInBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText phoneInEtPhone;

  @NonNull
  public final ImageView phoneInImgBack;

  @NonNull
  public final ConstraintLayout phoneInLayout;

  @NonNull
  public final TextView phoneInTvGetCheckCode;

  @NonNull
  public final TextView phoneInTvHint;

  private FragmentPhoneInBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText phoneInEtPhone, @NonNull ImageView phoneInImgBack,
      @NonNull ConstraintLayout phoneInLayout, @NonNull TextView phoneInTvGetCheckCode,
      @NonNull TextView phoneInTvHint) {
    this.rootView = rootView;
    this.phoneInEtPhone = phoneInEtPhone;
    this.phoneInImgBack = phoneInImgBack;
    this.phoneInLayout = phoneInLayout;
    this.phoneInTvGetCheckCode = phoneInTvGetCheckCode;
    this.phoneInTvHint = phoneInTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflated root gets no layout params from a parent
   * until a caller adds it to one.
   */
  @NonNull
  public static FragmentPhoneInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches separately below, so the parent only supplies
    // the root's layout params; attachToParent true with a null parent ends in a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_phone_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed; if phoneIn_et_phone is found but phoneIn_img_back is not, the block exits at the
    // second check and the message names phoneIn_img_back.
    missingId: {
      id = R.id.phoneIn_et_phone;
      EditText phoneInEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (phoneInEtPhone == null) {
        break missingId;
      }

      id = R.id.phoneIn_img_back;
      ImageView phoneInImgBack = ViewBindings.findChildViewById(rootView, id);
      if (phoneInImgBack == null) {
        break missingId;
      }

      id = R.id.phoneIn_layout;
      ConstraintLayout phoneInLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInLayout == null) {
        break missingId;
      }

      id = R.id.phoneIn_tv_getCheckCode;
      TextView phoneInTvGetCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneInTvGetCheckCode == null) {
        break missingId;
      }

      id = R.id.phoneIn_tv_hint;
      TextView phoneInTvHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneInTvHint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentPhoneInBinding((ConstraintLayout) rootView, phoneInEtPhone, phoneInImgBack,
          phoneInLayout, phoneInTvGetCheckCode, phoneInTvHint);
    }
    // Converts the numeric id into its resource name so the exception message shows the layout's
    // id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
