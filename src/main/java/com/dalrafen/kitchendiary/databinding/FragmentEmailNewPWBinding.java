/*
 * Gives typed access to the new-password layout: two password inputs, a back image, an inner
 * layout and two text views. inflate creates the layout without attaching it to the parent and
 * hands its root to bind. bind looks up each child by id in a fixed order, then either returns an
 * instance holding all six or throws an exception naming the first one it could not find. getRoot
 * returns the top ConstraintLayout for display.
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

public final class FragmentEmailNewPWBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailNewPWEtCheckPW;

  @NonNull
  public final EditText emailNewPWEtPw;

  @NonNull
  public final ImageView emailNewPWImgBack;

  @NonNull
  public final ConstraintLayout emailNewPWLayout;

  @NonNull
  public final TextView emailNewPWTvCheck;

  @NonNull
  public final TextView emailNewPWTvHint;

  /**
   * The constructor is reached only from bind, so every field is non-null once an instance exists.
   */
  private FragmentEmailNewPWBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText emailNewPWEtCheckPW, @NonNull EditText emailNewPWEtPw,
      @NonNull ImageView emailNewPWImgBack, @NonNull ConstraintLayout emailNewPWLayout,
      @NonNull TextView emailNewPWTvCheck, @NonNull TextView emailNewPWTvHint) {
    this.rootView = rootView;
    this.emailNewPWEtCheckPW = emailNewPWEtCheckPW;
    this.emailNewPWEtPw = emailNewPWEtPw;
    this.emailNewPWImgBack = emailNewPWImgBack;
    this.emailNewPWLayout = emailNewPWLayout;
    this.emailNewPWTvCheck = emailNewPWTvCheck;
    this.emailNewPWTvHint = emailNewPWTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailNewPWBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement in a container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailNewPWBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the inflater returns the layout root itself, which bind
    // requires. When attachToParent is set, a non-null parent is needed for the addView below.
    View root = inflater.inflate(R.layout.fragment_email_new_p_w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailNewPWBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the exception. The last value written to id is the
    // view that was missing, because lookups stop at the first failure.
    missingId: {
      id = R.id.email_newPW_et_checkPW;
      EditText emailNewPWEtCheckPW = ViewBindings.findChildViewById(rootView, id);
      if (emailNewPWEtCheckPW == null) {
        break missingId;
      }

      id = R.id.email_newPW_et_pw;
      EditText emailNewPWEtPw = ViewBindings.findChildViewById(rootView, id);
      if (emailNewPWEtPw == null) {
        break missingId;
      }

      id = R.id.email_newPW_img_back;
      ImageView emailNewPWImgBack = ViewBindings.findChildViewById(rootView, id);
      if (emailNewPWImgBack == null) {
        break missingId;
      }

      id = R.id.email_newPW_layout;
      ConstraintLayout emailNewPWLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailNewPWLayout == null) {
        break missingId;
      }

      id = R.id.email_newPW_tv_check;
      TextView emailNewPWTvCheck = ViewBindings.findChildViewById(rootView, id);
      if (emailNewPWTvCheck == null) {
        break missingId;
      }

      id = R.id.email_newPW_tv_hint;
      TextView emailNewPWTvHint = ViewBindings.findChildViewById(rootView, id);
      if (emailNewPWTvHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentEmailNewPWBinding((ConstraintLayout) rootView, emailNewPWEtCheckPW,
          emailNewPWEtPw, emailNewPWImgBack, emailNewPWLayout, emailNewPWTvCheck, emailNewPWTvHint);
    }
    // The thrown message carries the full resource name, such as the package, then id/, then
    // email_newPW_tv_hint, so a layout that lacks a view can be traced by its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
