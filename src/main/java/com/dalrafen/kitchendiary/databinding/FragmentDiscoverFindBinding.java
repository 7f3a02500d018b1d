/*
 * Gives typed access to the views of the discover find layout: a refresh-layout root, three
 * recycler views, a nested scroll view, a constraint-layout block, two text views and a plain
 * view. Either inflate overload inflates the layout and hands it to bind. bind looks up eight
 * children by id in order and casts the root to fill the refresh layout field, so rootView and
 * dFindRefreshLayout are one object. A missing child ends binding with an exception naming its
 * resource.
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

public final class FragmentDiscoverFindBinding implements ViewBinding {
  /**
   * Same object as dFindRefreshLayout; getRoot hands it out.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView dFindDiaryRv;

  @NonNull
  public final NestedScrollView dFindNsView;

  @NonNull
  public final ConstraintLayout dFindRecommendFocusLayout;

  @NonNull
  public final RecyclerView dFindRecommendFocusRv;

  @NonNull
  public final SmartRefreshLayout dFindRefreshLayout;

  @NonNull
  public final RecyclerView dFindTopicRv;

  @NonNull
  public final TextView dFindTvDisableRecommend;

  @NonNull
  public final TextView dFindTvRecommendFocus;

  /**
   * Typed as a plain View, so callers get only base View methods unless they cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private FragmentDiscoverFindBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView dFindDiaryRv, @NonNull NestedScrollView dFindNsView,
      @NonNull ConstraintLayout dFindRecommendFocusLayout,
      @NonNull RecyclerView dFindRecommendFocusRv,
      @NonNull SmartRefreshLayout dFindRefreshLayout, @NonNull RecyclerView dFindTopicRv,
      @NonNull TextView dFindTvDisableRecommend, @NonNull TextView dFindTvRecommendFocus,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.dFindDiaryRv = dFindDiaryRv;
    this.dFindNsView = dFindNsView;
    this.dFindRecommendFocusLayout = dFindRecommendFocusLayout;
    this.dFindRecommendFocusRv = dFindRecommendFocusRv;
    this.dFindRefreshLayout = dFindRefreshLayout;
    this.dFindTopicRv = dFindTopicRv;
    this.dFindTvDisableRecommend = dFindTvDisableRecommend;
    this.dFindTvRecommendFocus = dFindTvRecommendFocus;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent fails at addView. With false, the parent only informs
   * the layout params chosen during inflation.
   */
  @NonNull
  public static FragmentDiscoverFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent id in lookup order. Example: if only view_line is missing, all seven
   * earlier lookups succeed, and the message then names view_line.
   */
  @NonNull
  public static FragmentDiscoverFindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dFind_diaryRv;
      RecyclerView dFindDiaryRv = ViewBindings.findChildViewById(rootView, id);
      if (dFindDiaryRv == null) {
        break missingId;
      }

      id = R.id.dFind_nsView;
      NestedScrollView dFindNsView = ViewBindings.findChildViewById(rootView, id);
      if (dFindNsView == null) {
        break missingId;
      }

      id = R.id.dFind_recommendFocusLayout;
      ConstraintLayout dFindRecommendFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (dFindRecommendFocusLayout == null) {
        break missingId;
      }

      id = R.id.dFind_recommendFocusRv;
      RecyclerView dFindRecommendFocusRv = ViewBindings.findChildViewById(rootView, id);
      if (dFindRecommendFocusRv == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so it has no missing-view check; the cast requires
      // the layout's root to be a SmartRefreshLayout.
      SmartRefreshLayout dFindRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.dFind_topicRv;
      RecyclerView dFindTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (dFindTopicRv == null) {
        break missingId;
      }

      id = R.id.dFind_tv_disableRecommend;
      TextView dFindTvDisableRecommend = ViewBindings.findChildViewById(rootView, id);
      if (dFindTvDisableRecommend == null) {
        break missingId;
      }

      id = R.id.dFind_tv_RecommendFocus;
      TextView dFindTvRecommendFocus = ViewBindings.findChildViewById(rootView, id);
      if (dFindTvRecommendFocus == null) {
        break missingId;
      }

      // Uses an id without the dFind prefix; the lookup still searches only below this root.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentDiscoverFindBinding((SmartRefreshLayout) rootView, dFindDiaryRv,
          dFindNsView, dFindRecommendFocusLayout, dFindRecommendFocusRv, dFindRefreshLayout,
          dFindTopicRv, dFindTvDisableRecommend, dFindTvRecommendFocus, viewLine);
    }
    // Resolves id, which still holds the failing lookup's value, to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
