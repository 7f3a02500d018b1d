/*
 * Binds the layout R.layout.dialog_steam_oven_mode to typed fields. inflate creates the view tree
 * and hands its root to bind, which finds a close TextView, a RecyclerView and textView12 under
 * that root and wraps them with the ConstraintLayout root. The lookups run in a fixed order and
 * stop at the first miss, so a layout lacking several of these views reports only the first one.
 */
package com.dalrafen.kitchendiary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrafen.kitchendiary.R;

public final class DialogSteamOvenModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCbOvenClose;

  /**
   * Only the RecyclerView itself is bound; nothing in this class gives it an adapter or a layout
   * manager.
   */
  @NonNull
  public final RecyclerView dialogSteamOvenModeRv;

  @NonNull
  public final TextView textView12;

  private DialogSteamOvenModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCbOvenClose, @NonNull RecyclerView dialogSteamOvenModeRv,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.dialogCbOvenClose = dialogCbOvenClose;
    this.dialogSteamOvenModeRv = dialogSteamOvenModeRv;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSteamOvenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSteamOvenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attach is false keeps parent's layout params on the root and leaves the
    // add to the explicit step below.
    View root = inflater.inflate(R.layout.dialog_steam_oven_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSteamOvenModeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The wm mode dialog binding also uses the id dialog_cb_oven_close. Each lookup searches
      // only under its own rootView, so the two layouts do not clash.
      id = R.id.dialog_cb_oven_close;
      TextView dialogCbOvenClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbOvenClose == null) {
        break missingId;
      }

      id = R.id.dialog_steam_ovenMode_rv;
      RecyclerView dialogSteamOvenModeRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSteamOvenModeRv == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSteamOvenModeBinding((ConstraintLayout) rootView, dialogCbOvenClose,
          dialogSteamOvenModeRv, textView12);
    }
    // Because of the break, id is the failed lookup's id; for example, a missing textView12 yields
    // a message ending in "id/textView12".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
