/*
 * Holds typed references to seven views of the item_community_wonderful layout under a
 * LinearLayout root: three ImageViews, two TextViews, a RecyclerView and a Material
 * ShapeableImageView. The inflate overloads inflate that layout and hand its root to bind, which
 * resolves each view by id in a fixed order. It then either constructs the holder or throws a
 * NullPointerException naming the first id that was not found. getRoot returns the LinearLayout
 * itself, and the final fields keep pointing at the same child views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * POJO class with all the views in the layout.
 */
@SuppressWarnings("all")
public final class ItemCommunityWonderfulBinding implements ViewBinding {
  /**
   * Private LinearLayout root, returned by getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView diaryFocusIv;

  @NonNull
  public final ImageView diaryIsMasterIv;

  @NonNull
  public final ImageView diaryMasterRankIv;

  @NonNull
  public final TextView diaryMasterRankTv;

  /**
   * Nested RecyclerView inside this layout; this class only finds it and sets no adapter or layout
   * manager, so the caller must supply both before it shows anything.
   */
  @NonNull
  public final RecyclerView diaryRv;

  /**
   * ShapeableImageView from the Material Components library, so the lookup succeeds only if the
   * layout declares that class or a subclass under this id.
   */
  @NonNull
  public final ShapeableImageView diaryUserIv;

  @NonNull
  public final TextView diaryUsernameTv;

  /**
   * Called only from bind; the three ImageView parameters share a type, so their order here and in
   * the call must agree or the wrong views end up in the fields without a compile error.
   */
  private ItemCommunityWonderfulBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView diaryFocusIv, @NonNull ImageView diaryIsMasterIv,
      @NonNull ImageView diaryMasterRankIv, @NonNull TextView diaryMasterRankTv,
      @NonNull RecyclerView diaryRv, @NonNull ShapeableImageView diaryUserIv,
      @NonNull TextView diaryUsernameTv) {
    this.rootView = rootView;
    this.diaryFocusIv = diaryFocusIv;
    this.diaryIsMasterIv = diaryIsMasterIv;
    this.diaryMasterRankIv = diaryMasterRankIv;
    this.diaryMasterRankTv = diaryMasterRankTv;
    this.diaryRv = diaryRv;
    this.diaryUserIv = diaryUserIv;
    this.diaryUsernameTv = diaryUsernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityWonderfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params declared on the root element are not applied until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityWonderfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root matching layout params while leaving
    // attachment to addView, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_wonderful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityWonderfulBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before every lookup so a break leaves it at the failing view; with diary_focus_iv
    // and diary_is_master_iv found but diary_master_rank_iv missing, the third check exits and
    // that id is reported.
    missingId: {
      id = R.id.diary_focus_iv;
      ImageView diaryFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (diaryFocusIv == null) {
        break missingId;
      }

      id = R.id.diary_is_master_iv;
      ImageView diaryIsMasterIv = ViewBindings.findChildViewById(rootView, id);
      if (diaryIsMasterIv == null) {
        break missingId;
      }

      id = R.id.diary_master_rank_iv;
      ImageView diaryMasterRankIv = ViewBindings.findChildViewById(rootView, id);
      if (diaryMasterRankIv == null) {
        break missingId;
      }

      id = R.id.diary_master_rank_tv;
      TextView diaryMasterRankTv = ViewBindings.findChildViewById(rootView, id);
      if (diaryMasterRankTv == null) {
        break missingId;
      }

      id = R.id.diary_rv;
      RecyclerView diaryRv = ViewBindings.findChildViewById(rootView, id);
      if (diaryRv == null) {
        break missingId;
      }

      id = R.id.diary_user_iv;
      ShapeableImageView diaryUserIv = ViewBindings.findChildViewById(rootView, id);
      if (diaryUserIv == null) {
        break missingId;
      }

      id = R.id.diary_username_tv;
      TextView diaryUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (diaryUsernameTv == null) {
        break missingId;
      }

      // Runs only when all seven views were found; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ItemCommunityWonderfulBinding((LinearLayout) rootView, diaryFocusIv,
          diaryIsMasterIv, diaryMasterRankIv, diaryMasterRankTv, diaryRv, diaryUserIv,
          diaryUsernameTv);
    }
    // Looks up the name of the failing id so the error message names the missing view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
