/*
 * Binds the draft screen's layout to fields: one ImageView, one RecyclerView, one plain View and
 * one TextView, each reachable without an id lookup. inflate builds the view tree and delegates to
 * bind. bind looks up the four children in turn and throws if any of them is absent. getRoot
 * returns the top ConstraintLayout, which is what goes into a window or container.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class ActivityCookBookDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbdImgBack;

  @NonNull
  public final RecyclerView cbdRv;

  @NonNull
  public final View cbdTopLine;

  @NonNull
  public final TextView cbdTvTitle;

  private ActivityCookBookDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbdImgBack, @NonNull RecyclerView cbdRv, @NonNull View cbdTopLine,
      @NonNull TextView cbdTvTitle) {
    this.rootView = rootView;
    this.cbdImgBack = cbdImgBack;
    this.cbdRv = cbdRv;
    this.cbdTopLine = cbdTopLine;
    this.cbdTvTitle = cbdTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCookBookDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form, with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCookBookDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs. Asking to attach with a null parent fails at addView, so a parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cook_book_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCookBookDraftBinding bind(@NonNull View rootView) {
    int id;
    // Example: if cbd_img_back is found but cbd_rv is not, id has just been set to cbd_rv when the
    // lookup returns null. The break then leaves the block with that value, so the exception
    // message names cbd_rv.
    missingId: {
      id = R.id.cbd_img_back;
      ImageView cbdImgBack = ViewBindings.findChildViewById(rootView, id);
      if (cbdImgBack == null) {
        break missingId;
      }

      id = R.id.cbd_rv;
      RecyclerView cbdRv = ViewBindings.findChildViewById(rootView, id);
      if (cbdRv == null) {
        break missingId;
      }

      id = R.id.cbd_top_line;
      View cbdTopLine = ViewBindings.findChildViewById(rootView, id);
      if (cbdTopLine == null) {
        break missingId;
      }

      id = R.id.cbd_tv_title;
      TextView cbdTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbdTvTitle == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top element is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view exception.
      return new ActivityCookBookDraftBinding((ConstraintLayout) rootView, cbdImgBack, cbdRv,
          cbdTopLine, cbdTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
