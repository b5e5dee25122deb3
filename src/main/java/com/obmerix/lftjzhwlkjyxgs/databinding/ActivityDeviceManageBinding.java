/*
 * Binds the activity_device_manage layout: a LinearLayout root holding a toolbar and twenty
 * required children. These are nine RelativeLayouts, three buttons, one image and six text views;
 * three of the text views carry a bluetooth_mac prefix. Callers get an instance through inflate or
 * bind and then fill in or wire up these views, while the binding itself only stores references.
 * bind checks all twenty children in a fixed order before constructing anything. A layout edit
 * that drops or renames any one of these IDs therefore makes bind throw instead of returning a
 * partial binding.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * View binding for the device manage screen.
 */
public final class ActivityDeviceManageBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the case-insensitive alphabetical order of their layout IDs, which is also the
   * order bind looks them up and the constructor receives them.
   */
  @NonNull
  public final Button buttonAfterShifter;

  @NonNull
  public final Button buttonFontGear;

  @NonNull
  public final Button buttonFontShifter;

  @NonNull
  public final ImageView ivAfterShifterIcon;

  @NonNull
  public final RelativeLayout rlDeviceAfterShifter;

  @NonNull
  public final RelativeLayout rlDeviceChainRing;

  @NonNull
  public final RelativeLayout rlDeviceFontIcon;

  @NonNull
  public final RelativeLayout rlDeviceFontShifter;

  @NonNull
  public final RelativeLayout rlDeviceLeftStir;

  @NonNull
  public final RelativeLayout rlDeviceRightStir;

  @NonNull
  public final RelativeLayout rlItem1;

  @NonNull
  public final RelativeLayout rlItem2;

  @NonNull
  public final RelativeLayout rlItem3;

  @NonNull
  public final Toolbar toolbarDeviceManage;

  @NonNull
  public final TextView tvAfterShifter;

  /**
   * The three bluetooth_mac text views pair with the after Shifter, font gear and font Shifter
   * name texts and buttons.
   */
  @NonNull
  public final TextView tvBluetoothMacAfterShifter;

  @NonNull
  public final TextView tvBluetoothMacFontGear;

  @NonNull
  public final TextView tvBluetoothMacFontShifter;

  @NonNull
  public final TextView tvFontGear;

  @NonNull
  public final TextView tvFontShifter;

  /**
   * Many parameters share a type: nine RelativeLayouts and six TextViews. Swapping two of them in
   * a call would still compile and silently bind the wrong view to a field, so the argument order
   * must match this list exactly.
   */
  private ActivityDeviceManageBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAfterShifter, @NonNull Button buttonFontGear,
      @NonNull Button buttonFontShifter, @NonNull ImageView ivAfterShifterIcon,
      @NonNull RelativeLayout rlDeviceAfterShifter, @NonNull RelativeLayout rlDeviceChainRing,
      @NonNull RelativeLayout rlDeviceFontIcon, @NonNull RelativeLayout rlDeviceFontShifter,
      @NonNull RelativeLayout rlDeviceLeftStir, @NonNull RelativeLayout rlDeviceRightStir,
      @NonNull RelativeLayout rlItem1, @NonNull RelativeLayout rlItem2,
      @NonNull RelativeLayout rlItem3, @NonNull Toolbar toolbarDeviceManage,
      @NonNull TextView tvAfterShifter, @NonNull TextView tvBluetoothMacAfterShifter,
      @NonNull TextView tvBluetoothMacFontGear, @NonNull TextView tvBluetoothMacFontShifter,
      @NonNull TextView tvFontGear, @NonNull TextView tvFontShifter) {
    this.rootView = rootView;
    this.buttonAfterShifter = buttonAfterShifter;
    this.buttonFontGear = buttonFontGear;
    this.buttonFontShifter = buttonFontShifter;
    this.ivAfterShifterIcon = ivAfterShifterIcon;
    this.rlDeviceAfterShifter = rlDeviceAfterShifter;
    this.rlDeviceChainRing = rlDeviceChainRing;
    this.rlDeviceFontIcon = rlDeviceFontIcon;
    this.rlDeviceFontShifter = rlDeviceFontShifter;
    this.rlDeviceLeftStir = rlDeviceLeftStir;
    this.rlDeviceRightStir = rlDeviceRightStir;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.toolbarDeviceManage = toolbarDeviceManage;
    this.tvAfterShifter = tvAfterShifter;
    this.tvBluetoothMacAfterShifter = tvBluetoothMacAfterShifter;
    this.tvBluetoothMacFontGear = tvBluetoothMacFontGear;
    this.tvBluetoothMacFontShifter = tvBluetoothMacFontShifter;
    this.tvFontGear = tvFontGear;
    this.tvFontShifter = tvFontShifter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and without container layout params, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the view is added by hand
    // below. This keeps root as the layout's own LinearLayout, and means attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twenty lookups share this one exit, so id is the only record of which lookup failed. It must
    // be assigned before every findChildViewById call for the later message to name the right
    // view.
    missingId: {
      // Some IDs use a capital S, as in button_after_Shifter, unlike button_font_gear. The R
      // constant follows the layout ID exactly, so the spelling in the layout and here must agree.
      id = R.id.button_after_Shifter;
      Button buttonAfterShifter = ViewBindings.findChildViewById(rootView, id);
      if (buttonAfterShifter == null) {
        break missingId;
      }

      id = R.id.button_font_gear;
      Button buttonFontGear = ViewBindings.findChildViewById(rootView, id);
      if (buttonFontGear == null) {
        break missingId;
      }

      id = R.id.button_font_Shifter;
      Button buttonFontShifter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFontShifter == null) {
        break missingId;
      }

      id = R.id.iv_after_shifter_icon;
      ImageView ivAfterShifterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterShifterIcon == null) {
        break missingId;
      }

      id = R.id.rl_device_after_Shifter;
      RelativeLayout rlDeviceAfterShifter = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceAfterShifter == null) {
        break missingId;
      }

      id = R.id.rl_device_chain_ring;
      RelativeLayout rlDeviceChainRing = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceChainRing == null) {
        break missingId;
      }

      id = R.id.rl_device_font_icon;
      RelativeLayout rlDeviceFontIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceFontIcon == null) {
        break missingId;
      }

      id = R.id.rl_device_font_Shifter;
      RelativeLayout rlDeviceFontShifter = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceFontShifter == null) {
        break missingId;
      }

      id = R.id.rl_device_left_stir;
      RelativeLayout rlDeviceLeftStir = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceLeftStir == null) {
        break missingId;
      }

      id = R.id.rl_device_right_stir;
      RelativeLayout rlDeviceRightStir = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceRightStir == null) {
        break missingId;
      }

      // The three rl_item views are required like every device row; removing any of them from the
      // layout makes bind throw.
      id = R.id.rl_item_1;
      RelativeLayout rlItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R.id.rl_item_2;
      RelativeLayout rlItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R.id.rl_item_3;
      RelativeLayout rlItem3 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem3 == null) {
        break missingId;
      }

      id = R.id.toolbar_device_manage;
      Toolbar toolbarDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeviceManage == null) {
        break missingId;
      }

      id = R.id.tv_after_Shifter;
      TextView tvAfterShifter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterShifter == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_mac_after_Shifter;
      TextView tvBluetoothMacAfterShifter = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothMacAfterShifter == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_mac_font_gear;
      TextView tvBluetoothMacFontGear = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothMacFontGear == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_mac_font_Shifter;
      TextView tvBluetoothMacFontShifter = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothMacFontShifter == null) {
        break missingId;
      }

      id = R.id.tv_font_gear;
      TextView tvFontGear = ViewBindings.findChildViewById(rootView, id);
      if (tvFontGear == null) {
        break missingId;
      }

      id = R.id.tv_font_Shifter;
      TextView tvFontShifter = ViewBindings.findChildViewById(rootView, id);
      if (tvFontShifter == null) {
        break missingId;
      }

      // Reached only after all twenty views were found. The arguments follow the constructor's
      // parameter order, and the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityDeviceManageBinding((LinearLayout) rootView, buttonAfterShifter,
          buttonFontGear, buttonFontShifter, ivAfterShifterIcon, rlDeviceAfterShifter,
          rlDeviceChainRing, rlDeviceFontIcon, rlDeviceFontShifter, rlDeviceLeftStir,
          rlDeviceRightStir, rlItem1, rlItem2, rlItem3, toolbarDeviceManage,
          tvAfterShifter, tvBluetoothMacAfterShifter, tvBluetoothMacFontGear,
          tvBluetoothMacFontShifter, tvFontGear, tvFontShifter);
    }
    // For example, if only tv_font_Shifter is absent, the first nineteen lookups succeed and this
    // line reports that last ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
