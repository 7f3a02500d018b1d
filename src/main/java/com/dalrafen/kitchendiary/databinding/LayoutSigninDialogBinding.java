/*
 * Binds the dialog layout layout_signin_dialog, whose root is a ConstraintLayout, to twenty-seven
 * typed child references: eight FrameLayouts, one Button, eight ImageViews and ten TextViews.
 * Either inflate overload reads the layout and passes its root to bind. bind looks up every child
 * by id in a fixed order and calls the private constructor only after all of them are found. If
 * any child is absent, bind throws and returns nothing, so a caller never sees a partly filled
 * binding. All references are final and set once.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class LayoutSigninDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view passed to bind, after a
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout12;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final Button signBtSignin;

  @NonNull
  public final FrameLayout signFrameLayout;

  /**
   * signImg0 through signImg6 and signTvSignStateItem0 through signTvSignStateItem6 are separate
   * fields, not arrays. Code that handles them by position must map each index from 0 to 6 to its
   * field by hand.
   */
  @NonNull
  public final ImageView signImg0;

  @NonNull
  public final ImageView signImg1;

  @NonNull
  public final ImageView signImg2;

  @NonNull
  public final ImageView signImg3;

  @NonNull
  public final ImageView signImg4;

  @NonNull
  public final ImageView signImg5;

  @NonNull
  public final ImageView signImg6;

  @NonNull
  public final ImageView signImgClose;

  @NonNull
  public final TextView signTvScores;

  @NonNull
  public final TextView signTvSignDays;

  @NonNull
  public final TextView signTvSignState;

  @NonNull
  public final TextView signTvSignStateItem0;

  @NonNull
  public final TextView signTvSignStateItem1;

  @NonNull
  public final TextView signTvSignStateItem2;

  @NonNull
  public final TextView signTvSignStateItem3;

  @NonNull
  public final TextView signTvSignStateItem4;

  @NonNull
  public final TextView signTvSignStateItem5;

  @NonNull
  public final TextView signTvSignStateItem6;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null. Many neighbouring parameters share a type, such as the seven ImageViews and
   * the seven state item TextViews. Swapping two of them would compile without complaint, so this
   * order must match the argument list at the end of bind exactly.
   */
  private LayoutSigninDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout12,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3,
      @NonNull FrameLayout frameLayout4, @NonNull FrameLayout frameLayout5,
      @NonNull FrameLayout frameLayout6, @NonNull Button signBtSignin,
      @NonNull FrameLayout signFrameLayout, @NonNull ImageView signImg0,
      @NonNull ImageView signImg1, @NonNull ImageView signImg2, @NonNull ImageView signImg3,
      @NonNull ImageView signImg4, @NonNull ImageView signImg5, @NonNull ImageView signImg6,
      @NonNull ImageView signImgClose, @NonNull TextView signTvScores,
      @NonNull TextView signTvSignDays, @NonNull TextView signTvSignState,
      @NonNull TextView signTvSignStateItem0, @NonNull TextView signTvSignStateItem1,
      @NonNull TextView signTvSignStateItem2, @NonNull TextView signTvSignStateItem3,
      @NonNull TextView signTvSignStateItem4, @NonNull TextView signTvSignStateItem5,
      @NonNull TextView signTvSignStateItem6) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.frameLayout12 = frameLayout12;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.signBtSignin = signBtSignin;
    this.signFrameLayout = signFrameLayout;
    this.signImg0 = signImg0;
    this.signImg1 = signImg1;
    this.signImg2 = signImg2;
    this.signImg3 = signImg3;
    this.signImg4 = signImg4;
    this.signImg5 = signImg5;
    this.signImg6 = signImg6;
    this.signImgClose = signImgClose;
    this.signTvScores = signTvScores;
    this.signTvSignDays = signTvSignDays;
    this.signTvSignState = signTvSignState;
    this.signTvSignStateItem0 = signTvSignStateItem0;
    this.signTvSignStateItem1 = signTvSignStateItem1;
    this.signTvSignStateItem2 = signTvSignStateItem2;
    this.signTvSignStateItem3 = signTvSignStateItem3;
    this.signTvSignStateItem4 = signTvSignStateItem4;
    this.signTvSignStateItem5 = signTvSignStateItem5;
    this.signTvSignStateItem6 = signTvSignStateItem6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSigninDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog root gets no container LayoutParams and stays detached. The
    // caller then sets it as the content or adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSigninDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build LayoutParams that suit it, while attachment stays
    // false. The returned root is therefore the dialog layout itself, whatever attachToParent
    // says.
    View root = inflater.inflate(R.layout.layout_signin_dialog, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSigninDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its id before searching. When a lookup returns null, the break skips the
    // remaining steps and the constructor call, leaving id on the first child that was not found.
    // For example, if sign_img_3 is absent, the exception reads "Missing required view with ID:
    // com.dalrafen.kitchendiary:id/sign_img_3", even when later views are also missing.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The lookups follow the text order of the names, so frameLayout12 is checked before
      // frameLayout2. If both are absent, frameLayout12 is the one reported.
      id = R.id.frameLayout12;
      FrameLayout frameLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout12 == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      // The lookup result is cast to Button at this assignment. If the view with this id has
      // another class, the call fails with ClassCastException instead of the missing-id error.
      id = R.id.sign_bt_signin;
      Button signBtSignin = ViewBindings.findChildViewById(rootView, id);
      if (signBtSignin == null) {
        break missingId;
      }

      id = R.id.sign_frameLayout;
      FrameLayout signFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (signFrameLayout == null) {
        break missingId;
      }

      id = R.id.sign_img_0;
      ImageView signImg0 = ViewBindings.findChildViewById(rootView, id);
      if (signImg0 == null) {
        break missingId;
      }

      id = R.id.sign_img_1;
      ImageView signImg1 = ViewBindings.findChildViewById(rootView, id);
      if (signImg1 == null) {
        break missingId;
      }

      id = R.id.sign_img_2;
      ImageView signImg2 = ViewBindings.findChildViewById(rootView, id);
      if (signImg2 == null) {
        break missingId;
      }

      id = R.id.sign_img_3;
      ImageView signImg3 = ViewBindings.findChildViewById(rootView, id);
      if (signImg3 == null) {
        break missingId;
      }

      id = R.id.sign_img_4;
      ImageView signImg4 = ViewBindings.findChildViewById(rootView, id);
      if (signImg4 == null) {
        break missingId;
      }

      id = R.id.sign_img_5;
      ImageView signImg5 = ViewBindings.findChildViewById(rootView, id);
      if (signImg5 == null) {
        break missingId;
      }

      id = R.id.sign_img_6;
      ImageView signImg6 = ViewBindings.findChildViewById(rootView, id);
      if (signImg6 == null) {
        break missingId;
      }

      // The close image is looked up after the seven numbered images. Its absence is only reported
      // once all seven of those have been found.
      id = R.id.sign_img_close;
      ImageView signImgClose = ViewBindings.findChildViewById(rootView, id);
      if (signImgClose == null) {
        break missingId;
      }

      id = R.id.sign_tv_scores;
      TextView signTvScores = ViewBindings.findChildViewById(rootView, id);
      if (signTvScores == null) {
        break missingId;
      }

      id = R.id.sign_tv_sign_days;
      TextView signTvSignDays = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignDays == null) {
        break missingId;
      }

      id = R.id.sign_tv_sign_state;
      TextView signTvSignState = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignState == null) {
        break missingId;
      }

      // The seven state item TextViews are checked in index order from 0 to 6. A gap at any index
      // stops the lookup there.
      id = R.id.sign_tv_sign_state_item0;
      TextView signTvSignStateItem0 = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignStateItem0 == null) {
        break missingId;
      }

      id = R.id.sign_tv_sign_state_item1;
      TextView signTvSignStateItem1 = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignStateItem1 == null) {
        break missingId;
      }

      id = R.id.sign_tv_sign_state_item2;
      TextView signTvSignStateItem2 = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignStateItem2 == null) {
        break missingId;
      }

      id = R.id.sign_tv_sign_state_item3;
      TextView signTvSignStateItem3 = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignStateItem3 == null) {
        break missingId;
      }

      id = R.id.sign_tv_sign_state_item4;
      TextView signTvSignStateItem4 = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignStateItem4 == null) {
        break missingId;
      }

      id = R.id.sign_tv_sign_state_item5;
      TextView signTvSignStateItem5 = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignStateItem5 == null) {
        break missingId;
      }

      id = R.id.sign_tv_sign_state_item6;
      TextView signTvSignStateItem6 = ViewBindings.findChildViewById(rootView, id);
      if (signTvSignStateItem6 == null) {
        break missingId;
      }

      // This is reached only when all twenty-seven lookups succeeded. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutSigninDialogBinding((ConstraintLayout) rootView, frameLayout, frameLayout12,
          frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, signBtSignin,
          signFrameLayout, signImg0, signImg1, signImg2, signImg3, signImg4, signImg5, signImg6,
          signImgClose, signTvScores, signTvSignDays, signTvSignState, signTvSignStateItem0,
          signTvSignStateItem1, signTvSignStateItem2, signTvSignStateItem3, signTvSignStateItem4,
          signTvSignStateItem5, signTvSignStateItem6);
    }
    // Resolves the last id tried into its package, type and entry name so the exception shows
    // which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
