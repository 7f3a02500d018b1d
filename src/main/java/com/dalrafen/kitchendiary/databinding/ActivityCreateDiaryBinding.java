/*
 * Binds the diary-creation screen's layout to seventeen typed view fields plus its
 * ConstraintLayout root. Callers use either inflate overload to build the tree, or call bind
 * directly on a tree that already exists. bind resolves each child by id in declaration order and
 * passes all of them to the private constructor in one call. If any child is absent, no instance
 * is made and a NullPointerException carries that view's resource name. Both inflate overloads end
 * in bind, so a layout that lacks any of these ids cannot produce a binding at all.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.skydoves.progressview.ProgressView;

public final class ActivityCreateDiaryBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which satisfies the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cdBtPush;

  @NonNull
  public final EditText cdEtContent;

  @NonNull
  public final EditText cdEtRecommend;

  @NonNull
  public final ImageView cdImgBack;

  @NonNull
  public final ImageView cdImgClock;

  @NonNull
  public final ImageView cdImgRecommend;

  @NonNull
  public final ImageView cdImgTopic;

  /**
   * ProgressView comes from an outside library, so the layout must declare this id with that same
   * view class for the lookup in bind to succeed.
   */
  @NonNull
  public final ProgressView cdPbUpload;

  @NonNull
  public final RecyclerView cdRvPicture;

  @NonNull
  public final RecyclerView cdRvTopic;

  @NonNull
  public final View cdTopLine;

  @NonNull
  public final TextView cdTvClockDay;

  @NonNull
  public final TextView cdTvClockRule;

  @NonNull
  public final TextView cdTvRecommend;

  @NonNull
  public final TextView cdTvSeeTopic;

  @NonNull
  public final TextView cdTvTitle;

  @NonNull
  public final TextView cdTvTopicHint;

  /**
   * Several parameters share a type: four ImageViews, six TextViews, two EditTexts and two
   * RecyclerViews. Swapping two arguments of the same type still compiles but binds a field to the
   * wrong view, so the call in bind must keep the parameter order exactly.
   */
  private ActivityCreateDiaryBinding(@NonNull ConstraintLayout rootView, @NonNull Button cdBtPush,
      @NonNull EditText cdEtContent, @NonNull EditText cdEtRecommend, @NonNull ImageView cdImgBack,
      @NonNull ImageView cdImgClock, @NonNull ImageView cdImgRecommend,
      @NonNull ImageView cdImgTopic, @NonNull ProgressView cdPbUpload,
      @NonNull RecyclerView cdRvPicture, @NonNull RecyclerView cdRvTopic, @NonNull View cdTopLine,
      @NonNull TextView cdTvClockDay, @NonNull TextView cdTvClockRule,
      @NonNull TextView cdTvRecommend, @NonNull TextView cdTvSeeTopic, @NonNull TextView cdTvTitle,
      @NonNull TextView cdTvTopicHint) {
    this.rootView = rootView;
    this.cdBtPush = cdBtPush;
    this.cdEtContent = cdEtContent;
    this.cdEtRecommend = cdEtRecommend;
    this.cdImgBack = cdImgBack;
    this.cdImgClock = cdImgClock;
    this.cdImgRecommend = cdImgRecommend;
    this.cdImgTopic = cdImgTopic;
    this.cdPbUpload = cdPbUpload;
    this.cdRvPicture = cdRvPicture;
    this.cdRvTopic = cdRvTopic;
    this.cdTopLine = cdTopLine;
    this.cdTvClockDay = cdTvClockDay;
    this.cdTvClockRule = cdTvClockRule;
    this.cdTvRecommend = cdTvRecommend;
    this.cdTvSeeTopic = cdTvSeeTopic;
    this.cdTvTitle = cdTvTitle;
    this.cdTvTopicHint = cdTvTopicHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built detached, with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's own root. Attaching is done
    // by hand afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateDiaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, skipping the
    // constructor call. Because id is reassigned just before each search, it always holds the id
    // that failed. For example, if the first two views exist but cd_et_recommend is missing, the
    // third step breaks with id set to cd_et_recommend.
    missingId: {
      id = R.id.cd_bt_push;
      Button cdBtPush = ViewBindings.findChildViewById(rootView, id);
      if (cdBtPush == null) {
        break missingId;
      }

      id = R.id.cd_et_content;
      EditText cdEtContent = ViewBindings.findChildViewById(rootView, id);
      if (cdEtContent == null) {
        break missingId;
      }

      id = R.id.cd_et_recommend;
      EditText cdEtRecommend = ViewBindings.findChildViewById(rootView, id);
      if (cdEtRecommend == null) {
        break missingId;
      }

      id = R.id.cd_img_back;
      ImageView cdImgBack = ViewBindings.findChildViewById(rootView, id);
      if (cdImgBack == null) {
        break missingId;
      }

      id = R.id.cd_img_clock;
      ImageView cdImgClock = ViewBindings.findChildViewById(rootView, id);
      if (cdImgClock == null) {
        break missingId;
      }

      id = R.id.cd_img_recommend;
      ImageView cdImgRecommend = ViewBindings.findChildViewById(rootView, id);
      if (cdImgRecommend == null) {
        break missingId;
      }

      id = R.id.cd_img_topic;
      ImageView cdImgTopic = ViewBindings.findChildViewById(rootView, id);
      if (cdImgTopic == null) {
        break missingId;
      }

      id = R.id.cd_pb_upload;
      // findChildViewById is generic, so the declared type of this local decides the cast. If a
      // view under this id has some other class, assigning it raises ClassCastException rather
      // than returning null.
      ProgressView cdPbUpload = ViewBindings.findChildViewById(rootView, id);
      if (cdPbUpload == null) {
        break missingId;
      }

      id = R.id.cd_rv_picture;
      RecyclerView cdRvPicture = ViewBindings.findChildViewById(rootView, id);
      if (cdRvPicture == null) {
        break missingId;
      }

      id = R.id.cd_rv_topic;
      RecyclerView cdRvTopic = ViewBindings.findChildViewById(rootView, id);
      if (cdRvTopic == null) {
        break missingId;
      }

      id = R.id.cd_top_line;
      // Declared as a plain View, so any view class in the layout with this id satisfies the
      // lookup.
      View cdTopLine = ViewBindings.findChildViewById(rootView, id);
      if (cdTopLine == null) {
        break missingId;
      }

      id = R.id.cd_tv_clockDay;
      TextView cdTvClockDay = ViewBindings.findChildViewById(rootView, id);
      if (cdTvClockDay == null) {
        break missingId;
      }

      id = R.id.cd_tv_clockRule;
      TextView cdTvClockRule = ViewBindings.findChildViewById(rootView, id);
      if (cdTvClockRule == null) {
        break missingId;
      }

      id = R.id.cd_tv_recommend;
      TextView cdTvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (cdTvRecommend == null) {
        break missingId;
      }

      id = R.id.cd_tv_see_topic;
      TextView cdTvSeeTopic = ViewBindings.findChildViewById(rootView, id);
      if (cdTvSeeTopic == null) {
        break missingId;
      }

      id = R.id.cd_tv_title;
      TextView cdTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cdTvTitle == null) {
        break missingId;
      }

      id = R.id.cd_tv_topicHint;
      TextView cdTvTopicHint = ViewBindings.findChildViewById(rootView, id);
      if (cdTvTopicHint == null) {
        break missingId;
      }

      // This line is reached only after all seventeen lookups have returned non-null. The cast
      // requires the layout's root to be a ConstraintLayout.
      return new ActivityCreateDiaryBinding((ConstraintLayout) rootView, cdBtPush, cdEtContent,
          cdEtRecommend, cdImgBack, cdImgClock, cdImgRecommend, cdImgTopic, cdPbUpload, cdRvPicture,
          cdRvTopic, cdTopLine, cdTvClockDay, cdTvClockRule, cdTvRecommend, cdTvSeeTopic, cdTvTitle,
          cdTvTopicHint);
    }
    // getResourceName converts the failing int id into its full resource name, and concat appends
    // it to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
