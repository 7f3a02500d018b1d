/*
 * Binds a RecipeTabFragment's tab strip and view pager fields to the views with those ids under a
 * source view. The constructor fails at once if either view is missing or has the wrong type.
 * unbind nulls both fields and may run only once.
 */
package com.dalrafen.kitchendiary.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;

public class RecipeTabFragment_ViewBinding implements Unbinder {
  private RecipeTabFragment target;

  @UiThread
  public RecipeTabFragment_ViewBinding(RecipeTabFragment target, View source) {
    this.target = target;

    target.idFragmentRecipetabSlidingTabs = Utils.findRequiredViewAsType(source, R.id.id_fragment_recipetab_sliding_tabs, "field 'idFragmentRecipetabSlidingTabs'", TabLayout.class);
    target.idFragmentRecipetabViewpager = Utils.findRequiredViewAsType(source, R.id.id_fragment_recipetab_viewpager, "field 'idFragmentRecipetabViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeTabFragment target = this.target;
    // The target field doubles as the bound flag, so clearing it before the fields makes a repeat
    // unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idFragmentRecipetabSlidingTabs = null;
    target.idFragmentRecipetabViewpager = null;
  }
}
