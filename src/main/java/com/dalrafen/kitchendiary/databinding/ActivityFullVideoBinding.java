/*
 * Gives typed access to the views of the full-video layout: a FrameLayout root and one
 * StandardGSYVideoPlayer. inflate creates the layout and hands its root to bind, which finds the
 * player by id. bind fails with an exception naming the missing id when the player is absent.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binds R.layout.activity_full_video: one player filling the screen.
 */
public final class ActivityFullVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StandardGSYVideoPlayer fullGsyPlayer;

  private ActivityFullVideoBinding(@NonNull FrameLayout rootView,
      @NonNull StandardGSYVideoPlayer fullGsyPlayer) {
    this.rootView = rootView;
    this.fullGsyPlayer = fullGsyPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root; attachToParent is
    // then done by addView, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullVideoBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before the lookup, so when the block is left early the message below names the
    // view that was missing.
    missingId: {
      id = R.id.full_gsy_player;
      StandardGSYVideoPlayer fullGsyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fullGsyPlayer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityFullVideoBinding((FrameLayout) rootView, fullGsyPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
