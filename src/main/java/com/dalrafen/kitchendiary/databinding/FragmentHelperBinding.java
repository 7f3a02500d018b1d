/*
 * Gives typed access to the helper layout: a SmartRefreshLayout root containing a RecyclerView,
 * three images and four text views. inflate creates the layout detached and passes its root to
 * bind. bind looks the children up by id and throws an exception naming the first one that is
 * absent. Unlike the other children, the refresh layout field is not looked up; it is the root
 * itself, so helpRefreshLayout and getRoot return the same object.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHelperBinding implements ViewBinding {
  /**
   * The root type is SmartRefreshLayout rather than a plain layout, so getRoot returns that type
   * for callers that configure refreshing.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView helpCookBookRv;

  @NonNull
  public final ImageView helpImgBrandZone;

  @NonNull
  public final ImageView helpImgCookGuide;

  @NonNull
  public final ImageView helpImgCookbookMenu;

  /**
   * This is the same instance as rootView, taken from the root in bind rather than found among the
   * children.
   */
  @NonNull
  public final SmartRefreshLayout helpRefreshLayout;

  @NonNull
  public final TextView helpTvBrandZone;

  @NonNull
  public final TextView helpTvCookGuide;

  @NonNull
  public final TextView helpTvCookbookMenu;

  @NonNull
  public final TextView helpTvRecommend;

  private FragmentHelperBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView helpCookBookRv, @NonNull ImageView helpImgBrandZone,
      @NonNull ImageView helpImgCookGuide, @NonNull ImageView helpImgCookbookMenu,
      @NonNull SmartRefreshLayout helpRefreshLayout, @NonNull TextView helpTvBrandZone,
      @NonNull TextView helpTvCookGuide, @NonNull TextView helpTvCookbookMenu,
      @NonNull TextView helpTvRecommend) {
    this.rootView = rootView;
    this.helpCookBookRv = helpCookBookRv;
    this.helpImgBrandZone = helpImgBrandZone;
    this.helpImgCookGuide = helpImgCookGuide;
    this.helpImgCookbookMenu = helpImgCookbookMenu;
    this.helpRefreshLayout = helpRefreshLayout;
    this.helpTvBrandZone = helpTvBrandZone;
    this.helpTvCookGuide = helpTvCookGuide;
    this.helpTvCookbookMenu = helpTvCookbookMenu;
    this.helpTvRecommend = helpTvRecommend;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the SmartRefreshLayout root and not the parent.
    // A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out to the exception with id still set to
    // that view.
    missingId: {
      // The list view is checked first, so a layout missing both it and a text view reports only
      // help_cookBookRv.
      id = R.id.help_cookBookRv;
      RecyclerView helpCookBookRv = ViewBindings.findChildViewById(rootView, id);
      if (helpCookBookRv == null) {
        break missingId;
      }

      id = R.id.help_img_brandZone;
      ImageView helpImgBrandZone = ViewBindings.findChildViewById(rootView, id);
      if (helpImgBrandZone == null) {
        break missingId;
      }

      id = R.id.help_img_cookGuide;
      ImageView helpImgCookGuide = ViewBindings.findChildViewById(rootView, id);
      if (helpImgCookGuide == null) {
        break missingId;
      }

      id = R.id.help_img_cookbookMenu;
      ImageView helpImgCookbookMenu = ViewBindings.findChildViewById(rootView, id);
      if (helpImgCookbookMenu == null) {
        break missingId;
      }

      // The root needs no lookup or null check. It is cast directly, which requires the layout's
      // outermost element to be a SmartRefreshLayout. Because id is left unchanged, a later
      // failure still reports its own id.
      SmartRefreshLayout helpRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.help_tv_brandZone;
      TextView helpTvBrandZone = ViewBindings.findChildViewById(rootView, id);
      if (helpTvBrandZone == null) {
        break missingId;
      }

      id = R.id.help_tv_cookGuide;
      TextView helpTvCookGuide = ViewBindings.findChildViewById(rootView, id);
      if (helpTvCookGuide == null) {
        break missingId;
      }

      id = R.id.help_tv_cookbookMenu;
      TextView helpTvCookbookMenu = ViewBindings.findChildViewById(rootView, id);
      if (helpTvCookbookMenu == null) {
        break missingId;
      }

      id = R.id.help_tv_recommend;
      TextView helpTvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (helpTvRecommend == null) {
        break missingId;
      }

      // rootView and helpRefreshLayout are passed as the same object, so both fields point at one
      // view.
      return new FragmentHelperBinding((SmartRefreshLayout) rootView, helpCookBookRv,
          helpImgBrandZone, helpImgCookGuide, helpImgCookbookMenu, helpRefreshLayout,
          helpTvBrandZone, helpTvCookGuide, helpTvCookbookMenu, helpTvRecommend);
    }
    // The id is turned into its full resource name. For example, a missing recommend label gives a
    // message ending in id/help_tv_recommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
