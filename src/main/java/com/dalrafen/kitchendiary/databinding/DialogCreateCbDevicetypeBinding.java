/*
 * Gives typed access to the dialog_create_cb_devicetype layout: six text views under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind resolves the
 * six ids one after another and builds the binding from them, or throws naming the first id that
 * is absent. The fields are final and public, so callers read the views directly, for example to
 * set listeners, and the binding holds no other state.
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

public final class DialogCreateCbDevicetypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCbDeviceAirFryer;

  @NonNull
  public final TextView dialogCbDeviceClose;

  @NonNull
  public final TextView dialogCbDeviceMWSteamOven;

  @NonNull
  public final TextView dialogCbDeviceOven;

  @NonNull
  public final TextView dialogCbDeviceSteamOven;

  @NonNull
  public final TextView textView12;

  private DialogCreateCbDevicetypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCbDeviceAirFryer, @NonNull TextView dialogCbDeviceClose,
      @NonNull TextView dialogCbDeviceMWSteamOven, @NonNull TextView dialogCbDeviceOven,
      @NonNull TextView dialogCbDeviceSteamOven, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.dialogCbDeviceAirFryer = dialogCbDeviceAirFryer;
    this.dialogCbDeviceClose = dialogCbDeviceClose;
    this.dialogCbDeviceMWSteamOven = dialogCbDeviceMWSteamOven;
    this.dialogCbDeviceOven = dialogCbDeviceOven;
    this.dialogCbDeviceSteamOven = dialogCbDeviceSteamOven;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateCbDevicetypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateCbDevicetypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater shape layout params for the parent without
    // attaching, and keeps the returned view the layout's own root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_create_cb_devicetype, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateCbDevicetypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in this order, so with several views missing the exception names the
      // earliest: if both dialog_cb_device_oven and textView12 are absent, only
      // dialog_cb_device_oven is reported.
      id = R.id.dialog_cb_device_AirFryer;
      TextView dialogCbDeviceAirFryer = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbDeviceAirFryer == null) {
        break missingId;
      }

      id = R.id.dialog_cb_device_close;
      TextView dialogCbDeviceClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbDeviceClose == null) {
        break missingId;
      }

      id = R.id.dialog_cb_device_MWSteamOven;
      TextView dialogCbDeviceMWSteamOven = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbDeviceMWSteamOven == null) {
        break missingId;
      }

      id = R.id.dialog_cb_device_oven;
      TextView dialogCbDeviceOven = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbDeviceOven == null) {
        break missingId;
      }

      id = R.id.dialog_cb_device_SteamOven;
      TextView dialogCbDeviceSteamOven = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbDeviceSteamOven == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout throws ClassCastException at this cast after
      // all six views were found.
      return new DialogCreateCbDevicetypeBinding((ConstraintLayout) rootView, dialogCbDeviceAirFryer,
          dialogCbDeviceClose, dialogCbDeviceMWSteamOven, dialogCbDeviceOven, dialogCbDeviceSteamOven,
          textView12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
