/*
 * Gives typed access to the 23 child views of the activity_firmware_upgrade layout and to its
 * LinearLayout root. Both inflate overloads end in bind, which looks up every required id in a
 * fixed order. bind calls the private constructor only when all lookups succeed. If any lookup
 * comes back null, no object is built and a NullPointerException names the first id that was not
 * found. Every field is final and set once, so a binding stays tied to the single view tree it was
 * built from.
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

/**
 * Every instance comes from bind, because the constructor is private. ViewBinding is satisfied by
 * getRoot returning the stored root.
 */
public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's outermost element must be a
   * LinearLayout for a binding to be created.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar firmwareUpgradeToolbar;

  @NonNull
  public final ImageView ivRightStirIcon;

  /**
   * Four pairs of LinearLayouts follow (after, bre, left, right), each an outer view plus a Box
   * view. bind looks each one up on its own and does not check that a Box sits inside its partner.
   */
  @NonNull
  public final LinearLayout llAfterUpgrade;

  @NonNull
  public final LinearLayout llAfterUpgradeBox;

  @NonNull
  public final LinearLayout llBreUpgrade;

  @NonNull
  public final LinearLayout llBreUpgradeBox;

  @NonNull
  public final LinearLayout llLeftUpgrade;

  @NonNull
  public final LinearLayout llLeftUpgradeBox;

  @NonNull
  public final LinearLayout llRightUpgrade;

  @NonNull
  public final LinearLayout llRightUpgradeBox;

  /**
   * Four groups of three TextViews follow, holding mac, version and version name for after, front,
   * left and right. The text groups say front where the layout pairs say bre, and nothing in this
   * class links the two names.
   */
  @NonNull
  public final TextView textAfterMac;

  @NonNull
  public final TextView textAfterVersion;

  @NonNull
  public final TextView textAfterVersionName;

  @NonNull
  public final TextView textFrontMac;

  @NonNull
  public final TextView textFrontVersion;

  @NonNull
  public final TextView textFrontVersionName;

  @NonNull
  public final TextView textLeftMac;

  @NonNull
  public final TextView textLeftVersion;

  @NonNull
  public final TextView textLeftVersionName;

  @NonNull
  public final TextView textRightMac;

  @NonNull
  public final TextView textRightVersion;

  @NonNull
  public final TextView textRightVersionName;

  /**
   * Its id is tv_after_Shifter, the only id in this class with an upper-case letter, while the
   * field name is plain camel case.
   */
  @NonNull
  public final TextView tvAfterShifter;

  private ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar firmwareUpgradeToolbar, @NonNull ImageView ivRightStirIcon,
      @NonNull LinearLayout llAfterUpgrade, @NonNull LinearLayout llAfterUpgradeBox,
      @NonNull LinearLayout llBreUpgrade, @NonNull LinearLayout llBreUpgradeBox,
      @NonNull LinearLayout llLeftUpgrade, @NonNull LinearLayout llLeftUpgradeBox,
      @NonNull LinearLayout llRightUpgrade, @NonNull LinearLayout llRightUpgradeBox,
      @NonNull TextView textAfterMac, @NonNull TextView textAfterVersion,
      @NonNull TextView textAfterVersionName, @NonNull TextView textFrontMac,
      @NonNull TextView textFrontVersion, @NonNull TextView textFrontVersionName,
      @NonNull TextView textLeftMac, @NonNull TextView textLeftVersion,
      @NonNull TextView textLeftVersionName, @NonNull TextView textRightMac,
      @NonNull TextView textRightVersion, @NonNull TextView textRightVersionName,
      @NonNull TextView tvAfterShifter) {
    this.rootView = rootView;
    this.firmwareUpgradeToolbar = firmwareUpgradeToolbar;
    this.ivRightStirIcon = ivRightStirIcon;
    this.llAfterUpgrade = llAfterUpgrade;
    this.llAfterUpgradeBox = llAfterUpgradeBox;
    this.llBreUpgrade = llBreUpgrade;
    this.llBreUpgradeBox = llBreUpgradeBox;
    this.llLeftUpgrade = llLeftUpgrade;
    this.llLeftUpgradeBox = llLeftUpgradeBox;
    this.llRightUpgrade = llRightUpgrade;
    this.llRightUpgradeBox = llRightUpgradeBox;
    this.textAfterMac = textAfterMac;
    this.textAfterVersion = textAfterVersion;
    this.textAfterVersionName = textAfterVersionName;
    this.textFrontMac = textFrontMac;
    this.textFrontVersion = textFrontVersion;
    this.textFrontVersionName = textFrontVersionName;
    this.textLeftMac = textLeftMac;
    this.textLeftVersion = textLeftVersion;
    this.textLeftVersionName = textLeftVersionName;
    this.textRightMac = textRightMac;
    this.textRightVersion = textRightVersion;
    this.textRightVersionName = textRightVersionName;
    this.tvAfterShifter = tvAfterShifter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received, so views reached through it and through
    // the fields belong to one tree.
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When a parent is given, it only supplies the
    // root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and returns a binding only if all 23 are present.
   * This order decides which id is reported when several are absent.
   */
  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it holds exactly the id whose lookup
      // failed.
      id = R.id.firmware_upgrade_toolbar;
      // The generic result is cast to the variable's type on assignment. A view of another type
      // carrying this id fails with ClassCastException instead of the missing-view error.
      Toolbar firmwareUpgradeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeToolbar == null) {
        break missingId;
      }

      id = R.id.iv_right_stir_icon;
      ImageView ivRightStirIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightStirIcon == null) {
        break missingId;
      }

      // Each outer layout is checked before its Box. If both ll_after_upgrade and
      // ll_after_upgrade_box are missing, only ll_after_upgrade is named.
      id = R.id.ll_after_upgrade;
      LinearLayout llAfterUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llAfterUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_after_upgrade_box;
      LinearLayout llAfterUpgradeBox = ViewBindings.findChildViewById(rootView, id);
      if (llAfterUpgradeBox == null) {
        break missingId;
      }

      id = R.id.ll_bre_upgrade;
      LinearLayout llBreUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llBreUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_bre_upgrade_box;
      LinearLayout llBreUpgradeBox = ViewBindings.findChildViewById(rootView, id);
      if (llBreUpgradeBox == null) {
        break missingId;
      }

      id = R.id.ll_left_upgrade;
      LinearLayout llLeftUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llLeftUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_left_upgrade_box;
      LinearLayout llLeftUpgradeBox = ViewBindings.findChildViewById(rootView, id);
      if (llLeftUpgradeBox == null) {
        break missingId;
      }

      id = R.id.ll_right_upgrade;
      LinearLayout llRightUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llRightUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_right_upgrade_box;
      LinearLayout llRightUpgradeBox = ViewBindings.findChildViewById(rootView, id);
      if (llRightUpgradeBox == null) {
        break missingId;
      }

      // The TextView lookups run after all eight layouts. A missing text view is only reported
      // once every layout has been found.
      id = R.id.text_after_mac;
      TextView textAfterMac = ViewBindings.findChildViewById(rootView, id);
      if (textAfterMac == null) {
        break missingId;
      }

      id = R.id.text_after_version;
      TextView textAfterVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAfterVersion == null) {
        break missingId;
      }

      id = R.id.text_after_version_name;
      TextView textAfterVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textAfterVersionName == null) {
        break missingId;
      }

      id = R.id.text_front_mac;
      TextView textFrontMac = ViewBindings.findChildViewById(rootView, id);
      if (textFrontMac == null) {
        break missingId;
      }

      id = R.id.text_front_version;
      TextView textFrontVersion = ViewBindings.findChildViewById(rootView, id);
      if (textFrontVersion == null) {
        break missingId;
      }

      id = R.id.text_front_version_name;
      TextView textFrontVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textFrontVersionName == null) {
        break missingId;
      }

      id = R.id.text_left_mac;
      TextView textLeftMac = ViewBindings.findChildViewById(rootView, id);
      if (textLeftMac == null) {
        break missingId;
      }

      id = R.id.text_left_version;
      TextView textLeftVersion = ViewBindings.findChildViewById(rootView, id);
      if (textLeftVersion == null) {
        break missingId;
      }

      id = R.id.text_left_version_name;
      TextView textLeftVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textLeftVersionName == null) {
        break missingId;
      }

      id = R.id.text_right_mac;
      TextView textRightMac = ViewBindings.findChildViewById(rootView, id);
      if (textRightMac == null) {
        break missingId;
      }

      id = R.id.text_right_version;
      TextView textRightVersion = ViewBindings.findChildViewById(rootView, id);
      if (textRightVersion == null) {
        break missingId;
      }

      id = R.id.text_right_version_name;
      TextView textRightVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textRightVersionName == null) {
        break missingId;
      }

      id = R.id.tv_after_Shifter;
      TextView tvAfterShifter = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterShifter == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every lookup has succeeded. A root of another
      // type therefore throws ClassCastException, not the missing-view error.
      return new ActivityFirmwareUpgradeBinding((LinearLayout) rootView, firmwareUpgradeToolbar,
          ivRightStirIcon, llAfterUpgrade, llAfterUpgradeBox, llBreUpgrade, llBreUpgradeBox,
          llLeftUpgrade, llLeftUpgradeBox, llRightUpgrade, llRightUpgradeBox, textAfterMac,
          textAfterVersion, textAfterVersionName, textFrontMac, textFrontVersion,
          textFrontVersionName, textLeftMac, textLeftVersion, textLeftVersionName, textRightMac,
          textRightVersion, textRightVersionName, tvAfterShifter);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing tv_after_Shifter yields a message ending in
    // id/tv_after_Shifter.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return contract, and no partly built
    // binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
