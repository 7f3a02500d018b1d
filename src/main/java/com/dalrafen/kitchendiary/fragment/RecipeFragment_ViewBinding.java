/*
 * Connects RecipeFragment's annotated view fields and its query click handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks each view up by id and assigns
 * it to the fragment. unbind clears every field and detaches the click listener, so the fragment
 * no longer holds the views.
 */
package com.dalrafen.kitchendiary.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.view.WhewView;

public class RecipeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks bindings already released.
   */
  private RecipeFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View queryView;

  @UiThread
  public RecipeFragment_ViewBinding(RecipeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife throws if the id is missing or the view has another
    // type, and the quoted text names the field in the message.
    target.voice_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_voice_tip, "field 'voice_tip'", TextView.class);
    target.idTvRecipeFragmentAdvice = Utils.findRequiredViewAsType(source, R.id.id_tv_recipe_fragment_advice, "field 'idTvRecipeFragmentAdvice'", TextView.class);
    target.idTvRecipeFragmentFood = Utils.findRequiredViewAsType(source, R.id.id_tv_recipe_fragment_advice_food, "field 'idTvRecipeFragmentFood'", TextView.class);
    target.idEtRecipeFragmentInput = Utils.findRequiredViewAsType(source, R.id.id_et_recipe_fragment_input, "field 'idEtRecipeFragmentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_recipe_fragment_query, "field 'idTvRecipeFragmentQuery' and method 'onViewClick'");
    target.idTvRecipeFragmentQuery = Utils.castView(view, R.id.id_tv_recipe_fragment_query, "field 'idTvRecipeFragmentQuery'", TextView.class);
    queryView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.idImgRecipeFragmentMic = Utils.findRequiredViewAsType(source, R.id.id_img_recipe_fragment_mic, "field 'idImgRecipeFragmentMic'", ImageView.class);
    target.shader = Utils.findRequiredViewAsType(source, R.id.id_wv_shade, "field 'shader'", WhewView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice_tip = null;
    target.idTvRecipeFragmentAdvice = null;
    target.idTvRecipeFragmentFood = null;
    target.idEtRecipeFragmentInput = null;
    target.idTvRecipeFragmentQuery = null;
    target.idImgRecipeFragmentMic = null;
    target.shader = null;

    queryView.setOnClickListener(null);
    queryView = null;
  }
}
