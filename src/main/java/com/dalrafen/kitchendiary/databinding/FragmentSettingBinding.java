/*
 * Holds typed references to fifteen views of the fragment_setting layout: twelve TextViews, one
 * ImageView and two plain Views, under a ConstraintLayout root. Both inflate overloads inflate
 * that layout and pass the root to bind, the only path to an instance. bind checks the fifteen ids
 * one after another and stops at the first one that is not found. If every lookup succeeds, it
 * builds the holder; otherwise it throws a NullPointerException carrying that id's resource name.
 * After construction the fields are final and refer to the same views for the holder's lifetime,
 * and getRoot returns the top-level ConstraintLayout.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

/**
 * POJO class with all the views in the layout.
 */
@SuppressWarnings("all")
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Private root, handed out only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingClearCache;

  @NonNull
  public final ImageView settingImgBack;

  /**
   * Typed as plain View, like settingTopLine, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View settingLine1;

  @NonNull
  public final View settingTopLine;

  @NonNull
  public final TextView settingTvAboutKD;

  @NonNull
  public final TextView settingTvCacheSize;

  @NonNull
  public final TextView settingTvHelpAndFeedBack;

  @NonNull
  public final TextView settingTvLogin;

  @NonNull
  public final TextView settingTvLogout;

  @NonNull
  public final TextView settingTvMyData;

  @NonNull
  public final TextView settingTvMyTag;

  @NonNull
  public final TextView settingTvNotification;

  @NonNull
  public final TextView settingTvTitle;

  @NonNull
  public final TextView settingTvUpdateCheck;

  @NonNull
  public final TextView settingTvVersion;

  /**
   * Called only from bind, with arguments in this exact order. Twelve parameters are TextViews and
   * two are plain Views, so reordering either the call or this list still compiles but stores
   * views in the wrong fields.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingClearCache, @NonNull ImageView settingImgBack,
      @NonNull View settingLine1, @NonNull View settingTopLine, @NonNull TextView settingTvAboutKD,
      @NonNull TextView settingTvCacheSize, @NonNull TextView settingTvHelpAndFeedBack,
      @NonNull TextView settingTvLogin, @NonNull TextView settingTvLogout,
      @NonNull TextView settingTvMyData, @NonNull TextView settingTvMyTag,
      @NonNull TextView settingTvNotification, @NonNull TextView settingTvTitle,
      @NonNull TextView settingTvUpdateCheck, @NonNull TextView settingTvVersion) {
    this.rootView = rootView;
    this.settingClearCache = settingClearCache;
    this.settingImgBack = settingImgBack;
    this.settingLine1 = settingLine1;
    this.settingTopLine = settingTopLine;
    this.settingTvAboutKD = settingTvAboutKD;
    this.settingTvCacheSize = settingTvCacheSize;
    this.settingTvHelpAndFeedBack = settingTvHelpAndFeedBack;
    this.settingTvLogin = settingTvLogin;
    this.settingTvLogout = settingTvLogout;
    this.settingTvMyData = settingTvMyData;
    this.settingTvMyTag = settingTvMyTag;
    this.settingTvNotification = settingTvNotification;
    this.settingTvTitle = settingTvTitle;
    this.settingTvUpdateCheck = settingTvUpdateCheck;
    this.settingTvVersion = settingTvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root carries no parent-derived layout params
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params, and addView below
    // does the attaching, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in this fixed order and the first failure ends the block, so only one id is
    // ever reported; if both setting_tv_login and setting_tv_version are absent, the message names
    // setting_tv_login because it is checked earlier.
    missingId: {
      id = R.id.setting_clearCache;
      TextView settingClearCache = ViewBindings.findChildViewById(rootView, id);
      if (settingClearCache == null) {
        break missingId;
      }

      id = R.id.setting_img_back;
      ImageView settingImgBack = ViewBindings.findChildViewById(rootView, id);
      if (settingImgBack == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class carrying this id satisfies the check.
      id = R.id.setting_line_1;
      View settingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (settingLine1 == null) {
        break missingId;
      }

      id = R.id.setting_top_line;
      View settingTopLine = ViewBindings.findChildViewById(rootView, id);
      if (settingTopLine == null) {
        break missingId;
      }

      id = R.id.setting_tv_aboutKD;
      TextView settingTvAboutKD = ViewBindings.findChildViewById(rootView, id);
      if (settingTvAboutKD == null) {
        break missingId;
      }

      id = R.id.setting_tv_cacheSize;
      TextView settingTvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (settingTvCacheSize == null) {
        break missingId;
      }

      id = R.id.setting_tv_helpAndFeedBack;
      TextView settingTvHelpAndFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (settingTvHelpAndFeedBack == null) {
        break missingId;
      }

      id = R.id.setting_tv_login;
      TextView settingTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (settingTvLogin == null) {
        break missingId;
      }

      id = R.id.setting_tv_logout;
      TextView settingTvLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingTvLogout == null) {
        break missingId;
      }

      id = R.id.setting_tv_myData;
      TextView settingTvMyData = ViewBindings.findChildViewById(rootView, id);
      if (settingTvMyData == null) {
        break missingId;
      }

      id = R.id.setting_tv_myTag;
      TextView settingTvMyTag = ViewBindings.findChildViewById(rootView, id);
      if (settingTvMyTag == null) {
        break missingId;
      }

      id = R.id.setting_tv_notification;
      TextView settingTvNotification = ViewBindings.findChildViewById(rootView, id);
      if (settingTvNotification == null) {
        break missingId;
      }

      id = R.id.setting_tv_title;
      TextView settingTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTvTitle == null) {
        break missingId;
      }

      id = R.id.setting_tv_updateCheck;
      TextView settingTvUpdateCheck = ViewBindings.findChildViewById(rootView, id);
      if (settingTvUpdateCheck == null) {
        break missingId;
      }

      id = R.id.setting_tv_version;
      TextView settingTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingTvVersion == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, settingClearCache,
          settingImgBack, settingLine1, settingTopLine, settingTvAboutKD, settingTvCacheSize,
          settingTvHelpAndFeedBack, settingTvLogin, settingTvLogout, settingTvMyData, settingTvMyTag,
          settingTvNotification, settingTvTitle, settingTvUpdateCheck, settingTvVersion);
    }
    // Converts the failing id to its resource name so the exception message identifies the missing
    // entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
