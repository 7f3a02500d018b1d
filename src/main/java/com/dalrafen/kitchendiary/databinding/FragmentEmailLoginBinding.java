/*
 * Gives a fragment typed access to the email login layout: two text inputs, a back image, an inner
 * layout and four text views. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up every required child by id and stops at the first one that is absent,
 * throwing an exception that names it. Otherwise it builds one instance whose final fields stay
 * tied to that single view tree. getRoot returns the top layout so the fragment can display it.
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

public final class FragmentEmailLoginBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, which returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailLoginEtEmail;

  @NonNull
  public final EditText emailLoginEtPassword;

  @NonNull
  public final ImageView emailLoginImgBack;

  @NonNull
  public final ConstraintLayout emailLoginLayout;

  @NonNull
  public final TextView emailLoginTvForgetPassword;

  @NonNull
  public final TextView emailLoginTvHint;

  @NonNull
  public final TextView emailLoginTvLogin;

  @NonNull
  public final TextView emailLoginTvSignIn;

  /**
   * The constructor is private so instances come only from bind, after every argument has been
   * found non-null.
   */
  private FragmentEmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText emailLoginEtEmail, @NonNull EditText emailLoginEtPassword,
      @NonNull ImageView emailLoginImgBack, @NonNull ConstraintLayout emailLoginLayout,
      @NonNull TextView emailLoginTvForgetPassword, @NonNull TextView emailLoginTvHint,
      @NonNull TextView emailLoginTvLogin, @NonNull TextView emailLoginTvSignIn) {
    this.rootView = rootView;
    this.emailLoginEtEmail = emailLoginEtEmail;
    this.emailLoginEtPassword = emailLoginEtPassword;
    this.emailLoginImgBack = emailLoginImgBack;
    this.emailLoginLayout = emailLoginLayout;
    this.emailLoginTvForgetPassword = emailLoginTvForgetPassword;
    this.emailLoginTvHint = emailLoginTvHint;
    this.emailLoginTvLogin = emailLoginTvLogin;
    this.emailLoginTvSignIn = emailLoginTvSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs. A given parent still supplies layout parameters, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception. The block cannot end normally because its last statement returns.
    missingId: {
      id = R.id.email_login_et_email;
      EditText emailLoginEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginEtEmail == null) {
        break missingId;
      }

      id = R.id.email_login_et_password;
      EditText emailLoginEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginEtPassword == null) {
        break missingId;
      }

      id = R.id.email_login_img_back;
      ImageView emailLoginImgBack = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginImgBack == null) {
        break missingId;
      }

      id = R.id.email_login_layout;
      ConstraintLayout emailLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginLayout == null) {
        break missingId;
      }

      id = R.id.email_login_tv_forgetPassword;
      TextView emailLoginTvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginTvForgetPassword == null) {
        break missingId;
      }

      id = R.id.email_login_tv_hint;
      TextView emailLoginTvHint = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginTvHint == null) {
        break missingId;
      }

      id = R.id.email_login_tv_login;
      TextView emailLoginTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginTvLogin == null) {
        break missingId;
      }

      id = R.id.email_login_tv_signIn;
      TextView emailLoginTvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginTvSignIn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException.
      return new FragmentEmailLoginBinding((ConstraintLayout) rootView, emailLoginEtEmail,
          emailLoginEtPassword, emailLoginImgBack, emailLoginLayout, emailLoginTvForgetPassword,
          emailLoginTvHint, emailLoginTvLogin, emailLoginTvSignIn);
    }
    // getResourceName turns the numeric id into its full package:type/entry form. For example, a
    // missing password field yields a message ending in id/email_login_et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
