/*
 * Binds the activity_umlink layout, a LinearLayout root holding a Button and a TextView, to typed
 * fields. inflate creates the tree and passes it to bind. bind finds both children and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public final class ActivityUmlinkBinding implements ViewBinding {
  /**
   * Unlike the other bindings, this root is a LinearLayout. bind casts the passed root to that
   * class, so a root of another class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button simanButton;

  @NonNull
  public final TextView valueText;

  private ActivityUmlinkBinding(@NonNull LinearLayout rootView, @NonNull Button simanButton,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.simanButton = simanButton;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUmlinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUmlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so whether root is added depends only on attachToParent, and
    // adding it then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_umlink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUmlinkBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // The Button is looked up first, so when both ids are absent the message names siman_button.
      id = R.id.siman_button;
      Button simanButton = ViewBindings.findChildViewById(rootView, id);
      if (simanButton == null) {
        break missingId;
      }

      id = R.id.valueText;
      // valueText must resolve to a TextView or one of its subclasses, or the assignment fails
      // with a ClassCastException.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Built only after both lookups succeed, so neither field can ever be null.
      return new ActivityUmlinkBinding((LinearLayout) rootView, simanButton, valueText);
    }
    // Reached only through a break; the id from the last assignment becomes a full resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
