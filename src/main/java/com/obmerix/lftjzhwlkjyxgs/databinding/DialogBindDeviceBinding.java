/*
 * Holds typed references to the eight views of the dialog_bind_device layout: a ConstraintLayout
 * with a title row, the device and close and scan images, the etDeviceMac text field, a
 * shared-mode row and a bind button. Inflation and direct binding both end in bind, which resolves
 * the eight ids in a fixed order and stops at the first absent one. The constructor only stores
 * references; reading the text field and wiring click listeners are not done in this class.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogBindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogButtonBindDevice;

  /**
   * Its content is neither read nor checked anywhere in this class.
   */
  @NonNull
  public final EditText etDeviceMac;

  @NonNull
  public final ImageView imageDevice;

  @NonNull
  public final ImageView imageDialogCloseDevice;

  @NonNull
  public final ImageView imageScanMac;

  @NonNull
  public final LinearLayout llSharedMode;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final TextView tvDeviceTitle;

  private DialogBindDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButtonBindDevice, @NonNull EditText etDeviceMac,
      @NonNull ImageView imageDevice, @NonNull ImageView imageDialogCloseDevice,
      @NonNull ImageView imageScanMac, @NonNull LinearLayout llSharedMode,
      @NonNull RelativeLayout rlDialogTitle, @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.dialogButtonBindDevice = dialogButtonBindDevice;
    this.etDeviceMac = etDeviceMac;
    this.imageDevice = imageDevice;
    this.imageDialogCloseDevice = imageDialogCloseDevice;
    this.imageScanMac = imageScanMac;
    this.llSharedMode = llSharedMode;
    this.rlDialogTitle = rlDialogTitle;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches on its own; when attachToParent
    // is true the explicit addView does it, and a null parent then fails there.
    View root = inflater.inflate(R.layout.dialog_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in constructor parameter order; for example, if et_device_mac and
    // tv_device_title are both absent, the break comes at the second check, the other six are
    // never searched, and the message names et_device_mac.
    missingId: {
      id = R.id.dialog_button_bind_device;
      Button dialogButtonBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonBindDevice == null) {
        break missingId;
      }

      id = R.id.et_device_mac;
      EditText etDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceMac == null) {
        break missingId;
      }

      id = R.id.image_device;
      ImageView imageDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDevice == null) {
        break missingId;
      }

      id = R.id.image_dialog_close_device;
      ImageView imageDialogCloseDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogCloseDevice == null) {
        break missingId;
      }

      id = R.id.image_scan_mac;
      ImageView imageScanMac = ViewBindings.findChildViewById(rootView, id);
      if (imageScanMac == null) {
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

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new DialogBindDeviceBinding((ConstraintLayout) rootView, dialogButtonBindDevice,
          etDeviceMac, imageDevice, imageDialogCloseDevice, imageScanMac, llSharedMode,
          rlDialogTitle, tvDeviceTitle);
    }
    // id still holds the value from the failed lookup, so getResourceName yields the
    // package-qualified id name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
