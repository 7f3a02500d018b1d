/*
 * Binds the discover screen's tab layout and ViewPager2 from its constraint-layout root into final
 * fields. Either inflate overload builds the tree from the discover layout and calls bind. bind
 * finds the tab layout, then the pager, by id and throws with the resource name of whichever is
 * missing first.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout discoverTabLayout;

  @NonNull
  public final ViewPager2 discoverViewPager;

  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout discoverTabLayout, @NonNull ViewPager2 discoverViewPager) {
    this.rootView = rootView;
    this.discoverTabLayout = discoverTabLayout;
    this.discoverViewPager = discoverViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since it receives the root through
   * addView after inflation with attaching turned off.
   */
  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the tab layout before the pager, so if both are absent the error names the tab layout's
   * id. The root is cast to ConstraintLayout only after both are found.
   */
  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.discover_tabLayout;
      TabLayout discoverTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverTabLayout == null) {
        break missingId;
      }

      id = R.id.discover_viewPager;
      ViewPager2 discoverViewPager = ViewBindings.findChildViewById(rootView, id);
      if (discoverViewPager == null) {
        break missingId;
      }

      return new FragmentDiscoverBinding((ConstraintLayout) rootView, discoverTabLayout,
          discoverViewPager);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
