/*
 * Maps the lv_item_meter_device layout's RelativeLayout root and five required children (two
 * ImageViews, a nested RelativeLayout and two TextViews) to final fields. Callers get an instance
 * from either inflate overload or from bind on a root they already have; every path goes through
 * bind, which checks the five IDs in a fixed order and throws NullPointerException naming the
 * first one absent. The binding never looks the views up again once built.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class LvItemMeterDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageMeterIcon;

  @NonNull
  public final ImageView imageMeterMaleIcon;

  @NonNull
  public final RelativeLayout rlDeviceIcon;

  @NonNull
  public final TextView tvMeterMac;

  @NonNull
  public final TextView tvMeterName;

  private LvItemMeterDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageMeterIcon, @NonNull ImageView imageMeterMaleIcon,
      @NonNull RelativeLayout rlDeviceIcon, @NonNull TextView tvMeterMac,
      @NonNull TextView tvMeterName) {
    this.rootView = rootView;
    this.imageMeterIcon = imageMeterIcon;
    this.imageMeterMaleIcon = imageMeterMaleIcon;
    this.rlDeviceIcon = rlDeviceIcon;
    this.tvMeterMac = tvMeterMac;
    this.tvMeterName = tvMeterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemMeterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemMeterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept separate from inflation so the same bind call serves both cases;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.lv_item_meter_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemMeterDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // Order matters only for the error: with both text views missing, the message names
    // tv_meter_mac, since it is checked before tv_meter_name.
    missingId: {
      id = R.id.image_meter_icon;
      ImageView imageMeterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMeterIcon == null) {
        break missingId;
      }

      id = R.id.image_meter_male_icon;
      ImageView imageMeterMaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMeterMaleIcon == null) {
        break missingId;
      }

      id = R.id.rl_device_icon;
      RelativeLayout rlDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_meter_mac;
      TextView tvMeterMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterMac == null) {
        break missingId;
      }

      id = R.id.tv_meter_name;
      TextView tvMeterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterName == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type throws ClassCastException here.
      return new LvItemMeterDeviceBinding((RelativeLayout) rootView, imageMeterIcon,
          imageMeterMaleIcon, rlDeviceIcon, tvMeterMac, tvMeterName);
    }
    // getResourceName converts the numeric ID to its resource name; the result becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
