/*
 * Binds the dialog_device_list layout, a LinearLayout with a RecyclerView and a close ImageView.
 * Inflation goes through bind, which finds the list and then the close image under the root, and
 * throws naming the first id it missed if either is absent.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds the list; setting its adapter and layout manager is not done here.
   */
  @NonNull
  public final RecyclerView deviceListRecyclerView;

  @NonNull
  public final ImageView imageDeviceListClose;

  private DialogDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceListRecyclerView, @NonNull ImageView imageDeviceListClose) {
    this.rootView = rootView;
    this.deviceListRecyclerView = deviceListRecyclerView;
    this.imageDeviceListClose = imageDeviceListClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout parameters from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here and addView below, the result stays the dialog's own root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names device_list_recyclerView.
      id = R.id.device_list_recyclerView;
      RecyclerView deviceListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_device_list_close;
      ImageView imageDeviceListClose = ViewBindings.findChildViewById(rootView, id);
      if (imageDeviceListClose == null) {
        break missingId;
      }

      return new DialogDeviceListBinding((LinearLayout) rootView, deviceListRecyclerView,
          imageDeviceListClose);
    }
    // Only reachable by a break, so id always matches the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
