/*
 * Binds the activity_power_meter layout, whose top view is a LinearLayout, to eleven typed fields:
 * three image views, a nested linear layout, a toolbar, a relative layout and five text views.
 * inflate creates the tree, optionally attaches it to a parent, and passes the root to bind. bind
 * checks each id in a fixed order and either builds the binding through the private constructor or
 * throws with the first absent id's name. The fields are final, so the binding stays tied to the
 * tree it was built from.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityPowerMeterBinding implements ViewBinding {
  /**
   * Private top view, exposed by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is assigned once from a successful lookup in bind and is never null
   * afterwards.
   */
  @NonNull
  public final ImageView imageHomeDeviceRefresh;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imagePowerDeviceBluetooth;

  @NonNull
  public final LinearLayout llPowerMeterData;

  @NonNull
  public final Toolbar powerDeviceToolbar;

  @NonNull
  public final RelativeLayout rlDeviceMode;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvPowerCadence;

  @NonNull
  public final TextView tvPowerDeviceMac;

  @NonNull
  public final TextView tvPowerDeviceName;

  @NonNull
  public final TextView tvPowerSpeed;

  /**
   * Only bind calls this, and only after every lookup has passed, so no argument is checked here.
   */
  private ActivityPowerMeterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageHomeDeviceRefresh, @NonNull ImageView imageLogo,
      @NonNull ImageView imagePowerDeviceBluetooth, @NonNull LinearLayout llPowerMeterData,
      @NonNull Toolbar powerDeviceToolbar, @NonNull RelativeLayout rlDeviceMode,
      @NonNull TextView tvPower, @NonNull TextView tvPowerCadence,
      @NonNull TextView tvPowerDeviceMac, @NonNull TextView tvPowerDeviceName,
      @NonNull TextView tvPowerSpeed) {
    this.rootView = rootView;
    this.imageHomeDeviceRefresh = imageHomeDeviceRefresh;
    this.imageLogo = imageLogo;
    this.imagePowerDeviceBluetooth = imagePowerDeviceBluetooth;
    this.llPowerMeterData = llPowerMeterData;
    this.powerDeviceToolbar = powerDeviceToolbar;
    this.rlDeviceMode = rlDeviceMode;
    this.tvPower = tvPower;
    this.tvPowerCadence = tvPowerCadence;
    this.tvPowerDeviceMac = tvPowerDeviceMac;
    this.tvPowerDeviceName = tvPowerDeviceName;
    this.tvPowerSpeed = tvPowerSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false yields layout params that suit parent
    // while keeping attachment under this method's control.
    View root = inflater.inflate(R.layout.activity_power_meter, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ActivityPowerMeterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters only for error reporting: if tv_power_device_mac is the only missing view,
      // the eight lookups before it pass and the thrown message names tv_power_device_mac.
      id = R.id.image_home_device_refresh;
      ImageView imageHomeDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_power_device_bluetooth;
      ImageView imagePowerDeviceBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imagePowerDeviceBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_power_meter_data;
      // The view under ll_power_meter_data must be a LinearLayout, or the assignment throws
      // ClassCastException.
      LinearLayout llPowerMeterData = ViewBindings.findChildViewById(rootView, id);
      if (llPowerMeterData == null) {
        break missingId;
      }

      id = R.id.power_device_toolbar;
      Toolbar powerDeviceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (powerDeviceToolbar == null) {
        break missingId;
      }

      id = R.id.rl_device_mode;
      RelativeLayout rlDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceMode == null) {
        break missingId;
      }

      id = R.id.tv_power;
      TextView tvPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPower == null) {
        break missingId;
      }

      id = R.id.tv_power_cadence;
      TextView tvPowerCadence = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerCadence == null) {
        break missingId;
      }

      id = R.id.tv_power_device_mac;
      TextView tvPowerDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_power_device_name;
      TextView tvPowerDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_power_speed;
      TextView tvPowerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSpeed == null) {
        break missingId;
      }

      // Reached only when all eleven children were found.
      return new ActivityPowerMeterBinding((LinearLayout) rootView, imageHomeDeviceRefresh,
          imageLogo, imagePowerDeviceBluetooth, llPowerMeterData, powerDeviceToolbar, rlDeviceMode,
          tvPower, tvPowerCadence, tvPowerDeviceMac, tvPowerDeviceName, tvPowerSpeed);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
