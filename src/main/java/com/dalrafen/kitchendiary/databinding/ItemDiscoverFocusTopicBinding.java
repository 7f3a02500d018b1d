/*
 * Wraps a layout whose root is a RelativeLayout together with the single TextView inside it. The
 * inflate overloads and bind share one path: inflate builds the view tree, and bind looks up the
 * one required child and returns an instance only if it exists, otherwise throwing a
 * NullPointerException that names the missing id.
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

public final class ItemDiscoverFocusTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicTvName;

  private ItemDiscoverFocusTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topicTvName) {
    this.rootView = rootView;
    this.topicTvName = topicTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverFocusTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has none to take layout parameters from, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverFocusTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_focus_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverFocusTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.topic_tv_name;
      TextView topicTvName = ViewBindings.findChildViewById(rootView, id);
      if (topicTvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, so bind only
      // fits views inflated from a layout with that root.
      return new ItemDiscoverFocusTopicBinding((RelativeLayout) rootView, topicTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
