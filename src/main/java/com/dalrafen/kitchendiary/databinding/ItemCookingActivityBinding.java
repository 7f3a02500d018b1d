/*
 * Holds typed references to four views of the item_cooking_activity layout, three TextViews and a
 * Material ShapeableImageView, under a LinearLayout root. Both inflate overloads inflate that
 * layout and pass the root to bind. bind finds every view by id in order and throws with the first
 * missing id's name, or returns a holder whose final fields keep those views; getRoot returns the
 * root LinearLayout.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * POJO class with all the views in the layout.
 */
@SuppressWarnings("all")
public final class ItemCookingActivityBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot only, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityNameTv;

  @NonNull
  public final TextView activityStatusTv;

  @NonNull
  public final TextView activityTimeTv;

  @NonNull
  public final ShapeableImageView cookingActivityIv;

  /**
   * Only bind calls this, and the three TextView parameters must stay in the same order as its
   * arguments, since a swap would compile and bind the wrong text fields.
   */
  private ItemCookingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityNameTv, @NonNull TextView activityStatusTv,
      @NonNull TextView activityTimeTv, @NonNull ShapeableImageView cookingActivityIv) {
    this.rootView = rootView;
    this.activityNameTv = activityNameTv;
    this.activityStatusTv = activityStatusTv;
    this.activityTimeTv = activityTimeTv;
    this.cookingActivityIv = cookingActivityIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCookingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCookingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; addView then attaches,
    // which fails with a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_cooking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCookingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup so a failed check leaves it naming that view; if
    // activity_name_tv is found but activity_status_tv is not, the message names
    // activity_status_tv.
    missingId: {
      id = R.id.activity_name_tv;
      TextView activityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (activityNameTv == null) {
        break missingId;
      }

      id = R.id.activity_status_tv;
      TextView activityStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (activityStatusTv == null) {
        break missingId;
      }

      id = R.id.activity_time_tv;
      TextView activityTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (activityTimeTv == null) {
        break missingId;
      }

      id = R.id.cooking_activity_iv;
      ShapeableImageView cookingActivityIv = ViewBindings.findChildViewById(rootView, id);
      if (cookingActivityIv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemCookingActivityBinding((LinearLayout) rootView, activityNameTv,
          activityStatusTv, activityTimeTv, cookingActivityIv);
    }
    // Turns the numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
