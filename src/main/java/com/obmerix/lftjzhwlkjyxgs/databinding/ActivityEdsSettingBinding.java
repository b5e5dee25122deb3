/*
 * Inflates or binds the activity_eds_setting layout, whose root is a LinearLayout, and keeps a
 * reference to its toolbar, an icon, a text view and five LinearLayout rows. Control always runs
 * from inflate to bind to the private constructor. bind refuses to build an object unless all
 * eight child views exist.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityEdsSettingBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the root to that type; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar edsSettingToolbar;

  /**
   * * 功能描述:设备图片
   */
  @NonNull
  public final ImageView ivEdsSettingIcon;

  /**
   * * 功能描述:设备管理
   */
  @NonNull
  public final LinearLayout llDeviceManage;

  /**
   * * 功能描述:固件升级
   */
  @NonNull
  public final LinearLayout llFirmwareUpgrade;

  /**
   * * 功能描述:初始标定
   */
  @NonNull
  public final LinearLayout llInitialCalibration;

  /**
   * * 功能描述:更换飞轮
   */
  @NonNull
  public final LinearLayout llReplaceFlywheel;

  /**
   * * 功能描述:变速
   */
  @NonNull
  public final LinearLayout llVariableSpeed;

  @NonNull
  public final TextView tvCodeMeterToolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the eight fields is ever
   * null.
   */
  private ActivityEdsSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar edsSettingToolbar, @NonNull ImageView ivEdsSettingIcon,
      @NonNull LinearLayout llDeviceManage, @NonNull LinearLayout llFirmwareUpgrade,
      @NonNull LinearLayout llInitialCalibration, @NonNull LinearLayout llReplaceFlywheel,
      @NonNull LinearLayout llVariableSpeed, @NonNull TextView tvCodeMeterToolbar) {
    this.rootView = rootView;
    this.edsSettingToolbar = edsSettingToolbar;
    this.ivEdsSettingIcon = ivEdsSettingIcon;
    this.llDeviceManage = llDeviceManage;
    this.llFirmwareUpgrade = llFirmwareUpgrade;
    this.llInitialCalibration = llInitialCalibration;
    this.llReplaceFlywheel = llReplaceFlywheel;
    this.llVariableSpeed = llVariableSpeed;
    this.tvCodeMeterToolbar = tvCodeMeterToolbar;
  }

  /**
   * Returns LinearLayout instead of View, so callers keep the root's concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // a non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_eds_setting, parent, false);
    // When the flag is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdsSettingBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its ID.
    int id;
    // After any break, id holds the last ID looked up, which is the one that was missing.
    missingId: {
      id = R.id.eds_setting_toolbar;
      Toolbar edsSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (edsSettingToolbar == null) {
        break missingId;
      }

      // Example: with eds_setting_toolbar present and this icon absent, the block exits here and
      // the exception names iv_eds_setting_icon, even if views further down are also missing.
      id = R.id.iv_eds_setting_icon;
      ImageView ivEdsSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEdsSettingIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_manage;
      LinearLayout llDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceManage == null) {
        break missingId;
      }

      id = R.id.ll_firmware_upgrade;
      LinearLayout llFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_initial_calibration;
      LinearLayout llInitialCalibration = ViewBindings.findChildViewById(rootView, id);
      if (llInitialCalibration == null) {
        break missingId;
      }

      id = R.id.ll_replace_flywheel;
      LinearLayout llReplaceFlywheel = ViewBindings.findChildViewById(rootView, id);
      if (llReplaceFlywheel == null) {
        break missingId;
      }

      id = R.id.ll_variable_speed;
      LinearLayout llVariableSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llVariableSpeed == null) {
        break missingId;
      }

      id = R.id.tv_code_meter_toolbar;
      TextView tvCodeMeterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMeterToolbar == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded; a root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ActivityEdsSettingBinding((LinearLayout) rootView, edsSettingToolbar,
          ivEdsSettingIcon, llDeviceManage, llFirmwareUpgrade, llInitialCalibration, llReplaceFlywheel,
          llVariableSpeed, tvCodeMeterToolbar);
    }
    // Converts the numeric ID to its resource name for the message; an ID unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
