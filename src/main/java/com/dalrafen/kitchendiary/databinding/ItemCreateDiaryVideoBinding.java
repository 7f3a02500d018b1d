/*
 * Holds typed references to three views of the item_create_diary_video layout: two ImageViews and
 * a Material ShapeableImageView under a ConstraintLayout root. The inflate overloads inflate that
 * layout and pass the root to bind. bind checks each id in order, then either builds the holder or
 * throws a NullPointerException naming the first id not found.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * POJO class with all the views in the layout.
 */
@SuppressWarnings("all")
public final class ItemCreateDiaryVideoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, as required by the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDiaryDelete;

  @NonNull
  public final ShapeableImageView itemDiaryImage;

  @NonNull
  public final ImageView itemDiaryVideo;

  /**
   * Called only from bind; the two ImageView parameters share a type, so their order here must
   * match the call or the fields swap without a compile error.
   */
  private ItemCreateDiaryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDiaryDelete, @NonNull ShapeableImageView itemDiaryImage,
      @NonNull ImageView itemDiaryVideo) {
    this.rootView = rootView;
    this.itemDiaryDelete = itemDiaryDelete;
    this.itemDiaryImage = itemDiaryImage;
    this.itemDiaryVideo = itemDiaryVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateDiaryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateDiaryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_create_diary_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateDiaryVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id tracks the current lookup, so after a break it names the failing view; with
    // item_diary_delete present but item_diary_image absent, item_diary_image is reported.
    missingId: {
      id = R.id.item_diary_delete;
      ImageView itemDiaryDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDiaryDelete == null) {
        break missingId;
      }

      id = R.id.item_diary_image;
      ShapeableImageView itemDiaryImage = ViewBindings.findChildViewById(rootView, id);
      if (itemDiaryImage == null) {
        break missingId;
      }

      id = R.id.item_diary_video;
      ImageView itemDiaryVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemDiaryVideo == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the cast throws ClassCastException unless the
      // layout's root is a ConstraintLayout.
      return new ItemCreateDiaryVideoBinding((ConstraintLayout) rootView, itemDiaryDelete,
          itemDiaryImage, itemDiaryVideo);
    }
    // Converts the failing id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
