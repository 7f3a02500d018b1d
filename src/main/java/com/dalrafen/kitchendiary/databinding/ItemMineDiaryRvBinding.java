/*
 * Wraps a layout whose root is a LinearLayout, holding one ImageView, two ShapeableImageViews and
 * three TextViews from it as final fields. Callers either inflate the layout through one of the
 * two inflate methods or pass an inflated root to bind. Both routes end in bind, which looks up
 * the six children in order and throws a NullPointerException naming the first missing id instead
 * of returning a partly filled object.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMineDiaryRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mineDiaryImgFinger;

  @NonNull
  public final ShapeableImageView mineDiaryImgHeadshot;

  @NonNull
  public final ShapeableImageView mineDiaryImgPic;

  @NonNull
  public final TextView mineDiaryTvFingerCount;

  @NonNull
  public final TextView mineDiaryTvName;

  @NonNull
  public final TextView mineDiaryTvUserName;

  /**
   * Private, so every instance is built by bind after all six lookups have succeeded.
   */
  private ItemMineDiaryRvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mineDiaryImgFinger, @NonNull ShapeableImageView mineDiaryImgHeadshot,
      @NonNull ShapeableImageView mineDiaryImgPic, @NonNull TextView mineDiaryTvFingerCount,
      @NonNull TextView mineDiaryTvName, @NonNull TextView mineDiaryTvUserName) {
    this.rootView = rootView;
    this.mineDiaryImgFinger = mineDiaryImgFinger;
    this.mineDiaryImgHeadshot = mineDiaryImgHeadshot;
    this.mineDiaryImgPic = mineDiaryImgPic;
    this.mineDiaryTvFingerCount = mineDiaryTvFingerCount;
    this.mineDiaryTvName = mineDiaryTvName;
    this.mineDiaryTvUserName = mineDiaryTvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineDiaryRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineDiaryRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so this returns the new root, and the optional
    // addView below attaches it without changing which view bind receives.
    View root = inflater.inflate(R.layout.item_mine_diary_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineDiaryRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mine_diary_img_finger;
      // findChildViewById returns null when no child has this id, which is the only condition that
      // leaves the block early.
      ImageView mineDiaryImgFinger = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryImgFinger == null) {
        break missingId;
      }

      id = R.id.mine_diary_img_headshot;
      ShapeableImageView mineDiaryImgHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryImgHeadshot == null) {
        break missingId;
      }

      id = R.id.mine_diary_img_pic;
      ShapeableImageView mineDiaryImgPic = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryImgPic == null) {
        break missingId;
      }

      id = R.id.mine_diary_tv_fingerCount;
      TextView mineDiaryTvFingerCount = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryTvFingerCount == null) {
        break missingId;
      }

      id = R.id.mine_diary_tv_name;
      TextView mineDiaryTvName = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryTvName == null) {
        break missingId;
      }

      id = R.id.mine_diary_tv_userName;
      TextView mineDiaryTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryTvUserName == null) {
        break missingId;
      }

      // The root cast succeeds only if rootView is a LinearLayout; any other view type throws
      // ClassCastException before an instance is made.
      return new ItemMineDiaryRvBinding((LinearLayout) rootView, mineDiaryImgFinger,
          mineDiaryImgHeadshot, mineDiaryImgPic, mineDiaryTvFingerCount, mineDiaryTvName,
          mineDiaryTvUserName);
    }
    // getResourceName converts the numeric id into its full name, so the message identifies the
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
