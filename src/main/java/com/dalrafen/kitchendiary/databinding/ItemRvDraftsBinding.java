/*
 * Wraps one drafts list row, whose root is a ConstraintLayout, and keeps typed references to its
 * five child views so callers need not look them up again. Both inflate overloads read the layout
 * item_rv_drafts and pass its root to bind. bind finds each child by id in a fixed order and
 * builds the instance only when all five are present; otherwise it throws an exception naming the
 * first absent id. All references are final and set once in the private constructor.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRvDraftsBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout. getRoot returns it so
   * the caller can place the row in a list or a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView draftsItemTextViewMark;

  @NonNull
  public final ShapeableImageView itemDraftImgCover;

  @NonNull
  public final TextView itemDraftTvDelete;

  @NonNull
  public final TextView itemDraftTvName;

  @NonNull
  public final TextView itemDraftTvTime;

  private ItemRvDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView draftsItemTextViewMark, @NonNull ShapeableImageView itemDraftImgCover,
      @NonNull TextView itemDraftTvDelete, @NonNull TextView itemDraftTvName,
      @NonNull TextView itemDraftTvTime) {
    this.rootView = rootView;
    this.draftsItemTextViewMark = draftsItemTextViewMark;
    this.itemDraftImgCover = itemDraftImgCover;
    this.itemDraftTvDelete = itemDraftTvDelete;
    this.itemDraftTvName = itemDraftTvName;
    this.itemDraftTvTime = itemDraftTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the row gets no LayoutParams from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that suit it. Attachment stays
    // false here and is done explicitly below, so root is always the row itself and never the
    // parent.
    View root = inflater.inflate(R.layout.item_rv_drafts, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvDraftsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first child that was
    // not found. For example, if item_draft_tv_delete is absent, the error reads "Missing required
    // view with ID: com.dalrafen.kitchendiary:id/item_draft_tv_delete".
    missingId: {
      id = R.id.drafts_item_textView_mark;
      TextView draftsItemTextViewMark = ViewBindings.findChildViewById(rootView, id);
      if (draftsItemTextViewMark == null) {
        break missingId;
      }

      id = R.id.item_draft_img_cover;
      ShapeableImageView itemDraftImgCover = ViewBindings.findChildViewById(rootView, id);
      if (itemDraftImgCover == null) {
        break missingId;
      }

      id = R.id.item_draft_tv_delete;
      TextView itemDraftTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDraftTvDelete == null) {
        break missingId;
      }

      id = R.id.item_draft_tv_name;
      TextView itemDraftTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemDraftTvName == null) {
        break missingId;
      }

      id = R.id.item_draft_tv_time;
      TextView itemDraftTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDraftTvTime == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ItemRvDraftsBinding((ConstraintLayout) rootView, draftsItemTextViewMark,
          itemDraftImgCover, itemDraftTvDelete, itemDraftTvName, itemDraftTvTime);
    }
    // Turns the numeric id into its full resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
