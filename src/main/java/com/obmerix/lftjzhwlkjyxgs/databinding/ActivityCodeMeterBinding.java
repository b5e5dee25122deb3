/*
 * Gives typed access to the nine required views of the activity_code_meter layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds each view by id
 * in a fixed order and either constructs the binding or throws, naming the first id it could not
 * find.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * This class implements a {@link ViewBinding} to a layout resource.
 */
public final class ActivityCodeMeterBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, not the platform one, so the layout element must use
   * that class for the lookup in bind to succeed.
   */
  @NonNull
  public final Toolbar codeMeterToolbar;

  @NonNull
  public final ImageView imageConnectStatus;

  @NonNull
  public final LinearLayout llDeviceIconBox;

  /**
   * Held as a ProgressBar; its range and progress are whatever the layout and callers set, and
   * nothing here changes them.
   */
  @NonNull
  public final ProgressBar pbMeter;

  @NonNull
  public final RelativeLayout rlCodeMeterOrbit;

  @NonNull
  public final RelativeLayout rlUpgradeFirmware;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCodeMeterToolbar;

  @NonNull
  public final TextView tvMeterStatus;

  /**
   * Private and reached only from bind, which has already ensured every argument is non-null.
   */
  private ActivityCodeMeterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar codeMeterToolbar,
      @NonNull ImageView imageConnectStatus, @NonNull LinearLayout llDeviceIconBox,
      @NonNull ProgressBar pbMeter, @NonNull RelativeLayout rlCodeMeterOrbit,
      @NonNull RelativeLayout rlUpgradeFirmware, @NonNull TextView tvBattery,
      @NonNull TextView tvCodeMeterToolbar, @NonNull TextView tvMeterStatus) {
    this.rootView = rootView;
    this.codeMeterToolbar = codeMeterToolbar;
    this.imageConnectStatus = imageConnectStatus;
    this.llDeviceIconBox = llDeviceIconBox;
    this.pbMeter = pbMeter;
    this.rlCodeMeterOrbit = rlCodeMeterOrbit;
    this.rlUpgradeFirmware = rlUpgradeFirmware;
    this.tvBattery = tvBattery;
    this.tvCodeMeterToolbar = tvCodeMeterToolbar;
    this.tvMeterStatus = tvMeterStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attachment happens separately below,
    // and only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_code_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeMeterBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the view that
    // returned null. Later ids are not checked once one is missing.
    missingId: {
      id = R.id.code_meter_toolbar;
      Toolbar codeMeterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (codeMeterToolbar == null) {
        break missingId;
      }

      id = R.id.image_connect_status;
      ImageView imageConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageConnectStatus == null) {
        break missingId;
      }

      id = R.id.ll_device_icon_box;
      LinearLayout llDeviceIconBox = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceIconBox == null) {
        break missingId;
      }

      id = R.id.pb_meter;
      ProgressBar pbMeter = ViewBindings.findChildViewById(rootView, id);
      if (pbMeter == null) {
        break missingId;
      }

      id = R.id.rl_code_meter_orbit;
      RelativeLayout rlCodeMeterOrbit = ViewBindings.findChildViewById(rootView, id);
      if (rlCodeMeterOrbit == null) {
        break missingId;
      }

      id = R.id.rl_upgrade_firmware;
      RelativeLayout rlUpgradeFirmware = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgradeFirmware == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_code_meter_toolbar;
      TextView tvCodeMeterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMeterToolbar == null) {
        break missingId;
      }

      id = R.id.tv_meter_status;
      TextView tvMeterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterStatus == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws a ClassCastException if the layout's root is any
      // other type, even after all child lookups succeeded.
      return new ActivityCodeMeterBinding((LinearLayout) rootView, codeMeterToolbar,
          imageConnectStatus, llDeviceIconBox, pbMeter, rlCodeMeterOrbit, rlUpgradeFirmware,
          tvBattery, tvCodeMeterToolbar, tvMeterStatus);
    }
    // The numeric id is turned into its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
