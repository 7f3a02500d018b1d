/*
 * Wraps one master list row, whose root is a ConstraintLayout, and keeps typed references to eight
 * child views: a BannerViewPager, five ShapeableImageViews and two TextViews. Either inflate
 * overload reads the layout item_rv_master_out and passes its root to bind. bind looks up the
 * children one by one, in the same order as the constructor parameters, and builds the binding
 * only after every lookup has succeeded. If a lookup fails, it throws instead, so a caller never
 * holds a binding with a null field. The fields are final, so the binding keeps the same views for
 * its whole life.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.zhpan.bannerview.BannerViewPager;

public final class ItemRvMasterOutBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout, and getRoot returns it. It is the
   * object the caller adds to a list or a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type is BannerViewPager, so the layout's view with this id must be of that class or a
   * subclass. A view of any other type makes the assignment in bind throw ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  public final BannerViewPager itemCmMasterBanner;

  @NonNull
  public final ShapeableImageView itemCmMasterBg;

  @NonNull
  public final ShapeableImageView itemCmMasterHeadBg;

  @NonNull
  public final ShapeableImageView itemCmMasterHeadImg;

  @NonNull
  public final ShapeableImageView itemCmMasterHeadImgFront;

  @NonNull
  public final ShapeableImageView itemCmMasterLike;

  @NonNull
  public final TextView itemCmMasterTvName;

  @NonNull
  public final TextView itemCmMasterTvRank;

  /**
   * The constructor is private, so instances come only from bind, which checks every argument for
   * null first. Five parameters share the type ShapeableImageView, so swapping two arguments would
   * still compile. Their order must match the call at the end of bind.
   */
  private ItemRvMasterOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager itemCmMasterBanner, @NonNull ShapeableImageView itemCmMasterBg,
      @NonNull ShapeableImageView itemCmMasterHeadBg,
      @NonNull ShapeableImageView itemCmMasterHeadImg,
      @NonNull ShapeableImageView itemCmMasterHeadImgFront,
      @NonNull ShapeableImageView itemCmMasterLike, @NonNull TextView itemCmMasterTvName,
      @NonNull TextView itemCmMasterTvRank) {
    this.rootView = rootView;
    this.itemCmMasterBanner = itemCmMasterBanner;
    this.itemCmMasterBg = itemCmMasterBg;
    this.itemCmMasterHeadBg = itemCmMasterHeadBg;
    this.itemCmMasterHeadImg = itemCmMasterHeadImg;
    this.itemCmMasterHeadImgFront = itemCmMasterHeadImgFront;
    this.itemCmMasterLike = itemCmMasterLike;
    this.itemCmMasterTvName = itemCmMasterTvName;
    this.itemCmMasterTvRank = itemCmMasterTvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMasterOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the row is built without a container's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMasterOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create fitting LayoutParams. Attaching is handled below, so
    // the value returned is always the row root.
    View root = inflater.inflate(R.layout.item_rv_master_out, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMasterOutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress. Breaking out of this block therefore
    // reports exactly the first child found missing. For example, if item_cm_master_like is
    // absent, the five ids before it succeed, and the exception names that id.
    missingId: {
      id = R.id.item_cm_master_banner;
      BannerViewPager itemCmMasterBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterBanner == null) {
        break missingId;
      }

      // The remaining ShapeableImageView lookups all use the same type, so the name and the id are
      // the only thing that tells them apart.
      id = R.id.item_cm_master_bg;
      ShapeableImageView itemCmMasterBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterBg == null) {
        break missingId;
      }

      id = R.id.item_cm_master_head_bg;
      ShapeableImageView itemCmMasterHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterHeadBg == null) {
        break missingId;
      }

      id = R.id.item_cm_master_head_img;
      ShapeableImageView itemCmMasterHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterHeadImg == null) {
        break missingId;
      }

      id = R.id.item_cm_master_head_img_front;
      ShapeableImageView itemCmMasterHeadImgFront = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterHeadImgFront == null) {
        break missingId;
      }

      id = R.id.item_cm_master_like;
      ShapeableImageView itemCmMasterLike = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterLike == null) {
        break missingId;
      }

      id = R.id.item_cm_master_tv_name;
      TextView itemCmMasterTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterTvName == null) {
        break missingId;
      }

      id = R.id.item_cm_master_tv_rank;
      TextView itemCmMasterTvRank = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterTvRank == null) {
        break missingId;
      }

      // This runs only after all eight views were found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemRvMasterOutBinding((ConstraintLayout) rootView, itemCmMasterBanner,
          itemCmMasterBg, itemCmMasterHeadBg, itemCmMasterHeadImg, itemCmMasterHeadImgFront,
          itemCmMasterLike, itemCmMasterTvName, itemCmMasterTvRank);
    }
    // Builds a readable name from the last id tried so the exception shows which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
