/*
 * Gives typed access to the splash layout's three views: the ad image, the hint text over it and
 * the skip text, all under a FrameLayout root. inflate creates the layout and hands its root to
 * bind. bind looks the views up one after another and returns a binding only when all three are
 * found. Otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

/**
 * Holds the views of activity_splash: the ad image, the tap-to-open hint over it and the skip
 * countdown.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView splashImgAd;

  @NonNull
  public final TextView splashLottieJump;

  @NonNull
  public final TextView splashTvSkip;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashImgAd,
      @NonNull TextView splashLottieJump, @NonNull TextView splashTvSkip) {
    this.rootView = rootView;
    this.splashImgAd = splashImgAd;
    this.splashLottieJump = splashLottieJump;
    this.splashTvSkip = splashTvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own root; attachToParent then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: ad image, hint text, skip text. The first one missing
    // leaves the block with id still set to it.
    missingId: {
      id = R.id.splash_img_ad;
      ImageView splashImgAd = ViewBindings.findChildViewById(rootView, id);
      if (splashImgAd == null) {
        break missingId;
      }

      id = R.id.splash_lottie_jump;
      TextView splashLottieJump = ViewBindings.findChildViewById(rootView, id);
      if (splashLottieJump == null) {
        break missingId;
      }

      // If only splash_tv_skip is missing, the first two lookups pass and the exception names
      // splash_tv_skip.
      id = R.id.splash_tv_skip;
      TextView splashTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (splashTvSkip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, splashImgAd, splashLottieJump,
          splashTvSkip);
    }
    // Only reached by leaving the block early; the message carries the full resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
