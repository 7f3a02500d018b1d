/*
 * Binds the fragment_my_tag layout, a ConstraintLayout holding a button, a back image, a top line,
 * three text views and twelve tag_imageView images. Both inflate overloads share one inflation
 * step and hand the root to bind. bind looks up all eighteen ids in a fixed sequence and builds
 * the binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * id that failed.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class FragmentMyTagBinding implements ViewBinding {
  /**
   * Returned by getRoot() as a ConstraintLayout. Unlike the other fields, it is cast from the root
   * rather than looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button myTagBtCreate;

  @NonNull
  public final ImageView myTagImgBack;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View myTagTopLine;

  @NonNull
  public final TextView myTagTvHint;

  @NonNull
  public final TextView myTagTvLeastOne;

  @NonNull
  public final TextView myTagTvTitle;

  /**
   * The twelve image fields are ordered by name as text (tag_imageView, 1, 10, 11, 2 to 9), not by
   * number. The constructor parameters and bind's lookups follow the same order.
   */
  @NonNull
  public final ImageView tagImageView;

  @NonNull
  public final ImageView tagImageView1;

  @NonNull
  public final ImageView tagImageView10;

  @NonNull
  public final ImageView tagImageView11;

  @NonNull
  public final ImageView tagImageView2;

  @NonNull
  public final ImageView tagImageView3;

  @NonNull
  public final ImageView tagImageView4;

  @NonNull
  public final ImageView tagImageView5;

  @NonNull
  public final ImageView tagImageView6;

  @NonNull
  public final ImageView tagImageView7;

  @NonNull
  public final ImageView tagImageView8;

  @NonNull
  public final ImageView tagImageView9;

  /**
   * Private, so every instance comes from bind with all eighteen views checked for null. The long
   * positional argument list must stay in step with the call in bind, since most adjacent
   * parameters share a type and a swap would still compile.
   */
  private FragmentMyTagBinding(@NonNull ConstraintLayout rootView, @NonNull Button myTagBtCreate,
      @NonNull ImageView myTagImgBack, @NonNull View myTagTopLine, @NonNull TextView myTagTvHint,
      @NonNull TextView myTagTvLeastOne, @NonNull TextView myTagTvTitle,
      @NonNull ImageView tagImageView, @NonNull ImageView tagImageView1,
      @NonNull ImageView tagImageView10, @NonNull ImageView tagImageView11,
      @NonNull ImageView tagImageView2, @NonNull ImageView tagImageView3,
      @NonNull ImageView tagImageView4, @NonNull ImageView tagImageView5,
      @NonNull ImageView tagImageView6, @NonNull ImageView tagImageView7,
      @NonNull ImageView tagImageView8, @NonNull ImageView tagImageView9) {
    this.rootView = rootView;
    this.myTagBtCreate = myTagBtCreate;
    this.myTagImgBack = myTagImgBack;
    this.myTagTopLine = myTagTopLine;
    this.myTagTvHint = myTagTvHint;
    this.myTagTvLeastOne = myTagTvLeastOne;
    this.myTagTvTitle = myTagTvTitle;
    this.tagImageView = tagImageView;
    this.tagImageView1 = tagImageView1;
    this.tagImageView10 = tagImageView10;
    this.tagImageView11 = tagImageView11;
    this.tagImageView2 = tagImageView2;
    this.tagImageView3 = tagImageView3;
    this.tagImageView4 = tagImageView4;
    this.tagImageView5 = tagImageView5;
    this.tagImageView6 = tagImageView6;
    this.tagImageView7 = tagImageView7;
    this.tagImageView8 = tagImageView8;
    this.tagImageView9 = tagImageView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; attaching is left to the flag below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_my_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id on the view that was
    // not found. Views after the first miss are never looked up.
    missingId: {
      id = R.id.myTag_bt_create;
      Button myTagBtCreate = ViewBindings.findChildViewById(rootView, id);
      if (myTagBtCreate == null) {
        break missingId;
      }

      id = R.id.myTag_img_back;
      ImageView myTagImgBack = ViewBindings.findChildViewById(rootView, id);
      if (myTagImgBack == null) {
        break missingId;
      }

      id = R.id.myTag_top_line;
      View myTagTopLine = ViewBindings.findChildViewById(rootView, id);
      if (myTagTopLine == null) {
        break missingId;
      }

      id = R.id.myTag_tv_hint;
      TextView myTagTvHint = ViewBindings.findChildViewById(rootView, id);
      if (myTagTvHint == null) {
        break missingId;
      }

      id = R.id.myTag_tv_leastOne;
      TextView myTagTvLeastOne = ViewBindings.findChildViewById(rootView, id);
      if (myTagTvLeastOne == null) {
        break missingId;
      }

      id = R.id.myTag_tv_title;
      TextView myTagTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTagTvTitle == null) {
        break missingId;
      }

      id = R.id.tag_imageView;
      ImageView tagImageView = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView == null) {
        break missingId;
      }

      id = R.id.tag_imageView1;
      ImageView tagImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView1 == null) {
        break missingId;
      }

      // Checked right after tag_imageView1 and before tag_imageView2. If both tag_imageView2 and
      // tag_imageView10 are missing, the exception therefore names tag_imageView10.
      id = R.id.tag_imageView10;
      ImageView tagImageView10 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView10 == null) {
        break missingId;
      }

      id = R.id.tag_imageView11;
      ImageView tagImageView11 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView11 == null) {
        break missingId;
      }

      id = R.id.tag_imageView2;
      ImageView tagImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView2 == null) {
        break missingId;
      }

      id = R.id.tag_imageView3;
      ImageView tagImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView3 == null) {
        break missingId;
      }

      id = R.id.tag_imageView4;
      ImageView tagImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView4 == null) {
        break missingId;
      }

      id = R.id.tag_imageView5;
      ImageView tagImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView5 == null) {
        break missingId;
      }

      id = R.id.tag_imageView6;
      ImageView tagImageView6 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView6 == null) {
        break missingId;
      }

      id = R.id.tag_imageView7;
      ImageView tagImageView7 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView7 == null) {
        break missingId;
      }

      id = R.id.tag_imageView8;
      ImageView tagImageView8 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView8 == null) {
        break missingId;
      }

      id = R.id.tag_imageView9;
      ImageView tagImageView9 = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView9 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMyTagBinding((ConstraintLayout) rootView, myTagBtCreate, myTagImgBack,
          myTagTopLine, myTagTvHint, myTagTvLeastOne, myTagTvTitle, tagImageView, tagImageView1,
          tagImageView10, tagImageView11, tagImageView2, tagImageView3, tagImageView4, tagImageView5,
          tagImageView6, tagImageView7, tagImageView8, tagImageView9);
    }
    // Turns the integer id into its resource name, e.g.
    // com.dalrafen.kitchendiary:id/tag_imageView5, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
