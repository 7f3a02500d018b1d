/*
 * Binds the layout R.layout.fragment_about_kitchen_diary to typed fields. inflate builds the view
 * tree and hands its root to bind, which looks up twelve children by id and stores them with the
 * ConstraintLayout root. The views are an EditText, two ImageViews, seven TextViews and two plain
 * Views. Every lookup is required: the first miss stops bind and throws a NullPointerException
 * naming that id, and the later ids are not checked. The fields are final and public, so callers
 * read the views directly.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class FragmentAboutKitchenDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the EditText is bound; this class neither reads nor sets its text.
   */
  @NonNull
  public final EditText aboutKDEtOpenid;

  @NonNull
  public final ImageView aboutKDImgBack;

  @NonNull
  public final ImageView aboutKDImgLogo;

  /**
   * Typed as plain View, like view2, so a widget of any class with this id passes the lookup and
   * no cast can fail on it.
   */
  @NonNull
  public final View aboutKDTopLine;

  @NonNull
  public final TextView aboutKDTvAboutUs;

  @NonNull
  public final TextView aboutKDTvCompany;

  @NonNull
  public final TextView aboutKDTvDate;

  @NonNull
  public final TextView aboutKDTvPrivateProtocol;

  @NonNull
  public final TextView aboutKDTvTitle;

  @NonNull
  public final TextView aboutKDTvUserProtocol;

  @NonNull
  public final TextView aboutKDTvVersion;

  @NonNull
  public final View view2;

  /**
   * Private, so only bind creates instances. Because eight parameters share the type TextView,
   * swapping two arguments in bind's call would still compile but would put the wrong views in the
   * fields.
   */
  private FragmentAboutKitchenDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText aboutKDEtOpenid, @NonNull ImageView aboutKDImgBack,
      @NonNull ImageView aboutKDImgLogo, @NonNull View aboutKDTopLine,
      @NonNull TextView aboutKDTvAboutUs, @NonNull TextView aboutKDTvCompany,
      @NonNull TextView aboutKDTvDate, @NonNull TextView aboutKDTvPrivateProtocol,
      @NonNull TextView aboutKDTvTitle, @NonNull TextView aboutKDTvUserProtocol,
      @NonNull TextView aboutKDTvVersion, @NonNull View view2) {
    this.rootView = rootView;
    this.aboutKDEtOpenid = aboutKDEtOpenid;
    this.aboutKDImgBack = aboutKDImgBack;
    this.aboutKDImgLogo = aboutKDImgLogo;
    this.aboutKDTopLine = aboutKDTopLine;
    this.aboutKDTvAboutUs = aboutKDTvAboutUs;
    this.aboutKDTvCompany = aboutKDTvCompany;
    this.aboutKDTvDate = aboutKDTvDate;
    this.aboutKDTvPrivateProtocol = aboutKDTvPrivateProtocol;
    this.aboutKDTvTitle = aboutKDTvTitle;
    this.aboutKDTvUserProtocol = aboutKDTvUserProtocol;
    this.aboutKDTvVersion = aboutKDTvVersion;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutKitchenDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutKitchenDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while leaving the
    // add to the next step.
    View root = inflater.inflate(R.layout.fragment_about_kitchen_diary, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; the one-argument
    // overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutKitchenDiaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in the order of their id names. For example, if both aboutKD_tv_date and
      // view2 are missing, the error names aboutKD_tv_date, because its check comes first.
      id = R.id.aboutKD_et_openid;
      EditText aboutKDEtOpenid = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDEtOpenid == null) {
        break missingId;
      }

      id = R.id.aboutKD_img_back;
      ImageView aboutKDImgBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDImgBack == null) {
        break missingId;
      }

      id = R.id.aboutKD_img_logo;
      ImageView aboutKDImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDImgLogo == null) {
        break missingId;
      }

      id = R.id.aboutKD_top_line;
      View aboutKDTopLine = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDTopLine == null) {
        break missingId;
      }

      id = R.id.aboutKD_tv_aboutUs;
      TextView aboutKDTvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDTvAboutUs == null) {
        break missingId;
      }

      id = R.id.aboutKD_tv_company;
      TextView aboutKDTvCompany = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDTvCompany == null) {
        break missingId;
      }

      id = R.id.aboutKD_tv_date;
      TextView aboutKDTvDate = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDTvDate == null) {
        break missingId;
      }

      id = R.id.aboutKD_tv_privateProtocol;
      TextView aboutKDTvPrivateProtocol = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDTvPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.aboutKD_tv_title;
      TextView aboutKDTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDTvTitle == null) {
        break missingId;
      }

      id = R.id.aboutKD_tv_userProtocol;
      TextView aboutKDTvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDTvUserProtocol == null) {
        break missingId;
      }

      id = R.id.aboutKD_tv_version;
      TextView aboutKDTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutKDTvVersion == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException. The argument
      // order here must match the constructor's parameter order.
      return new FragmentAboutKitchenDiaryBinding((ConstraintLayout) rootView, aboutKDEtOpenid,
          aboutKDImgBack, aboutKDImgLogo, aboutKDTopLine, aboutKDTvAboutUs, aboutKDTvCompany,
          aboutKDTvDate, aboutKDTvPrivateProtocol, aboutKDTvTitle, aboutKDTvUserProtocol,
          aboutKDTvVersion, view2);
    }
    // Reached only through a break, so id holds the failed lookup's id, which getResourceName
    // renders as "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
