/*
 * Holds typed references to every view with an id in the fragment_mine layout, whose root is a
 * SmartRefreshLayout. Control runs from either inflate overload through one shared inflation step
 * into bind, which looks up each id under the root in a fixed order and calls the private
 * constructor only when every lookup succeeds. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id. Instances are immutable: every field is final
 * and set once, so a new binding is needed for each inflated hierarchy.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is the same object as mineRefreshLayout, because bind casts
   * the root instead of searching for that id.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout mineFragmentLayout;

  @NonNull
  public final ImageView mineImgInvitation;

  @NonNull
  public final ImageView mineImgSetting;

  @NonNull
  public final ImageView mineImgShare;

  @NonNull
  public final ShapeableImageView mineImgUserHeadShot;

  @NonNull
  public final NestedScrollView mineNsView;

  /**
   * Not found by id lookup: bind assigns the root itself here, so this and getRoot() always return
   * the same instance.
   */
  @NonNull
  public final SmartRefreshLayout mineRefreshLayout;

  @NonNull
  public final TabLayout mineTabLayout;

  @NonNull
  public final TextView mineTvCollection;

  @NonNull
  public final TextView mineTvFans;

  @NonNull
  public final TextView mineTvFansCount;

  @NonNull
  public final TextView mineTvFocus;

  @NonNull
  public final TextView mineTvFocusCount;

  @NonNull
  public final TextView mineTvScore;

  @NonNull
  public final TextView mineTvScoreCount;

  @NonNull
  public final TextView mineTvSignIn;

  @NonNull
  public final TextView mineTvSignInCount;

  @NonNull
  public final TextView mineTvUserName;

  @NonNull
  public final ViewPager2 mineViewPager;

  /**
   * Declared only as View, so code that needs a particular subclass must cast it.
   */
  @NonNull
  public final View view;

  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout mineFragmentLayout,
      @NonNull ImageView mineImgInvitation, @NonNull ImageView mineImgSetting,
      @NonNull ImageView mineImgShare, @NonNull ShapeableImageView mineImgUserHeadShot,
      @NonNull NestedScrollView mineNsView, @NonNull SmartRefreshLayout mineRefreshLayout,
      @NonNull TabLayout mineTabLayout, @NonNull TextView mineTvCollection,
      @NonNull TextView mineTvFans, @NonNull TextView mineTvFansCount,
      @NonNull TextView mineTvFocus, @NonNull TextView mineTvFocusCount,
      @NonNull TextView mineTvScore, @NonNull TextView mineTvScoreCount,
      @NonNull TextView mineTvSignIn, @NonNull TextView mineTvSignInCount,
      @NonNull TextView mineTvUserName, @NonNull ViewPager2 mineViewPager, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.mineFragmentLayout = mineFragmentLayout;
    this.mineImgInvitation = mineImgInvitation;
    this.mineImgSetting = mineImgSetting;
    this.mineImgShare = mineImgShare;
    this.mineImgUserHeadShot = mineImgUserHeadShot;
    this.mineNsView = mineNsView;
    this.mineRefreshLayout = mineRefreshLayout;
    this.mineTabLayout = mineTabLayout;
    this.mineTvCollection = mineTvCollection;
    this.mineTvFans = mineTvFans;
    this.mineTvFansCount = mineTvFansCount;
    this.mineTvFocus = mineTvFocus;
    this.mineTvFocusCount = mineTvFocusCount;
    this.mineTvScore = mineTvScore;
    this.mineTvScoreCount = mineTvScoreCount;
    this.mineTvSignIn = mineTvSignIn;
    this.mineTvSignInCount = mineTvSignInCount;
    this.mineTvUserName = mineTvUserName;
    this.mineViewPager = mineViewPager;
    this.view = view;
  }

  /**
   * Narrows the ViewBinding return type to SmartRefreshLayout, so callers get the refresh layout
   * without casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from any container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches here, so the root still gets layout params from
    // that parent while the flag below decides whether to add it. A true flag therefore needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Either overload ends here, so a layout without one of the required ids fails at inflation
    // time rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so a break leaves id holding exactly the view
    // that was not found. Lookups stop at the first miss, so only that one id is reported even if
    // several are absent.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.mine_fragmentLayout;
      FrameLayout mineFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineFragmentLayout == null) {
        break missingId;
      }

      id = R.id.mine_img_invitation;
      ImageView mineImgInvitation = ViewBindings.findChildViewById(rootView, id);
      if (mineImgInvitation == null) {
        break missingId;
      }

      id = R.id.mine_img_setting;
      ImageView mineImgSetting = ViewBindings.findChildViewById(rootView, id);
      if (mineImgSetting == null) {
        break missingId;
      }

      id = R.id.mine_img_share;
      ImageView mineImgShare = ViewBindings.findChildViewById(rootView, id);
      if (mineImgShare == null) {
        break missingId;
      }

      id = R.id.mine_img_userHeadShot;
      ShapeableImageView mineImgUserHeadShot = ViewBindings.findChildViewById(rootView, id);
      if (mineImgUserHeadShot == null) {
        break missingId;
      }

      id = R.id.mine_nsView;
      NestedScrollView mineNsView = ViewBindings.findChildViewById(rootView, id);
      if (mineNsView == null) {
        break missingId;
      }

      // No lookup and no null check happen here. If the layout root is not a SmartRefreshLayout,
      // this cast throws ClassCastException, but only after the seven earlier lookups have passed.
      SmartRefreshLayout mineRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.mine_tabLayout;
      TabLayout mineTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineTabLayout == null) {
        break missingId;
      }

      id = R.id.mine_tv_collection;
      TextView mineTvCollection = ViewBindings.findChildViewById(rootView, id);
      if (mineTvCollection == null) {
        break missingId;
      }

      id = R.id.mine_tv_fans;
      TextView mineTvFans = ViewBindings.findChildViewById(rootView, id);
      if (mineTvFans == null) {
        break missingId;
      }

      id = R.id.mine_tv_fansCount;
      TextView mineTvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (mineTvFansCount == null) {
        break missingId;
      }

      id = R.id.mine_tv_focus;
      TextView mineTvFocus = ViewBindings.findChildViewById(rootView, id);
      if (mineTvFocus == null) {
        break missingId;
      }

      id = R.id.mine_tv_focusCount;
      TextView mineTvFocusCount = ViewBindings.findChildViewById(rootView, id);
      if (mineTvFocusCount == null) {
        break missingId;
      }

      id = R.id.mine_tv_score;
      TextView mineTvScore = ViewBindings.findChildViewById(rootView, id);
      if (mineTvScore == null) {
        break missingId;
      }

      id = R.id.mine_tv_scoreCount;
      TextView mineTvScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (mineTvScoreCount == null) {
        break missingId;
      }

      id = R.id.mine_tv_signIn;
      TextView mineTvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (mineTvSignIn == null) {
        break missingId;
      }

      id = R.id.mine_tv_signInCount;
      TextView mineTvSignInCount = ViewBindings.findChildViewById(rootView, id);
      if (mineTvSignInCount == null) {
        break missingId;
      }

      id = R.id.mine_tv_userName;
      TextView mineTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (mineTvUserName == null) {
        break missingId;
      }

      id = R.id.mine_viewPager;
      ViewPager2 mineViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mineViewPager == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again, giving the same
      // object already held in mineRefreshLayout.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, constraintLayout,
          mineFragmentLayout, mineImgInvitation, mineImgSetting, mineImgShare, mineImgUserHeadShot,
          mineNsView, mineRefreshLayout, mineTabLayout, mineTvCollection, mineTvFans,
          mineTvFansCount, mineTvFocus, mineTvFocusCount, mineTvScore, mineTvScoreCount,
          mineTvSignIn, mineTvSignInCount, mineTvUserName, mineViewPager, view);
    }
    // Reports the full resource name, e.g. com.dalrafen.kitchendiary:id/mine_tabLayout, rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without mine_tabLayout fails with "Missing required view with ID:
    // com.dalrafen.kitchendiary:id/mine_tabLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
