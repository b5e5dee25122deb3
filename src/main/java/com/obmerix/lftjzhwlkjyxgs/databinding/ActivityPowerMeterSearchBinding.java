/*
 * Binds the activity_power_meter_search layout to three typed fields: a recycler view, a toolbar
 * and a swipe refresh container under a LinearLayout root. inflate builds the tree and passes the
 * root to bind. bind resolves the three ids in order and either builds the binding or throws with
 * the name of the first absent id.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityPowerMeterSearchBinding implements ViewBinding {
  /**
   * Private top view; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView devicePowerMeterSearchRecyclerView;

  @NonNull
  public final Toolbar powerMeterSearchToolbar;

  /**
   * Typed as the androidx SwipeRefreshLayout, so the view under this id must be that class or a
   * subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutPowerMeterSearchDevice;

  /**
   * Called only from bind once all three lookups have passed.
   */
  private ActivityPowerMeterSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView devicePowerMeterSearchRecyclerView,
      @NonNull Toolbar powerMeterSearchToolbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutPowerMeterSearchDevice) {
    this.rootView = rootView;
    this.devicePowerMeterSearchRecyclerView = devicePowerMeterSearchRecyclerView;
    this.powerMeterSearchToolbar = powerMeterSearchToolbar;
    this.swipeRefreshLayoutPowerMeterSearchDevice = swipeRefreshLayoutPowerMeterSearchDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPowerMeterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPowerMeterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root's layout params here; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_power_meter_search, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPowerMeterSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // If the recycler view is found but the toolbar is not, id is left at
      // R.id.power_meter_search_toolbar and that name appears in the exception.
      id = R.id.device_power_meter_search_recyclerView;
      RecyclerView devicePowerMeterSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devicePowerMeterSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.power_meter_search_toolbar;
      Toolbar powerMeterSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (powerMeterSearchToolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_power_meter_search_device;
      SwipeRefreshLayout swipeRefreshLayoutPowerMeterSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutPowerMeterSearchDevice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new ActivityPowerMeterSearchBinding((LinearLayout) rootView,
          devicePowerMeterSearchRecyclerView, powerMeterSearchToolbar,
          swipeRefreshLayoutPowerMeterSearchDevice);
    }
    // Converts the id left over from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
