/*
 * Binds the item_meter_device layout: a LinearLayout root with an icon ImageView and two
 * TextViews, one for a name and one for a connection status. inflate builds the tree and passes
 * the root to bind. bind resolves the three ids in the order icon, status, name and throws on the
 * first one it cannot find. The resulting object holds final references, so one instance stays
 * tied to the same inflated item.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ItemMeterDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMeterIcon;

  @NonNull
  public final TextView textMeterConnectStatus;

  @NonNull
  public final TextView textMeterName;

  private ItemMeterDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMeterIcon,
      @NonNull TextView textMeterConnectStatus, @NonNull TextView textMeterName) {
    this.rootView = rootView;
    this.imageMeterIcon = imageMeterIcon;
    this.textMeterConnectStatus = textMeterConnectStatus;
    this.textMeterName = textMeterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meter_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeterDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id the error names: if both the status and the name views were
    // absent, the message would name text_meter_connect_status, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.image_meter_icon;
      ImageView imageMeterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMeterIcon == null) {
        break missingId;
      }

      id = R.id.text_meter_connect_status;
      TextView textMeterConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (textMeterConnectStatus == null) {
        break missingId;
      }

      id = R.id.text_meter_name;
      TextView textMeterName = ViewBindings.findChildViewById(rootView, id);
      if (textMeterName == null) {
        break missingId;
      }

      return new ItemMeterDeviceBinding((LinearLayout) rootView, imageMeterIcon,
          textMeterConnectStatus, textMeterName);
    }
    // Reached only through a break, when id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
