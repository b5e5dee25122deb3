/*
 * Gives typed access to the four required views of the activity_code_meter_search layout under a
 * LinearLayout root. inflate creates the view tree and passes its root to bind. bind finds each
 * view by id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * This class implements a {@link ViewBinding} to a layout resource.
 */
public final class ActivityCodeMeterSearchBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar codeMeterSearchToolbar;

  @NonNull
  public final RecyclerView deviceCodeMeterRecyclerView;

  /**
   * Typed as LinearLayout, matching the lookup in bind; an element of another class with this id
   * makes that lookup throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlScanDevice;

  /**
   * The same id tv_code_meter_toolbar is bound in other bindings too; each binding searches only
   * under its own root, so the shared id does not clash.
   */
  @NonNull
  public final TextView tvCodeMeterToolbar;

  private ActivityCodeMeterSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar codeMeterSearchToolbar,
      @NonNull RecyclerView deviceCodeMeterRecyclerView, @NonNull LinearLayout rlScanDevice,
      @NonNull TextView tvCodeMeterToolbar) {
    this.rootView = rootView;
    this.codeMeterSearchToolbar = codeMeterSearchToolbar;
    this.deviceCodeMeterRecyclerView = deviceCodeMeterRecyclerView;
    this.rlScanDevice = rlScanDevice;
    this.tvCodeMeterToolbar = tvCodeMeterToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeMeterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeMeterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the addView below attaches the root only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_code_meter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeMeterSearchBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup in this block returns null, control leaves with id set to that lookup's id,
    // and later lookups are skipped.
    missingId: {
      id = R.id.code_meter_search_toolbar;
      Toolbar codeMeterSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (codeMeterSearchToolbar == null) {
        break missingId;
      }

      id = R.id.device_code_meter_recyclerView;
      RecyclerView deviceCodeMeterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceCodeMeterRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_scan_device;
      LinearLayout rlScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlScanDevice == null) {
        break missingId;
      }

      id = R.id.tv_code_meter_toolbar;
      TextView tvCodeMeterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMeterToolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check; a root of another type fails here with a
      // ClassCastException.
      return new ActivityCodeMeterSearchBinding((LinearLayout) rootView, codeMeterSearchToolbar,
          deviceCodeMeterRecyclerView, rlScanDevice, tvCodeMeterToolbar);
    }
    // Converts the numeric id to its resource name so the exception message names the missing view
    // rather than an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
