/*
 * Inflates or binds the activity_eds_home layout and holds direct references to its root
 * RelativeLayout and the 20 child views that the screen's code uses. Both inflate overloads end in
 * bind, which finds every view by ID and only then calls the private constructor. bind can also be
 * called on a root that was inflated elsewhere. An instance holds no mutable state: every field is
 * final and set once.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;
import com.youth.banner.Banner;

public final class ActivityEdsHomeBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, stored as a RelativeLayout because bind casts the passed root
   * to that type; getRoot hands it back unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * * 功能描述:设备模式设置
   */
  @NonNull
  public final ImageView deviceModeImageSetting;

  /**
   * Typed as the AndroidX appcompat Toolbar, so the view with ID eds_device_toolbar must be that
   * class or a subclass; a platform Toolbar with that ID would make bind fail with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Toolbar edsDeviceToolbar;

  @NonNull
  public final Banner homeBanner;

  /**
   * * 功能描述:设备MAC
   */
  @NonNull
  public final TextView homeDeviceMac;

  /**
   * * 功能描述:设备名称
   */
  @NonNull
  public final TextView homeDeviceName;

  /**
   * * 功能描述:设备列表按钮
   */
  @NonNull
  public final ImageView homeImageDeviceList;

  /**
   * * 功能描述:帮助按钮
   */
  @NonNull
  public final ImageView homeImageHelp;

  /**
   * * 功能描述:设备设置按钮
   */
  @NonNull
  public final ImageView homeImageSetting;

  /**
   * * 功能描述:断电按钮
   */
  @NonNull
  public final ImageView homeImageShutdown;

  /**
   * * 功能描述:睡眠按钮
   */
  @NonNull
  public final ImageView homeImageSleep;

  /**
   * * 功能描述:设备描述
   */
  @NonNull
  public final TextView homeTextDeviceDescription;

  /**
   * * 功能描述:蓝牙按钮
   */
  @NonNull
  public final ImageView imageHomeDeviceBluetooth;

  /**
   * * 功能描述:刷新按钮
   */
  @NonNull
  public final ImageView imageHomeDeviceRefresh;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout rlDeviceMode;

  @NonNull
  public final RelativeLayout rlEdsDevice;

  @NonNull
  public final RelativeLayout rlHomeDevice;

  @NonNull
  public final RelativeLayout rlHomeDeviceInfo;

  @NonNull
  public final RelativeLayout rlHomeTool;

  @NonNull
  public final RelativeLayout rlManageDeviceButton;

  private ActivityEdsHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deviceModeImageSetting, @NonNull Toolbar edsDeviceToolbar,
      @NonNull Banner homeBanner, @NonNull TextView homeDeviceMac, @NonNull TextView homeDeviceName,
      @NonNull ImageView homeImageDeviceList, @NonNull ImageView homeImageHelp,
      @NonNull ImageView homeImageSetting, @NonNull ImageView homeImageShutdown,
      @NonNull ImageView homeImageSleep, @NonNull TextView homeTextDeviceDescription,
      @NonNull ImageView imageHomeDeviceBluetooth, @NonNull ImageView imageHomeDeviceRefresh,
      @NonNull ImageView imageLogo, @NonNull RelativeLayout rlDeviceMode,
      @NonNull RelativeLayout rlEdsDevice, @NonNull RelativeLayout rlHomeDevice,
      @NonNull RelativeLayout rlHomeDeviceInfo, @NonNull RelativeLayout rlHomeTool,
      @NonNull RelativeLayout rlManageDeviceButton) {
    this.rootView = rootView;
    this.deviceModeImageSetting = deviceModeImageSetting;
    this.edsDeviceToolbar = edsDeviceToolbar;
    this.homeBanner = homeBanner;
    this.homeDeviceMac = homeDeviceMac;
    this.homeDeviceName = homeDeviceName;
    this.homeImageDeviceList = homeImageDeviceList;
    this.homeImageHelp = homeImageHelp;
    this.homeImageSetting = homeImageSetting;
    this.homeImageShutdown = homeImageShutdown;
    this.homeImageSleep = homeImageSleep;
    this.homeTextDeviceDescription = homeTextDeviceDescription;
    this.imageHomeDeviceBluetooth = imageHomeDeviceBluetooth;
    this.imageHomeDeviceRefresh = imageHomeDeviceRefresh;
    this.imageLogo = imageLogo;
    this.rlDeviceMode = rlDeviceMode;
    this.rlEdsDevice = rlEdsDevice;
    this.rlHomeDevice = rlHomeDevice;
    this.rlHomeDeviceInfo = rlHomeDeviceInfo;
    this.rlHomeTool = rlHomeTool;
    this.rlManageDeviceButton = rlManageDeviceButton;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's real
   * layout class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with a null parent no parent generates LayoutParams for
    // the root element, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs; parent is still passed so that it can generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_eds_home, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; a true flag with a null parent throws a
      // NullPointerException at this call, so callers that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdsHomeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block is the only way to reach the error path below, because the
    // block's last statement is a return.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found,
      // and lookup order decides which ID is reported when several are absent.
      id = R.id.device_mode_image_setting;
      // The view type comes from the assignment target, so a view with this ID but of another
      // class fails here with a ClassCastException instead of the missing-view message.
      ImageView deviceModeImageSetting = ViewBindings.findChildViewById(rootView, id);
      if (deviceModeImageSetting == null) {
        break missingId;
      }

      id = R.id.eds_device_toolbar;
      Toolbar edsDeviceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (edsDeviceToolbar == null) {
        break missingId;
      }

      id = R.id.home_banner;
      // Example: if home_banner is absent but the two views above exist, id stays R.id.home_banner
      // and the message ends with the package-qualified name ending in id/home_banner.
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.home_device_mac;
      TextView homeDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceMac == null) {
        break missingId;
      }

      id = R.id.home_device_name;
      TextView homeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceName == null) {
        break missingId;
      }

      id = R.id.home_image_device_list;
      ImageView homeImageDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (homeImageDeviceList == null) {
        break missingId;
      }

      id = R.id.home_image_help;
      ImageView homeImageHelp = ViewBindings.findChildViewById(rootView, id);
      if (homeImageHelp == null) {
        break missingId;
      }

      id = R.id.home_image_setting;
      ImageView homeImageSetting = ViewBindings.findChildViewById(rootView, id);
      if (homeImageSetting == null) {
        break missingId;
      }

      id = R.id.home_image_shutdown;
      ImageView homeImageShutdown = ViewBindings.findChildViewById(rootView, id);
      if (homeImageShutdown == null) {
        break missingId;
      }

      id = R.id.home_image_sleep;
      ImageView homeImageSleep = ViewBindings.findChildViewById(rootView, id);
      if (homeImageSleep == null) {
        break missingId;
      }

      id = R.id.home_text_device_description;
      TextView homeTextDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (homeTextDeviceDescription == null) {
        break missingId;
      }

      id = R.id.image_home_device_bluetooth;
      ImageView imageHomeDeviceBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeDeviceBluetooth == null) {
        break missingId;
      }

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

      id = R.id.rl_device_mode;
      RelativeLayout rlDeviceMode = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceMode == null) {
        break missingId;
      }

      id = R.id.rl_eds_device;
      RelativeLayout rlEdsDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlEdsDevice == null) {
        break missingId;
      }

      id = R.id.rl_home_device;
      RelativeLayout rlHomeDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeDevice == null) {
        break missingId;
      }

      id = R.id.rl_home_device_info;
      RelativeLayout rlHomeDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeDeviceInfo == null) {
        break missingId;
      }

      id = R.id.rl_home_tool;
      RelativeLayout rlHomeTool = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeTool == null) {
        break missingId;
      }

      id = R.id.rl_manage_device_button;
      RelativeLayout rlManageDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (rlManageDeviceButton == null) {
        break missingId;
      }

      // Reached only when all 20 lookups found a view; the cast throws a ClassCastException if the
      // root given to bind is not a RelativeLayout.
      return new ActivityEdsHomeBinding((RelativeLayout) rootView, deviceModeImageSetting,
          edsDeviceToolbar, homeBanner, homeDeviceMac, homeDeviceName, homeImageDeviceList,
          homeImageHelp, homeImageSetting, homeImageShutdown, homeImageSleep,
          homeTextDeviceDescription, imageHomeDeviceBluetooth, imageHomeDeviceRefresh, imageLogo,
          rlDeviceMode, rlEdsDevice, rlHomeDevice, rlHomeDeviceInfo, rlHomeTool,
          rlManageDeviceButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable, and throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
