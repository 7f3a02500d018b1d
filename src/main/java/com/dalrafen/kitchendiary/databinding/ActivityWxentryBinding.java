/*
 * Gives typed access to the views of the activity_wxentry layout: a guideline, three image views,
 * three edit texts, a check box, two nested constraint layouts and several text views, nineteen in
 * all beside the root. The one-argument inflate delegates to the three-argument one, which
 * inflates the layout, optionally attaches it to a parent and passes the new root to bind. bind
 * resolves each id beneath that root in a fixed order. It then either builds the binding from all
 * nineteen views or throws, naming the first id it could not find. Every field is final and set
 * once, and the binding holds no other state.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class ActivityWxentryBinding implements ViewBinding {
  /**
   * The layout's top-level view as given to bind, after its cast; getRoot hands this same object
   * back, and it is the view a caller places on screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline loginGuideline;

  @NonNull
  public final ImageView loginImgBack;

  @NonNull
  public final ImageView loginImgEmail;

  @NonNull
  public final ImageView loginImgWechat;

  @NonNull
  public final EditText loginPasswordEtPassword;

  @NonNull
  public final EditText loginPasswordEtPhone;

  @NonNull
  public final ConstraintLayout loginPasswordLayout;

  @NonNull
  public final TextView loginPasswordTvForgetPassword;

  @NonNull
  public final TextView loginPasswordTvHint;

  @NonNull
  public final TextView loginPasswordTvLogin;

  @NonNull
  public final CheckBox loginPhoneLoginCbNeedRead;

  @NonNull
  public final EditText loginPhoneLoginEtPhone;

  @NonNull
  public final ConstraintLayout loginPhoneLoginLayout;

  @NonNull
  public final TextView loginPhoneLoginTvGetCheckCode;

  @NonNull
  public final TextView loginPhoneLoginTvHint;

  @NonNull
  public final TextView loginPhoneLoginTvSignInHint;

  @NonNull
  public final TextView loginTvChangeLoginType;

  @NonNull
  public final TextView loginTvNeedRead;

  @NonNull
  public final TextView loginTvOtherWay;

  private ActivityWxentryBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline loginGuideline,
      @NonNull ImageView loginImgBack, @NonNull ImageView loginImgEmail,
      @NonNull ImageView loginImgWechat, @NonNull EditText loginPasswordEtPassword,
      @NonNull EditText loginPasswordEtPhone, @NonNull ConstraintLayout loginPasswordLayout,
      @NonNull TextView loginPasswordTvForgetPassword, @NonNull TextView loginPasswordTvHint,
      @NonNull TextView loginPasswordTvLogin, @NonNull CheckBox loginPhoneLoginCbNeedRead,
      @NonNull EditText loginPhoneLoginEtPhone, @NonNull ConstraintLayout loginPhoneLoginLayout,
      @NonNull TextView loginPhoneLoginTvGetCheckCode, @NonNull TextView loginPhoneLoginTvHint,
      @NonNull TextView loginPhoneLoginTvSignInHint, @NonNull TextView loginTvChangeLoginType,
      @NonNull TextView loginTvNeedRead, @NonNull TextView loginTvOtherWay) {
    this.rootView = rootView;
    this.loginGuideline = loginGuideline;
    this.loginImgBack = loginImgBack;
    this.loginImgEmail = loginImgEmail;
    this.loginImgWechat = loginImgWechat;
    this.loginPasswordEtPassword = loginPasswordEtPassword;
    this.loginPasswordEtPhone = loginPasswordEtPhone;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginPasswordTvForgetPassword = loginPasswordTvForgetPassword;
    this.loginPasswordTvHint = loginPasswordTvHint;
    this.loginPasswordTvLogin = loginPasswordTvLogin;
    this.loginPhoneLoginCbNeedRead = loginPhoneLoginCbNeedRead;
    this.loginPhoneLoginEtPhone = loginPhoneLoginEtPhone;
    this.loginPhoneLoginLayout = loginPhoneLoginLayout;
    this.loginPhoneLoginTvGetCheckCode = loginPhoneLoginTvGetCheckCode;
    this.loginPhoneLoginTvHint = loginPhoneLoginTvHint;
    this.loginPhoneLoginTvSignInHint = loginPhoneLoginTvSignInHint;
    this.loginTvChangeLoginType = loginTvChangeLoginType;
    this.loginTvNeedRead = loginTvNeedRead;
    this.loginTvOtherWay = loginTvOtherWay;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against and the
   * view stays detached; the caller must attach getRoot() itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params of the parent's type, while
    // false stops it from attaching; with true, inflate would return the parent instead of the
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_wxentry, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers that ask
    // to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the cast at construction throws
   * ClassCastException even after every lookup succeeds.
   */
  @NonNull
  public static ActivityWxentryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block to the throw below, while the success
    // path returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are
      // missing only the earliest in this sequence is reported.
      id = R.id.login_guideline;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when no view carries the id; if two descendants share an id, the
      // first found in child order wins.
      Guideline loginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideline == null) {
        break missingId;
      }

      id = R.id.login_img_back;
      ImageView loginImgBack = ViewBindings.findChildViewById(rootView, id);
      if (loginImgBack == null) {
        break missingId;
      }

      id = R.id.login_img_email;
      ImageView loginImgEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginImgEmail == null) {
        break missingId;
      }

      id = R.id.login_img_wechat;
      ImageView loginImgWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginImgWechat == null) {
        break missingId;
      }

      id = R.id.login_password_et_password;
      EditText loginPasswordEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEtPassword == null) {
        break missingId;
      }

      id = R.id.login_password_et_phone;
      EditText loginPasswordEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEtPhone == null) {
        break missingId;
      }

      id = R.id.login_password_layout;
      ConstraintLayout loginPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.login_password_tv_forgetPassword;
      TextView loginPasswordTvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTvForgetPassword == null) {
        break missingId;
      }

      id = R.id.login_password_tv_hint;
      TextView loginPasswordTvHint = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTvHint == null) {
        break missingId;
      }

      id = R.id.login_password_tv_login;
      TextView loginPasswordTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordTvLogin == null) {
        break missingId;
      }

      // The element with this id must be a CheckBox or a subclass; a view of another type makes
      // this assignment throw ClassCastException.
      id = R.id.login_phoneLogin_cb_needRead;
      CheckBox loginPhoneLoginCbNeedRead = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginCbNeedRead == null) {
        break missingId;
      }

      id = R.id.login_phoneLogin_et_phone;
      EditText loginPhoneLoginEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginEtPhone == null) {
        break missingId;
      }

      id = R.id.login_phoneLogin_layout;
      ConstraintLayout loginPhoneLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.login_phoneLogin_tv_getCheckCode;
      TextView loginPhoneLoginTvGetCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginTvGetCheckCode == null) {
        break missingId;
      }

      id = R.id.login_phoneLogin_tv_hint;
      TextView loginPhoneLoginTvHint = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginTvHint == null) {
        break missingId;
      }

      id = R.id.login_phoneLogin_tv_signInHint;
      TextView loginPhoneLoginTvSignInHint = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginTvSignInHint == null) {
        break missingId;
      }

      id = R.id.login_tv_changeLoginType;
      TextView loginTvChangeLoginType = ViewBindings.findChildViewById(rootView, id);
      if (loginTvChangeLoginType == null) {
        break missingId;
      }

      id = R.id.login_tv_needRead;
      TextView loginTvNeedRead = ViewBindings.findChildViewById(rootView, id);
      if (loginTvNeedRead == null) {
        break missingId;
      }

      id = R.id.login_tv_otherWay;
      TextView loginTvOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (loginTvOtherWay == null) {
        break missingId;
      }

      return new ActivityWxentryBinding((ConstraintLayout) rootView, loginGuideline, loginImgBack,
          loginImgEmail, loginImgWechat, loginPasswordEtPassword, loginPasswordEtPhone,
          loginPasswordLayout, loginPasswordTvForgetPassword, loginPasswordTvHint,
          loginPasswordTvLogin, loginPhoneLoginCbNeedRead, loginPhoneLoginEtPhone,
          loginPhoneLoginLayout, loginPhoneLoginTvGetCheckCode, loginPhoneLoginTvHint,
          loginPhoneLoginTvSignInHint, loginTvChangeLoginType, loginTvNeedRead, loginTvOtherWay);
    }
    // id still holds the lookup that failed. Example: if only login_tv_otherWay is absent, the
    // first eighteen checks pass, the nineteenth breaks out, and getResourceName yields its full
    // package:id/login_tv_otherWay name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding keeps the @NonNull contract of every field;
    // the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
