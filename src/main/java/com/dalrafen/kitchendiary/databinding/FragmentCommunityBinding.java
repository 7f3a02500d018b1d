/*
 * Builds typed references to the community screen's views from one inflated layout and exposes
 * them as final fields. Either inflate overload creates the view tree from the community layout
 * and passes it to bind. bind looks up each required child by id in a fixed order and casts the
 * root to the refresh layout; only then does it run the private constructor. A missing child stops
 * binding with an exception that names its resource, so a returned object has every field set. The
 * root view also fills the refresh layout field, so both refer to one object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCommunityBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to this type, so a layout whose root
   * is any other class fails with a ClassCastException.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView communityActivityMore;

  @NonNull
  public final ImageView communityActivityMoreImg;

  @NonNull
  public final RecyclerView communityActivityRv;

  @NonNull
  public final TextView communityActivityTv;

  @NonNull
  public final LinearLayout communityHotBrandAreaLayout;

  @NonNull
  public final LinearLayout communityHotIntegralPunchingLayout;

  @NonNull
  public final LinearLayout communityHotMessageLayout;

  @NonNull
  public final LinearLayout communityHotRecipeLayout;

  @NonNull
  public final RecyclerView communityMasterRv;

  @NonNull
  public final TextView communityMasterTv;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout communityRefreshLayout;

  @NonNull
  public final LinearLayout communityTopLinearLayout;

  @NonNull
  public final ImageView communityWonderfulMoreImg;

  @NonNull
  public final RecyclerView communityWonderfulRv;

  @NonNull
  public final TextView communityWonderfulStoryTv;

  @NonNull
  public final TextView communityWonderfulTv;

  /**
   * Private so that instances come only from bind, after every view has been found; it stores the
   * references and checks nothing itself.
   */
  private FragmentCommunityBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView communityActivityMore, @NonNull ImageView communityActivityMoreImg,
      @NonNull RecyclerView communityActivityRv, @NonNull TextView communityActivityTv,
      @NonNull LinearLayout communityHotBrandAreaLayout,
      @NonNull LinearLayout communityHotIntegralPunchingLayout,
      @NonNull LinearLayout communityHotMessageLayout,
      @NonNull LinearLayout communityHotRecipeLayout, @NonNull RecyclerView communityMasterRv,
      @NonNull TextView communityMasterTv, @NonNull SmartRefreshLayout communityRefreshLayout,
      @NonNull LinearLayout communityTopLinearLayout,
      @NonNull ImageView communityWonderfulMoreImg, @NonNull RecyclerView communityWonderfulRv,
      @NonNull TextView communityWonderfulStoryTv, @NonNull TextView communityWonderfulTv) {
    this.rootView = rootView;
    this.communityActivityMore = communityActivityMore;
    this.communityActivityMoreImg = communityActivityMoreImg;
    this.communityActivityRv = communityActivityRv;
    this.communityActivityTv = communityActivityTv;
    this.communityHotBrandAreaLayout = communityHotBrandAreaLayout;
    this.communityHotIntegralPunchingLayout = communityHotIntegralPunchingLayout;
    this.communityHotMessageLayout = communityHotMessageLayout;
    this.communityHotRecipeLayout = communityHotRecipeLayout;
    this.communityMasterRv = communityMasterRv;
    this.communityMasterTv = communityMasterTv;
    this.communityRefreshLayout = communityRefreshLayout;
    this.communityTopLinearLayout = communityTopLinearLayout;
    this.communityWonderfulMoreImg = communityWonderfulMoreImg;
    this.communityWonderfulRv = communityWonderfulRv;
    this.communityWonderfulStoryTv = communityWonderfulStoryTv;
    this.communityWonderfulTv = communityWonderfulTv;
  }

  /**
   * Returns the same refresh layout held in communityRefreshLayout.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until a caller adds it to one.
   */
  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is then used to add the root.
   */
  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching, so the inflater can build layout params
    // from the parent without adding the view. Adding happens in the next step only when asked,
    // and bind runs the same way on a detached or an attached root.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order, and each lookup searches below rootView; the first null result
   * decides the error. Example: if community_activity_more and its image exist but
   * community_activity_rv is absent, the block is left with id set to that recycler view's id, and
   * later ids are never checked.
   */
  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup skip past the constructor call to the error path,
    // with id still holding the value of the failing lookup.
    missingId: {
      id = R.id.community_activity_more;
      TextView communityActivityMore = ViewBindings.findChildViewById(rootView, id);
      if (communityActivityMore == null) {
        break missingId;
      }

      id = R.id.community_activity_more_img;
      ImageView communityActivityMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (communityActivityMoreImg == null) {
        break missingId;
      }

      id = R.id.community_activity_rv;
      RecyclerView communityActivityRv = ViewBindings.findChildViewById(rootView, id);
      if (communityActivityRv == null) {
        break missingId;
      }

      id = R.id.community_activity_tv;
      TextView communityActivityTv = ViewBindings.findChildViewById(rootView, id);
      if (communityActivityTv == null) {
        break missingId;
      }

      id = R.id.community_hot_brand_areaLayout;
      LinearLayout communityHotBrandAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityHotBrandAreaLayout == null) {
        break missingId;
      }

      id = R.id.community_hot_integral_punchingLayout;
      LinearLayout communityHotIntegralPunchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityHotIntegralPunchingLayout == null) {
        break missingId;
      }

      id = R.id.community_hot_messageLayout;
      LinearLayout communityHotMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityHotMessageLayout == null) {
        break missingId;
      }

      id = R.id.community_hot_recipeLayout;
      LinearLayout communityHotRecipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityHotRecipeLayout == null) {
        break missingId;
      }

      id = R.id.community_master_rv;
      RecyclerView communityMasterRv = ViewBindings.findChildViewById(rootView, id);
      if (communityMasterRv == null) {
        break missingId;
      }

      id = R.id.community_master_tv;
      TextView communityMasterTv = ViewBindings.findChildViewById(rootView, id);
      if (communityMasterTv == null) {
        break missingId;
      }

      // The refresh layout is the root, so it needs no lookup and cannot be missing. The cast
      // fails here only if the layout's root is some other class, and that is found before the
      // lookups that follow.
      SmartRefreshLayout communityRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.community_top_linearLayout;
      LinearLayout communityTopLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityTopLinearLayout == null) {
        break missingId;
      }

      id = R.id.community_wonderful_more_img;
      ImageView communityWonderfulMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (communityWonderfulMoreImg == null) {
        break missingId;
      }

      id = R.id.community_wonderful_rv;
      RecyclerView communityWonderfulRv = ViewBindings.findChildViewById(rootView, id);
      if (communityWonderfulRv == null) {
        break missingId;
      }

      id = R.id.community_wonderful_story_tv;
      TextView communityWonderfulStoryTv = ViewBindings.findChildViewById(rootView, id);
      if (communityWonderfulStoryTv == null) {
        break missingId;
      }

      id = R.id.community_wonderful_tv;
      TextView communityWonderfulTv = ViewBindings.findChildViewById(rootView, id);
      if (communityWonderfulTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so all constructor arguments are
      // non-null.
      return new FragmentCommunityBinding((SmartRefreshLayout) rootView, communityActivityMore,
          communityActivityMoreImg, communityActivityRv, communityActivityTv,
          communityHotBrandAreaLayout, communityHotIntegralPunchingLayout,
          communityHotMessageLayout, communityHotRecipeLayout, communityMasterRv, communityMasterTv,
          communityRefreshLayout, communityTopLinearLayout, communityWonderfulMoreImg,
          communityWonderfulRv, communityWonderfulStoryTv, communityWonderfulTv);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // shows which layout entry is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout mismatch surfaces where the binding is created rather than
    // at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
