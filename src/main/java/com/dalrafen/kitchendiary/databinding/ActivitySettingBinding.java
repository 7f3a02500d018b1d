/*
 * Gives typed access to the settings layout: a FrameLayout root holding a FragmentContainerView.
 * inflate creates the layout and passes its root to bind. bind looks up setting_navHost and throws
 * when it is missing, so a returned binding always has both views.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

/**
 * Binds activity_setting: a FrameLayout holding the navigation host of the settings pages.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView settingNavHost;

  private ActivitySettingBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView settingNavHost) {
    this.rootView = rootView;
    this.settingNavHost = settingNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind receives the inflated root itself; attachToParent
    // adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labelled block early skips the return and reaches the exception, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.setting_navHost;
      FragmentContainerView settingNavHost = ViewBindings.findChildViewById(rootView, id);
      if (settingNavHost == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root; any other root type throws ClassCastException.
      return new ActivitySettingBinding((FrameLayout) rootView, settingNavHost);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
