/*
 * Holds typed references to six views of the fragment_phone_new_p_d layout: one ImageView, two
 * EditTexts, a nested ConstraintLayout and two TextViews. The inflate overloads inflate that
 * layout and hand its root to bind, which resolves every child by id in a fixed order. If all are
 * present, it builds the holder through the private constructor; otherwise it throws, naming the
 * first id it could not find. getRoot returns the top-level ConstraintLayout that the caller
 * places on screen.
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
public final class FragmentPhoneNewPDBinding implements ViewBinding {
  /**
   * Private root view, exposed only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView phoneNewPDImgBack;

  @NonNull
  public final EditText phoneNewPWEtCheckPW;

  @NonNull
  public final EditText phoneNewPWEtPw;

  @NonNull
  public final ConstraintLayout phoneNewPWLayout;

  @NonNull
  public final TextView phoneNewPWTvCheck;

  @NonNull
  public final TextView phoneNewPWTvHint;

  /**
   * Only bind calls this constructor, and the argument order there must match this parameter list.
   * The two EditText parameters share a type, as do the two TextView parameters, so swapping
   * either pair would still compile and silently bind the wrong views.
   */
  private FragmentPhoneNewPDBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView phoneNewPDImgBack, @NonNull EditText phoneNewPWEtCheckPW,
      @NonNull EditText phoneNewPWEtPw, @NonNull ConstraintLayout phoneNewPWLayout,
      @NonNull TextView phoneNewPWTvCheck, @NonNull TextView phoneNewPWTvHint) {
    this.rootView = rootView;
    this.phoneNewPDImgBack = phoneNewPDImgBack;
    this.phoneNewPWEtCheckPW = phoneNewPWEtCheckPW;
    this.phoneNewPWEtPw = phoneNewPWEtPw;
    this.phoneNewPWLayout = phoneNewPWLayout;
    this.phoneNewPWTvCheck = phoneNewPWTvCheck;
    this.phoneNewPWTvHint = phoneNewPWTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout parameters are not applied until it is
   * added to a container.
   */
  @NonNull
  public static FragmentPhoneNewPDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNewPDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params; attaching is done by
    // addView instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_new_p_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNewPDBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The id variable always holds the id of the current lookup, so it names the missing view
    // after a break; with phone_newPD_img_back present but phone_newPW_et_checkPW absent, the
    // second check fails and the message names phone_newPW_et_checkPW.
    missingId: {
      id = R.id.phone_newPD_img_back;
      ImageView phoneNewPDImgBack = ViewBindings.findChildViewById(rootView, id);
      if (phoneNewPDImgBack == null) {
        break missingId;
      }

      id = R.id.phone_newPW_et_checkPW;
      EditText phoneNewPWEtCheckPW = ViewBindings.findChildViewById(rootView, id);
      if (phoneNewPWEtCheckPW == null) {
        break missingId;
      }

      id = R.id.phone_newPW_et_pw;
      EditText phoneNewPWEtPw = ViewBindings.findChildViewById(rootView, id);
      if (phoneNewPWEtPw == null) {
        break missingId;
      }

      id = R.id.phone_newPW_layout;
      ConstraintLayout phoneNewPWLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNewPWLayout == null) {
        break missingId;
      }

      id = R.id.phone_newPW_tv_check;
      TextView phoneNewPWTvCheck = ViewBindings.findChildViewById(rootView, id);
      if (phoneNewPWTvCheck == null) {
        break missingId;
      }

      id = R.id.phone_newPW_tv_hint;
      TextView phoneNewPWTvHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneNewPWTvHint == null) {
        break missingId;
      }

      // Runs only after all six lookups returned non-null; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentPhoneNewPDBinding((ConstraintLayout) rootView, phoneNewPDImgBack,
          phoneNewPWEtCheckPW, phoneNewPWEtPw, phoneNewPWLayout, phoneNewPWTvCheck,
          phoneNewPWTvHint);
    }
    // Resolves the integer id to its resource name so the error shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
