/*
 * Gives typed access to the five required views of the lv_item_connect_device layout. inflate
 * builds the row and passes it to bind, which also works on an already inflated view. bind returns
 * a complete instance or throws a NullPointerException naming the first id it could not resolve.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * All fields are final and set once by the private constructor, which runs only after bind has
 * found every view.
 */
public final class LvItemConnectDeviceBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to RelativeLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlDeviceIcon;

  @NonNull
  public final RelativeLayout rlItemTitle;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  private LvItemConnectDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDeviceIcon, @NonNull RelativeLayout rlItemTitle,
      @NonNull RelativeLayout rlMenu, @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.rlDeviceIcon = rlDeviceIcon;
    this.rlItemTitle = rlItemTitle;
    this.rlMenu = rlMenu;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
  }

  /**
   * Returns the bound root typed as RelativeLayout instead of the plain View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached row with no parent, so no parent-derived layout params are applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row, not the parent; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.lv_item_connect_device, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemConnectDeviceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still names the view that was missing.
    // With two absent views, only the earlier one in this order appears in the error.
    missingId: {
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

      id = R.id.rl_menu;
      RelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlMenu == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new LvItemConnectDeviceBinding((RelativeLayout) rootView, rlDeviceIcon, rlItemTitle,
          rlMenu, tvDeviceMac, tvDeviceName);
    }
    // Example: rl_device_icon and rl_item_title are found but rl_menu is not. id then holds the
    // rl_menu id, and getResourceName turns it into a name like <package>:id/rl_menu for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
