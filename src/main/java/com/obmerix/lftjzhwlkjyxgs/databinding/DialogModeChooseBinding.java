/*
 * Binds the views of the dialog_mode_choose layout to typed fields so callers reach them without
 * repeated id lookups. Either inflate overload creates the view tree and hands it to bind, which
 * finds each required child by id and builds the binding only when every one is present. The
 * binding then holds fixed references for its lifetime, and getRoot returns the top
 * ConstraintLayout of that tree.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogModeChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonReviseDeviceName;

  @NonNull
  public final ImageView imageDialogCloseDevice;

  @NonNull
  public final ImageView imageLockMode;

  @NonNull
  public final ImageView imageSharedMode;

  @NonNull
  public final LinearLayout llLockMode;

  @NonNull
  public final LinearLayout llSharedMode;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private DialogModeChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButtonReviseDeviceName, @NonNull ImageView imageDialogCloseDevice,
      @NonNull ImageView imageLockMode, @NonNull ImageView imageSharedMode,
      @NonNull LinearLayout llLockMode, @NonNull LinearLayout llSharedMode,
      @NonNull RelativeLayout rlDialogTitle) {
    this.rootView = rootView;
    this.dialogButtonReviseDeviceName = dialogButtonReviseDeviceName;
    this.imageDialogCloseDevice = imageDialogCloseDevice;
    this.imageLockMode = imageLockMode;
    this.imageSharedMode = imageSharedMode;
    this.llLockMode = llLockMode;
    this.llSharedMode = llSharedMode;
    this.rlDialogTitle = rlDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply LayoutParams without adding the view,
    // and keeps the return value as the layout's own root rather than parent. The add happens
    // below only when asked, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_mode_choose, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeChooseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first one that finds nothing breaks out, so only that
      // id is reported even if later views are also missing. For example, with image_lock_mode
      // absent, the first two lookups succeed and the message names image_lock_mode.
      id = R.id.dialog_button_revise_device_name;
      Button dialogButtonReviseDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonReviseDeviceName == null) {
        break missingId;
      }

      id = R.id.image_dialog_close_device;
      ImageView imageDialogCloseDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogCloseDevice == null) {
        break missingId;
      }

      id = R.id.image_lock_mode;
      ImageView imageLockMode = ViewBindings.findChildViewById(rootView, id);
      if (imageLockMode == null) {
        break missingId;
      }

      id = R.id.image_shared_mode;
      ImageView imageSharedMode = ViewBindings.findChildViewById(rootView, id);
      if (imageSharedMode == null) {
        break missingId;
      }

      id = R.id.ll_lock_mode;
      LinearLayout llLockMode = ViewBindings.findChildViewById(rootView, id);
      if (llLockMode == null) {
        break missingId;
      }

      id = R.id.ll_shared_mode;
      LinearLayout llSharedMode = ViewBindings.findChildViewById(rootView, id);
      if (llSharedMode == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException rather than the missing-view error.
      return new DialogModeChooseBinding((ConstraintLayout) rootView, dialogButtonReviseDeviceName,
          imageDialogCloseDevice, imageLockMode, imageSharedMode, llLockMode, llSharedMode,
          rlDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
