/*
 * Gives typed access to the views of the discover focus layout: a refresh-layout root, three
 * recycler views, a nested scroll view, a constraint-layout block, two text views and a plain
 * view. Either inflate overload inflates the layout and hands it to bind. bind looks the children
 * up by id in order and fills the refresh layout field from the root itself. Its fields match the
 * find page binding in shape, but its ids carry the dFocus prefix and it inflates its own layout.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDiscoverFocusBinding implements ViewBinding {
  /**
   * Root of the tree, and the same instance stored in dFocusRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView dFocusDiaryRv;

  @NonNull
  public final NestedScrollView dFocusNsView;

  @NonNull
  public final ConstraintLayout dFocusRecommendFocusLayout;

  @NonNull
  public final RecyclerView dFocusRecommendFocusRv;

  /**
   * Assigned from the root by bind, never searched for by id.
   */
  @NonNull
  public final SmartRefreshLayout dFocusRefreshLayout;

  @NonNull
  public final RecyclerView dFocusTopicRv;

  @NonNull
  public final TextView dFocusTvDisableRecommend;

  @NonNull
  public final TextView dFocusTvRecommendFocus;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private FragmentDiscoverFocusBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView dFocusDiaryRv, @NonNull NestedScrollView dFocusNsView,
      @NonNull ConstraintLayout dFocusRecommendFocusLayout,
      @NonNull RecyclerView dFocusRecommendFocusRv,
      @NonNull SmartRefreshLayout dFocusRefreshLayout, @NonNull RecyclerView dFocusTopicRv,
      @NonNull TextView dFocusTvDisableRecommend, @NonNull TextView dFocusTvRecommendFocus,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.dFocusDiaryRv = dFocusDiaryRv;
    this.dFocusNsView = dFocusNsView;
    this.dFocusRecommendFocusLayout = dFocusRecommendFocusLayout;
    this.dFocusRecommendFocusRv = dFocusRecommendFocusRv;
    this.dFocusRefreshLayout = dFocusRefreshLayout;
    this.dFocusTopicRv = dFocusTopicRv;
    this.dFocusTvDisableRecommend = dFocusTvDisableRecommend;
    this.dFocusTvRecommendFocus = dFocusTvRecommendFocus;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static FragmentDiscoverFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The root is inflated detached and added below only if
    // requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_discover_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id before searching, so when one returns null the labeled break leaves
   * id naming that view. Example: with dFocus_topicRv absent, the diary list, scroll view,
   * recommendation block and its list are found and the root cast runs; the error then names
   * dFocus_topicRv.
   */
  @NonNull
  public static FragmentDiscoverFocusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dFocus_diaryRv;
      RecyclerView dFocusDiaryRv = ViewBindings.findChildViewById(rootView, id);
      if (dFocusDiaryRv == null) {
        break missingId;
      }

      id = R.id.dFocus_nsView;
      NestedScrollView dFocusNsView = ViewBindings.findChildViewById(rootView, id);
      if (dFocusNsView == null) {
        break missingId;
      }

      id = R.id.dFocus_recommendFocusLayout;
      ConstraintLayout dFocusRecommendFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (dFocusRecommendFocusLayout == null) {
        break missingId;
      }

      id = R.id.dFocus_recommendFocusRv;
      RecyclerView dFocusRecommendFocusRv = ViewBindings.findChildViewById(rootView, id);
      if (dFocusRecommendFocusRv == null) {
        break missingId;
      }

      // The cast happens midway through the lookups, so a root of the wrong class throws
      // ClassCastException even if a later id is missing.
      SmartRefreshLayout dFocusRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.dFocus_topicRv;
      RecyclerView dFocusTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (dFocusTopicRv == null) {
        break missingId;
      }

      id = R.id.dFocus_tv_disableRecommend;
      TextView dFocusTvDisableRecommend = ViewBindings.findChildViewById(rootView, id);
      if (dFocusTvDisableRecommend == null) {
        break missingId;
      }

      id = R.id.dFocus_tv_RecommendFocus;
      TextView dFocusTvRecommendFocus = ViewBindings.findChildViewById(rootView, id);
      if (dFocusTvRecommendFocus == null) {
        break missingId;
      }

      // Binds the same view_line id as the find page, not one with the dFocus prefix.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentDiscoverFocusBinding((SmartRefreshLayout) rootView, dFocusDiaryRv,
          dFocusNsView, dFocusRecommendFocusLayout, dFocusRecommendFocusRv, dFocusRefreshLayout,
          dFocusTopicRv, dFocusTvDisableRecommend, dFocusTvRecommendFocus, viewLine);
    }
    // Reached only through a break; when every lookup succeeds, bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
