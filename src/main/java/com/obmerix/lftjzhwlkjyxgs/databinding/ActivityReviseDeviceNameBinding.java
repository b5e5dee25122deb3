/*
 * Exposes the root LinearLayout of the activity_revise_device_name layout and four child views as
 * final fields. The inflate overloads create the tree from that layout and pass it to bind, which
 * can also be called directly on an existing tree. bind searches for every required ID and builds
 * the object only when all are found. Otherwise it throws with the name of the first absent ID, so
 * each field is non-null for the object's whole life.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityReviseDeviceNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReviseDeviceNameSubmit;

  @NonNull
  public final EditText editReviseDeviceName;

  @NonNull
  public final ImageView ivReviseDeviceNameIcon;

  @NonNull
  public final Toolbar toolbarReviseDeviceName;

  /**
   * Private, so every instance is produced by bind after all four lookups have succeeded.
   */
  private ActivityReviseDeviceNameBinding(@NonNull LinearLayout rootView,
      @NonNull Button btReviseDeviceNameSubmit, @NonNull EditText editReviseDeviceName,
      @NonNull ImageView ivReviseDeviceNameIcon, @NonNull Toolbar toolbarReviseDeviceName) {
    this.rootView = rootView;
    this.btReviseDeviceNameSubmit = btReviseDeviceNameSubmit;
    this.editReviseDeviceName = editReviseDeviceName;
    this.ivReviseDeviceNameIcon = ivReviseDeviceNameIcon;
    this.toolbarReviseDeviceName = toolbarReviseDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the new tree is returned
   * unattached.
   */
  @NonNull
  public static ActivityReviseDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView separately means attachToParent true needs a
   * non-null parent, while parent alone only shapes the root's layout params.
   */
  @NonNull
  public static ActivityReviseDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_revise_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviseDeviceNameBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this order. If, say, both the EditText and the Toolbar are absent, the
      // break happens at edit_revise_device_name and only that ID appears in the message.
      id = R.id.bt_revise_device_name_submit;
      Button btReviseDeviceNameSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btReviseDeviceNameSubmit == null) {
        break missingId;
      }

      id = R.id.edit_revise_device_name;
      EditText editReviseDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (editReviseDeviceName == null) {
        break missingId;
      }

      id = R.id.iv_revise_device_name_icon;
      ImageView ivReviseDeviceNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReviseDeviceNameIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_revise_device_name;
      Toolbar toolbarReviseDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReviseDeviceName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityReviseDeviceNameBinding((LinearLayout) rootView, btReviseDeviceNameSubmit,
          editReviseDeviceName, ivReviseDeviceNameIcon, toolbarReviseDeviceName);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
