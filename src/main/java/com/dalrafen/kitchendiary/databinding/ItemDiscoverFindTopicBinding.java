/*
 * Wraps a layout whose root is a RelativeLayout, holding that root and the image and name views
 * found inside it as final fields. Both inflate overloads end in bind, which checks the children
 * in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemDiscoverFindTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView topicImgPic;

  @NonNull
  public final TextView topicTvName;

  private ItemDiscoverFindTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView topicImgPic, @NonNull TextView topicTvName) {
    this.rootView = rootView;
    this.topicImgPic = topicImgPic;
    this.topicTvName = topicTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverFindTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverFindTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand afterwards, so bind always gets the
    // inflated root rather than the parent; passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_discover_find_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverFindTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.topic_img_pic;
      ShapeableImageView topicImgPic = ViewBindings.findChildViewById(rootView, id);
      if (topicImgPic == null) {
        break missingId;
      }

      id = R.id.topic_tv_name;
      TextView topicTvName = ViewBindings.findChildViewById(rootView, id);
      if (topicTvName == null) {
        break missingId;
      }

      return new ItemDiscoverFindTopicBinding((RelativeLayout) rootView, topicImgPic, topicTvName);
    }
    // Example: if the image is found but the name view is not, id still holds R.id.topic_tv_name,
    // and getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
