/*
 * Holds typed references to the views of the activity_home layout, so callers can reach them as
 * fields instead of looking each one up by id. An instance comes from inflate, which inflates the
 * layout and hands its root to bind, or from bind called directly on a root that was already
 * inflated. bind looks up all nineteen child views in a fixed order and builds the object only
 * after every one is found. The first absent view ends the search, and bind throws a
 * NullPointerException that names it. Every field is final and set once in the private
 * constructor, so an instance keeps the views it was built with for its whole life.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

/**
 * A view Binding class.
 *
 * @see android.view.View
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts whatever root it receives
   * to ConstraintLayout, so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Each public field below is the view that bind found under the matching id. None can be null,
   * because bind throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout homeBottomCommunityLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout homeBottomDiscoverLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout homeBottomHelperLayout;

  @NonNull
  public final android.widget.ImageView homeBottomImgCommunity;

  @NonNull
  public final android.widget.ImageView homeBottomImgDiscover;

  @NonNull
  public final android.widget.ImageView homeBottomImgHelper;

  @NonNull
  public final android.widget.ImageView homeBottomImgMine;

  /**
   * Unlike the per-item containers above it, this field is a LinearLayout. The view under
   * home_bottomLayout must really be of that class, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final android.widget.LinearLayout homeBottomLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout homeBottomMineLayout;

  @NonNull
  public final android.widget.TextView homeBottomTvCommunity;

  @NonNull
  public final android.widget.TextView homeBottomTvCommunityCenter;

  @NonNull
  public final android.widget.TextView homeBottomTvDiscover;

  @NonNull
  public final android.widget.TextView homeBottomTvHelper;

  @NonNull
  public final android.widget.TextView homeBottomTvMine;

  @NonNull
  public final android.widget.ImageView homeImgCenterAdd;

  /**
   * Typed as a ClearEditText from an outside widget library. A plain EditText under
   * home_top_et_search would make bind throw a ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final com.kaida.library.widget.ClearEditText homeTopEtSearch;

  @NonNull
  public final android.widget.LinearLayout homeTopLayout;

  @NonNull
  public final android.widget.TextView homeTopTvSearch;

  /**
   * ViewPager2 from AndroidX. Its lookup is the last one in bind, so it is reported as missing
   * only when all eighteen earlier views were found.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 homeViewPager;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null. The arguments arrive in the same order as the field declarations.
   */
  private ActivityHomeBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout homeBottomCommunityLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout homeBottomDiscoverLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout homeBottomHelperLayout,
      @NonNull android.widget.ImageView homeBottomImgCommunity,
      @NonNull android.widget.ImageView homeBottomImgDiscover,
      @NonNull android.widget.ImageView homeBottomImgHelper,
      @NonNull android.widget.ImageView homeBottomImgMine,
      @NonNull android.widget.LinearLayout homeBottomLayout,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout homeBottomMineLayout,
      @NonNull android.widget.TextView homeBottomTvCommunity,
      @NonNull android.widget.TextView homeBottomTvCommunityCenter,
      @NonNull android.widget.TextView homeBottomTvDiscover,
      @NonNull android.widget.TextView homeBottomTvHelper,
      @NonNull android.widget.TextView homeBottomTvMine,
      @NonNull android.widget.ImageView homeImgCenterAdd,
      @NonNull com.kaida.library.widget.ClearEditText homeTopEtSearch,
      @NonNull android.widget.LinearLayout homeTopLayout,
      @NonNull android.widget.TextView homeTopTvSearch,
      @NonNull androidx.viewpager2.widget.ViewPager2 homeViewPager) {
    this.rootView = rootView;
    this.homeBottomCommunityLayout = homeBottomCommunityLayout;
    this.homeBottomDiscoverLayout = homeBottomDiscoverLayout;
    this.homeBottomHelperLayout = homeBottomHelperLayout;
    this.homeBottomImgCommunity = homeBottomImgCommunity;
    this.homeBottomImgDiscover = homeBottomImgDiscover;
    this.homeBottomImgHelper = homeBottomImgHelper;
    this.homeBottomImgMine = homeBottomImgMine;
    this.homeBottomLayout = homeBottomLayout;
    this.homeBottomMineLayout = homeBottomMineLayout;
    this.homeBottomTvCommunity = homeBottomTvCommunity;
    this.homeBottomTvCommunityCenter = homeBottomTvCommunityCenter;
    this.homeBottomTvDiscover = homeBottomTvDiscover;
    this.homeBottomTvHelper = homeBottomTvHelper;
    this.homeBottomTvMine = homeBottomTvMine;
    this.homeImgCenterAdd = homeImgCenterAdd;
    this.homeTopEtSearch = homeTopEtSearch;
    this.homeTopLayout = homeTopLayout;
    this.homeTopTvSearch = homeTopTvSearch;
    this.homeViewPager = homeViewPager;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the root that was passed to bind. For the inflate path, this is the tree that
    // inflate has just created.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container and is not
    // added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build layout
    // params for the root, and the add is left to the next step.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // attachToParent set to true needs a non-null parent, because parent.addView is called without
    // a check; with a null parent this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, but the lookups search below root itself, so their result
    // is the same whether or not root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // The labeled block lets each failed lookup break straight to the error code after it. The
    // block is left normally only through the return, so the throw runs only when a view was
    // missing.
    missingId: {
      // Lookups run in this fixed order, which decides which id gets reported. For example, if
      // both home_bottom_helperLayout and home_viewPager are absent, the message names
      // home_bottom_helperLayout, because that lookup comes third and the pager's comes
      // nineteenth.
      id = R.id.home_bottom_communityLayout;
      // findChildViewById returns null when no view below rootView carries the id. Its generic
      // result is cast to the declared local type when it is assigned.
      androidx.constraintlayout.widget.ConstraintLayout homeBottomCommunityLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomCommunityLayout == null) {
        break missingId;
      }

      id = R.id.home_bottom_discoverLayout;
      androidx.constraintlayout.widget.ConstraintLayout homeBottomDiscoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomDiscoverLayout == null) {
        break missingId;
      }

      id = R.id.home_bottom_helperLayout;
      androidx.constraintlayout.widget.ConstraintLayout homeBottomHelperLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomHelperLayout == null) {
        break missingId;
      }

      id = R.id.home_bottom_img_community;
      android.widget.ImageView homeBottomImgCommunity = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomImgCommunity == null) {
        break missingId;
      }

      id = R.id.home_bottom_img_discover;
      android.widget.ImageView homeBottomImgDiscover = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomImgDiscover == null) {
        break missingId;
      }

      id = R.id.home_bottom_img_helper;
      android.widget.ImageView homeBottomImgHelper = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomImgHelper == null) {
        break missingId;
      }

      id = R.id.home_bottom_img_mine;
      android.widget.ImageView homeBottomImgMine = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomImgMine == null) {
        break missingId;
      }

      // The bottom bar container is checked after its first seven items, so a missing item inside
      // it is reported before the container itself.
      id = R.id.home_bottomLayout;
      android.widget.LinearLayout homeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomLayout == null) {
        break missingId;
      }

      id = R.id.home_bottom_mineLayout;
      androidx.constraintlayout.widget.ConstraintLayout homeBottomMineLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomMineLayout == null) {
        break missingId;
      }

      id = R.id.home_bottom_tv_community;
      android.widget.TextView homeBottomTvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomTvCommunity == null) {
        break missingId;
      }

      id = R.id.home_bottom_tv_community_center;
      android.widget.TextView homeBottomTvCommunityCenter = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomTvCommunityCenter == null) {
        break missingId;
      }

      id = R.id.home_bottom_tv_discover;
      android.widget.TextView homeBottomTvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomTvDiscover == null) {
        break missingId;
      }

      id = R.id.home_bottom_tv_helper;
      android.widget.TextView homeBottomTvHelper = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomTvHelper == null) {
        break missingId;
      }

      id = R.id.home_bottom_tv_mine;
      android.widget.TextView homeBottomTvMine = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomTvMine == null) {
        break missingId;
      }

      id = R.id.home_img_centerAdd;
      android.widget.ImageView homeImgCenterAdd = ViewBindings.findChildViewById(rootView, id);
      if (homeImgCenterAdd == null) {
        break missingId;
      }

      id = R.id.home_top_et_search;
      com.kaida.library.widget.ClearEditText homeTopEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeTopEtSearch == null) {
        break missingId;
      }

      id = R.id.home_top_layout;
      android.widget.LinearLayout homeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTopLayout == null) {
        break missingId;
      }

      id = R.id.home_top_tv_search;
      android.widget.TextView homeTopTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeTopTvSearch == null) {
        break missingId;
      }

      id = R.id.home_viewPager;
      androidx.viewpager2.widget.ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. The cast of rootView happens only here, so a missing child
      // is reported ahead of a root of the wrong class.
      return new ActivityHomeBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          homeBottomCommunityLayout, homeBottomDiscoverLayout, homeBottomHelperLayout,
          homeBottomImgCommunity, homeBottomImgDiscover, homeBottomImgHelper, homeBottomImgMine,
          homeBottomLayout, homeBottomMineLayout, homeBottomTvCommunity, homeBottomTvCommunityCenter,
          homeBottomTvDiscover, homeBottomTvHelper, homeBottomTvMine, homeImgCenterAdd,
          homeTopEtSearch, homeTopLayout, homeTopTvSearch, homeViewPager);
    }
    // Converts the integer id into its full resource name, in the form package:type/entry, so the
    // message is readable. getResourceName throws Resources.NotFoundException if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
