/*
 * Binds a topic row whose whole layout is one TextView. That view serves as both the root and the
 * only field, so bind performs no id lookup.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrafen.kitchendiary.R;

public final class ItemTopicRvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemTvTopic;

  private ItemTopicRvBinding(@NonNull TextView rootView, @NonNull TextView itemTvTopic) {
    this.rootView = rootView;
    this.itemTvTopic = itemTvTopic;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the LayoutParams. Attachment happens below when it is requested.
    View root = inflater.inflate(R.layout.item_topic_rv, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicRvBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null argument is checked and rejected with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root is itself the TextView, itemTvTopic and getRoot return the same object. A
    // root of any other type throws ClassCastException here.
    TextView itemTvTopic = (TextView) rootView;

    return new ItemTopicRvBinding((TextView) rootView, itemTvTopic);
  }
}
