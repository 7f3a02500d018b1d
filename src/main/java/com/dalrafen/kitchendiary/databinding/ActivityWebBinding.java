/*
 * Binds the activity_web layout: a back image, a progress bar, a divider view, a title and a
 * WebView under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind looks up the five children in order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException naming the first one missing.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

/**
 * A view Binding class.
 *
 * @see android.view.View
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Each public field below comes from one lookup in bind and is non-null for the whole life of
   * the binding.
   */
  @NonNull
  public final android.widget.ImageView webImgBack;

  @NonNull
  public final android.widget.ProgressBar webProgress;

  /**
   * Declared as a plain View, so any view class under web_top_line passes the typed assignment in
   * bind; only its absence fails.
   */
  @NonNull
  public final android.view.View webTopLine;

  @NonNull
  public final android.widget.TextView webTvTitle;

  /**
   * android.webkit.WebView, so the view under web_webView must be a WebView or a subclass of it,
   * or bind throws a ClassCastException at the assignment.
   */
  @NonNull
  public final android.webkit.WebView webWebView;

  private ActivityWebBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.ImageView webImgBack,
      @NonNull android.widget.ProgressBar webProgress,
      @NonNull android.view.View webTopLine,
      @NonNull android.widget.TextView webTvTitle,
      @NonNull android.webkit.WebView webWebView) {
    this.rootView = rootView;
    this.webImgBack = webImgBack;
    this.webProgress = webProgress;
    this.webTopLine = webTopLine;
    this.webTvTitle = webTvTitle;
    this.webWebView = webWebView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params at this step. Attaching waits for the
    // check below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached; its lookups search below root itself.
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. For example, if web_progress and
      // web_webView are both absent, the message names web_progress, since its lookup is second
      // and the WebView's is fifth.
      id = R.id.web_img_back;
      android.widget.ImageView webImgBack = ViewBindings.findChildViewById(rootView, id);
      if (webImgBack == null) {
        break missingId;
      }

      id = R.id.web_progress;
      android.widget.ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_top_line;
      // The generic lookup infers View here, so any view found under this id is accepted.
      android.view.View webTopLine = ViewBindings.findChildViewById(rootView, id);
      if (webTopLine == null) {
        break missingId;
      }

      id = R.id.web_tv_title;
      android.widget.TextView webTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTvTitle == null) {
        break missingId;
      }

      id = R.id.web_webView;
      android.webkit.WebView webWebView = ViewBindings.findChildViewById(rootView, id);
      if (webWebView == null) {
        break missingId;
      }

      // Reached only with all five views found. The root cast comes last, so a missing child is
      // reported before a root of the wrong class.
      return new ActivityWebBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          webImgBack, webProgress, webTopLine, webTvTitle, webWebView);
    }
    // Names the missing view by its full resource name. getResourceName throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
