/*
 * Holds typed references to the views of the lv_item_bluetooth_device layout so code can reach
 * them without repeated id lookups. Both inflate overloads build the view tree and hand it to
 * bind, which resolves eight required children in a fixed order. bind either returns a fully
 * populated instance or throws, naming the first id it could not find. Code that already has an
 * inflated row can call bind directly, and getRoot then returns that same root.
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

/**
 * Instances never change after construction: every field is final, and the private constructor is
 * called only from bind after all eight lookups succeeded, so none of the public fields is null.
 */
public final class LvItemBluetoothDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to RelativeLayout, so a layout whose
   * root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View horizontalLineName;

  @NonNull
  public final ImageView imageBluetoothIcon;

  @NonNull
  public final ImageView imageUnknownBluetoothIcon;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final RelativeLayout rlDeviceIcon;

  @NonNull
  public final RelativeLayout rlItemTitle;

  @NonNull
  public final TextView tvBluetoothDeviceMac;

  @NonNull
  public final TextView tvBluetoothDeviceName;

  private LvItemBluetoothDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull View horizontalLineName, @NonNull ImageView imageBluetoothIcon,
      @NonNull ImageView imageUnknownBluetoothIcon, @NonNull ImageView maleIcon,
      @NonNull RelativeLayout rlDeviceIcon, @NonNull RelativeLayout rlItemTitle,
      @NonNull TextView tvBluetoothDeviceMac, @NonNull TextView tvBluetoothDeviceName) {
    this.rootView = rootView;
    this.horizontalLineName = horizontalLineName;
    this.imageBluetoothIcon = imageBluetoothIcon;
    this.imageUnknownBluetoothIcon = imageUnknownBluetoothIcon;
    this.maleIcon = maleIcon;
    this.rlDeviceIcon = rlDeviceIcon;
    this.rlItemTitle = rlItemTitle;
    this.tvBluetoothDeviceMac = tvBluetoothDeviceMac;
    this.tvBluetoothDeviceName = tvBluetoothDeviceName;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root's
   * layout type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds no parent-based layout params for the root; its
    // width and height attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row itself rather than the
    // parent, which bind needs. A non-null parent still lets it create matching layout params for
    // the root.
    View root = inflater.inflate(R.layout.lv_item_bluetooth_device, parent, false);
    // A true attachToParent requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemBluetoothDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view that was not found. Lookups run in the order shown, and only the
    // first absent view is reported.
    missingId: {
      id = R.id.horizontalLine_name;
      View horizontalLineName = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineName == null) {
        break missingId;
      }

      id = R.id.image_bluetooth_icon;
      ImageView imageBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.image_unknown_bluetooth_icon;
      ImageView imageUnknownBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageUnknownBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.male_icon;
      // The found view is assigned to an ImageView variable, so a view of another class under this
      // id fails here with ClassCastException.
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.rl_device_icon;
      RelativeLayout rlDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceIcon == null) {
        break missingId;
      }

      id = R.id.rl_item_title;
      RelativeLayout rlItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_device_mac;
      TextView tvBluetoothDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_device_name;
      TextView tvBluetoothDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothDeviceName == null) {
        break missingId;
      }

      return new LvItemBluetoothDeviceBinding((RelativeLayout) rootView, horizontalLineName,
          imageBluetoothIcon, imageUnknownBluetoothIcon, maleIcon, rlDeviceIcon, rlItemTitle,
          tvBluetoothDeviceMac, tvBluetoothDeviceName);
    }
    // Example: the first three lookups succeed but male_icon is absent. The break leaves id set to
    // the male_icon id, and the message ends with a resource name of the form
    // <package>:id/male_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
