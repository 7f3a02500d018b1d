/*
 * Connects a PublishDiaryFragment to its inflated layout by looking up ten views by id and
 * assigning them to the fragment's fields. Three of them, the topic connect text, the recommend
 * text and the recipe link text, also get click listeners that forward to onViewClick, where the
 * fragment switches on the view id. The binding keeps its own references to those three clickable
 * views so that unbind can detach their listeners after nulling every fragment field; unbind works
 * once and throws on a repeat call.
 */
package com.dalrafen.kitchendiary.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrafen.kitchendiary.R;

/**
 * PublishDiaryFragment 布局layout视图与实体类的绑定
 */
public class PublishDiaryFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind clears it first, so a repeated unbind hits the null check and throws.
   */
  private PublishDiaryFragment target;

  /**
   * Held only so unbind can remove the click listeners, since the fragment fields pointing to the
   * same views are nulled before that.
   */
  private View viewConnect;

  private View viewRecommend;

  private View viewRecipeLink;

  @UiThread
  public PublishDiaryFragment_ViewBinding(final PublishDiaryFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and cast in a separate step, so the same
    // View instance is both stored here and given the listener.
    view = Utils.findRequiredView(source, R.id.id_tv_capture_activity_connect, "field 'idImgCaptureActivityConnect' and method 'onViewClick'");
    target.idImgCaptureActivityConnect = Utils.castView(view, R.id.id_tv_capture_activity_connect, "field 'idImgCaptureActivityConnect'", TextView.class);
    viewConnect = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_capture_activity_recommend, "field 'idTvCaptureActivityRecommend' and method 'onViewClick'");
    target.idTvCaptureActivityRecommend = Utils.castView(view, R.id.id_tv_capture_activity_recommend, "field 'idTvCaptureActivityRecommend'", TextView.class);
    viewRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without a click handler are found and cast in one step; the description string is used
    // in the error if the id is missing or the view has the wrong type.
    target.idGvCaptureActivityPictures = Utils.findRequiredViewAsType(source, R.id.id_gv_capture_activity_pictures, "field 'idGvCaptureActivityPictures'", GridView.class);
    target.listViewTopic = Utils.findRequiredViewAsType(source, R.id.id_lv_capture_activity_topics, "field 'listViewTopic'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.id_et_capture_activity_content, "field 'editText'", EditText.class);
    target.editText_link = Utils.findRequiredViewAsType(source, R.id.id_et_capture_activity_content_link, "field 'editText_link'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_id_tv_recipe_link, "field 'idIdTvRecipeLink' and method 'onViewClick'");
    target.idIdTvRecipeLink = Utils.castView(view, R.id.id_id_tv_recipe_link, "field 'idIdTvRecipeLink'", TextView.class);
    viewRecipeLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.cbIsselected_Link_recipe = Utils.findRequiredViewAsType(source, R.id.id_cb_link_recipe, "field 'cbIsselected_Link_recipe'", CheckBox.class);
    target.idLlRecipeLink = Utils.findRequiredViewAsType(source, R.id.id_ll_recipe_link, "field 'idLlRecipeLink'", LinearLayout.class);
    target.idLlKitchenDiary = Utils.findRequiredViewAsType(source, R.id.id_ll_kitchen_Diary, "field 'idLlKitchenDiary'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDiaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idImgCaptureActivityConnect = null;
    target.idTvCaptureActivityRecommend = null;
    target.idGvCaptureActivityPictures = null;
    target.listViewTopic = null;
    target.editText = null;
    target.editText_link = null;
    target.idIdTvRecipeLink = null;
    target.cbIsselected_Link_recipe = null;
    target.idLlRecipeLink = null;
    target.idLlKitchenDiary = null;

    // Detaching the listeners means the views no longer reference the anonymous listeners that
    // capture the fragment.
    viewConnect.setOnClickListener(null);
    viewConnect = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewRecipeLink.setOnClickListener(null);
    viewRecipeLink = null;
  }
}
