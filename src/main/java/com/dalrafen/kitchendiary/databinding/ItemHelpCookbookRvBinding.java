/*
 * Wraps a layout whose root is a LinearLayout, exposing two ImageViews, two ShapeableImageViews
 * and three TextViews found under it as final public fields. Instances come only from bind,
 * reached directly or through either inflate overload. bind fetches the seven children in a fixed
 * order and stops at the first one that is missing, so a returned object never holds a null view.
 * The root stays private and is read through getRoot, which narrows the return type to
 * LinearLayout.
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

public final class ItemHelpCookbookRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpCbImgEdit;

  @NonNull
  public final ImageView helpCbImgFinger;

  @NonNull
  public final ShapeableImageView helpCbImgHeadshot;

  @NonNull
  public final ShapeableImageView helpCbImgPic;

  @NonNull
  public final TextView helpCbTvFingerCount;

  @NonNull
  public final TextView helpCbTvName;

  @NonNull
  public final TextView helpCbTvUserName;

  private ItemHelpCookbookRvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView helpCbImgEdit, @NonNull ImageView helpCbImgFinger,
      @NonNull ShapeableImageView helpCbImgHeadshot, @NonNull ShapeableImageView helpCbImgPic,
      @NonNull TextView helpCbTvFingerCount, @NonNull TextView helpCbTvName,
      @NonNull TextView helpCbTvUserName) {
    this.rootView = rootView;
    this.helpCbImgEdit = helpCbImgEdit;
    this.helpCbImgFinger = helpCbImgFinger;
    this.helpCbImgHeadshot = helpCbImgHeadshot;
    this.helpCbImgPic = helpCbImgPic;
    this.helpCbTvFingerCount = helpCbTvFingerCount;
    this.helpCbTvName = helpCbTvName;
    this.helpCbTvUserName = helpCbTvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpCookbookRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpCookbookRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is done below instead, so that the root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.item_help_cookbook_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpCookbookRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step first stores the id it is about to look up, so a break at any step leaves id
      // pointing at exactly that view.
      id = R.id.help_cb_img_edit;
      ImageView helpCbImgEdit = ViewBindings.findChildViewById(rootView, id);
      if (helpCbImgEdit == null) {
        break missingId;
      }

      id = R.id.help_cb_img_finger;
      ImageView helpCbImgFinger = ViewBindings.findChildViewById(rootView, id);
      if (helpCbImgFinger == null) {
        break missingId;
      }

      id = R.id.help_cb_img_headshot;
      ShapeableImageView helpCbImgHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (helpCbImgHeadshot == null) {
        break missingId;
      }

      id = R.id.help_cb_img_pic;
      ShapeableImageView helpCbImgPic = ViewBindings.findChildViewById(rootView, id);
      if (helpCbImgPic == null) {
        break missingId;
      }

      id = R.id.help_cb_tv_fingerCount;
      TextView helpCbTvFingerCount = ViewBindings.findChildViewById(rootView, id);
      if (helpCbTvFingerCount == null) {
        break missingId;
      }

      id = R.id.help_cb_tv_name;
      TextView helpCbTvName = ViewBindings.findChildViewById(rootView, id);
      if (helpCbTvName == null) {
        break missingId;
      }

      id = R.id.help_cb_tv_userName;
      TextView helpCbTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (helpCbTvUserName == null) {
        break missingId;
      }

      return new ItemHelpCookbookRvBinding((LinearLayout) rootView, helpCbImgEdit, helpCbImgFinger,
          helpCbImgHeadshot, helpCbImgPic, helpCbTvFingerCount, helpCbTvName, helpCbTvUserName);
    }
    // Example: if the first four views exist but help_cb_tv_fingerCount does not, the block ends
    // with that id and the message carries its resource name; views later in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
