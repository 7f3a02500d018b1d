/*
 * Gives typed access to the comment popup layout: a LinearLayout root, an EditText and a send
 * TextView. inflate creates the layout and passes its root to bind. bind returns a binding only
 * when both children are found, and otherwise throws.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

/**
 * Binds R.layout.window_popup_comment: the comment input and its send button.
 */
public final class WindowPopupCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final TextView commentTvSend;

  private WindowPopupCommentBinding(@NonNull LinearLayout rootView, @NonNull EditText commentEt,
      @NonNull TextView commentTvSend) {
    this.rootView = rootView;
    this.commentEt = commentEt;
    this.commentTvSend = commentTvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowPopupCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPopupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always sees the layout's root; when attachToParent is true,
    // the addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.window_popup_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPopupCommentBinding bind(@NonNull View rootView) {
    int id;
    // The input is looked up first, then the send button; the first one missing leaves the block
    // with id naming it.
    missingId: {
      id = R.id.comment_et;
      EditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.comment_tv_send;
      TextView commentTvSend = ViewBindings.findChildViewById(rootView, id);
      if (commentTvSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WindowPopupCommentBinding((LinearLayout) rootView, commentEt, commentTvSend);
    }
    // If commentEt is missing, the message names comment_et and the send button is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
