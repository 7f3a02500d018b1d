/*
 * Wraps the fragment_mine_diary layout: a FrameLayout root holding one RecyclerView. Both inflate
 * overloads run one inflation step and then bind, which finds the list by id and throws a
 * NullPointerException naming the id if it is absent.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class FragmentMineDiaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mineDiaryRv;

  private FragmentMineDiaryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mineDiaryRv) {
    this.rootView = rootView;
    this.mineDiaryRv = mineDiaryRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets that parent's layout params.
    // A true flag with a null parent makes addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineDiaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only hold mine_diary_rv when the break is taken, so the message
    // below always names that view.
    missingId: {
      id = R.id.mine_diary_rv;
      RecyclerView mineDiaryRv = ViewBindings.findChildViewById(rootView, id);
      if (mineDiaryRv == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing list is reported before a wrong root
      // type, which throws ClassCastException.
      return new FragmentMineDiaryBinding((FrameLayout) rootView, mineDiaryRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
