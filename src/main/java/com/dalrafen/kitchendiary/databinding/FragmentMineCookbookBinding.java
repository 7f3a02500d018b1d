/*
 * Wraps the fragment_mine_cookbook layout, whose root is itself the only bound view, a
 * RecyclerView. Both inflate overloads funnel into bind, which casts the root instead of searching
 * by id.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalrafen.kitchendiary.R;

public final class FragmentMineCookbookBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mineCbRv;

  private FragmentMineCookbookBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mineCbRv) {
    this.rootView = rootView;
    this.mineCbRv = mineCbRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineCookbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineCookbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_cookbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineCookbookBinding bind(@NonNull View rootView) {
    // With no id lookups to touch rootView, this explicit check is what turns a null argument into
    // a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so a root of any other type throws ClassCastException here. The
    // constructor then receives this same object twice.
    RecyclerView mineCbRv = (RecyclerView) rootView;

    return new FragmentMineCookbookBinding((RecyclerView) rootView, mineCbRv);
  }
}
