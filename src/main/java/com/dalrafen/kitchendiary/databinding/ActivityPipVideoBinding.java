/*
 * Binds the activity_pip_video layout: a video player view from the GSYVideoPlayer library and an
 * ImageView, under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind
 * checks the player first and then the image, and throws a NullPointerException naming the first
 * one it cannot find.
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
public final class ActivityPipVideoBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Typed as StandardGSYVideoPlayer, so the view under pip_gsy_player must be that class or a
   * subclass of it. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer pipGsyPlayer;

  @NonNull
  public final android.widget.ImageView pipImgScreenChange;

  private ActivityPipVideoBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer pipGsyPlayer,
      @NonNull android.widget.ImageView pipImgScreenChange) {
    this.rootView = rootView;
    this.pipGsyPlayer = pipGsyPlayer;
    this.pipImgScreenChange = pipImgScreenChange;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when one is given, only supplies layout params during inflation. Attaching
    // happens below, and only when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pip_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // Because the player is checked first, a layout missing both views reports pip_gsy_player.
      id = R.id.pip_gsy_player;
      com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer pipGsyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pipGsyPlayer == null) {
        break missingId;
      }

      id = R.id.pip_img_screenChange;
      // Reached only when the player was found, so a missing pip_img_screenChange is the only
      // failure this lookup can report.
      android.widget.ImageView pipImgScreenChange = ViewBindings.findChildViewById(rootView, id);
      if (pipImgScreenChange == null) {
        break missingId;
      }

      // Both views are non-null at this point. The root cast throws if activity_pip_video's top
      // view is not a ConstraintLayout.
      return new ActivityPipVideoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          pipGsyPlayer, pipImgScreenChange);
    }
    // Runs only when a lookup broke out of the block; the id from the last assignment is named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
