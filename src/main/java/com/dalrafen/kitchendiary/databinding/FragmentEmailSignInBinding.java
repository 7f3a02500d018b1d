/*
 * Gives typed access to the email sign-in layout: one email input, a back image, an inner layout
 * and two text views. inflate produces the detached layout root and passes it to bind. bind checks
 * the five children in a fixed order and either wraps them in a new instance or throws an
 * exception naming the first missing id. getRoot hands the top ConstraintLayout to whatever shows
 * the fragment.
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

public final class FragmentEmailSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailSignInEtEmail;

  @NonNull
  public final ImageView emailSignInImgBack;

  @NonNull
  public final ConstraintLayout emailSignInLayout;

  @NonNull
  public final TextView emailSignInTvGetCheckCode;

  @NonNull
  public final TextView emailSignInTvHint;

  /**
   * The constructor is private, so bind is the only path in and all five views are guaranteed to
   * exist.
   */
  private FragmentEmailSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText emailSignInEtEmail, @NonNull ImageView emailSignInImgBack,
      @NonNull ConstraintLayout emailSignInLayout, @NonNull TextView emailSignInTvGetCheckCode,
      @NonNull TextView emailSignInTvHint) {
    this.rootView = rootView;
    this.emailSignInEtEmail = emailSignInEtEmail;
    this.emailSignInImgBack = emailSignInImgBack;
    this.emailSignInLayout = emailSignInLayout;
    this.emailSignInTvGetCheckCode = emailSignInTvGetCheckCode;
    this.emailSignInTvHint = emailSignInTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor gives layout parameters. The returned root still has to be placed by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root instead of the parent. Adding it afterwards
    // gives the same tree while bind still receives the root, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailSignInBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block with id set to the missing view, so the message below
    // names that view and not a later one.
    missingId: {
      id = R.id.email_signIn_et_email;
      EditText emailSignInEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInEtEmail == null) {
        break missingId;
      }

      id = R.id.email_signIn_img_back;
      ImageView emailSignInImgBack = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInImgBack == null) {
        break missingId;
      }

      id = R.id.email_signIn_layout;
      ConstraintLayout emailSignInLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInLayout == null) {
        break missingId;
      }

      id = R.id.email_signIn_tv_getCheckCode;
      TextView emailSignInTvGetCheckCode = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInTvGetCheckCode == null) {
        break missingId;
      }

      id = R.id.email_signIn_tv_hint;
      TextView emailSignInTvHint = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInTvHint == null) {
        break missingId;
      }

      // The cast assumes the layout's outermost element is a ConstraintLayout. Otherwise it throws
      // ClassCastException.
      return new FragmentEmailSignInBinding((ConstraintLayout) rootView, emailSignInEtEmail,
          emailSignInImgBack, emailSignInLayout, emailSignInTvGetCheckCode, emailSignInTvHint);
    }
    // The numeric id is converted to its full resource name so the error identifies the layout
    // entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
