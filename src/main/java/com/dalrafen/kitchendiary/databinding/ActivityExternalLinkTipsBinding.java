/*
 * Binds the external-link tips screen's layout to typed fields: an ImageView, a Button and three
 * TextViews under a ConstraintLayout root. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child in turn and constructs the holder only when all five are
 * found; otherwise it throws, naming the missing id.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class ActivityExternalLinkTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBack is typed ImageView, while btnCopy below is a Button. Each field's type has to match
   * the class used for that id in the layout.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final TextView webTvTitle;

  private ActivityExternalLinkTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnCopy, @NonNull TextView textView29,
      @NonNull TextView tvUrl, @NonNull TextView webTvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.textView29 = textView29;
    this.tvUrl = tvUrl;
    this.webTvTitle = webTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalLinkTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalLinkTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view rather than the parent. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_external_link_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalLinkTipsBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in declaration order, and each one sets id first. So when several views
    // are missing, the exception names only the earliest one; for example, with both btn_copy and
    // tv_url absent, it reports btn_copy.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.textView29;
      // The local's type fixes the cast inside findChildViewById, so a non-TextView with this id
      // throws ClassCastException here rather than returning null.
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = R.id.web_tv_title;
      TextView webTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityExternalLinkTipsBinding((ConstraintLayout) rootView, btnBack, btnCopy,
          textView29, tvUrl, webTvTitle);
    }
    // This line is reached only by a break from the block above. The resource name makes the
    // message readable in place of the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
