/*
 * Binds the activity_phone_forget_pwactivity layout, whose only required child is a
 * FragmentContainerView, inside a ConstraintLayout root. inflate creates the tree and passes it to
 * bind. bind either returns a complete binding or throws a NullPointerException naming the missing
 * id.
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
public final class ActivityPhoneForgetPwactivityBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The container that hosts fragments for this screen. bind guarantees it is present, so callers
   * can use it without a null check.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainerView;

  private ActivityPhoneForgetPwactivityBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.fragment.app.FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneForgetPwactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneForgetPwactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the add below stays under attachToParent's control. A true
    // attachToParent with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.activity_phone_forget_pwactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneForgetPwactivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // This is the only lookup, so any failure always reports fragmentContainerView.
      id = R.id.fragmentContainerView;
      androidx.fragment.app.FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ActivityPhoneForgetPwactivityBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          fragmentContainerView);
    }
    // Reached only through the break above; the id is converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
