/*
 * Wraps a layout whose root is a ConstraintLayout, holding the three TextViews inside it as final
 * fields. Each inflate overload inflates the layout and passes its root to bind, and bind can also
 * be used alone on a view that was inflated elsewhere. bind looks the TextViews up in a fixed
 * order and returns an instance only when all three exist.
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

public final class ItemRvCmMasterBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCmMasterBannerTvFit;

  @NonNull
  public final TextView itemCmMasterBannerTvName;

  @NonNull
  public final TextView itemCmMasterBannerTvUserCreate;

  private ItemRvCmMasterBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemCmMasterBannerTvFit, @NonNull TextView itemCmMasterBannerTvName,
      @NonNull TextView itemCmMasterBannerTvUserCreate) {
    this.rootView = rootView;
    this.itemCmMasterBannerTvFit = itemCmMasterBannerTvFit;
    this.itemCmMasterBannerTvName = itemCmMasterBannerTvName;
    this.itemCmMasterBannerTvUserCreate = itemCmMasterBannerTvUserCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCmMasterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must place getRoot() into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCmMasterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the if below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_cm_master_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCmMasterBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_cm_master_banner_tv_fit;
      TextView itemCmMasterBannerTvFit = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterBannerTvFit == null) {
        break missingId;
      }

      id = R.id.item_cm_master_banner_tv_name;
      TextView itemCmMasterBannerTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterBannerTvName == null) {
        break missingId;
      }

      id = R.id.item_cm_master_banner_tv_userCreate;
      TextView itemCmMasterBannerTvUserCreate = ViewBindings.findChildViewById(rootView, id);
      if (itemCmMasterBannerTvUserCreate == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ItemRvCmMasterBannerBinding((ConstraintLayout) rootView, itemCmMasterBannerTvFit,
          itemCmMasterBannerTvName, itemCmMasterBannerTvUserCreate);
    }
    // Example: with the fit and name views present but item_cm_master_banner_tv_userCreate absent,
    // the exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
