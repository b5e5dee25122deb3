/*
 * Binds the activity_nearby_device layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and hands the root to bind. bind
 * looks up nine required children by id, stops at the first one that is absent, and otherwise
 * passes the root and all nine to the private constructor. All references are final, so one
 * instance mirrors exactly one inflated tree.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityNearbyDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers see it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is the child found under its matching id in bind, and none can be null once
   * an instance exists, because bind throws before construction.
   */
  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final Toolbar deviceToolbar;

  @NonNull
  public final RelativeLayout rlDeviceList;

  @NonNull
  public final RelativeLayout rlScanDevice;

  @NonNull
  public final RelativeLayout rlUnknownDeviceList;

  @NonNull
  public final TextView textAbleDevice;

  @NonNull
  public final TextView textDevicePrompt;

  @NonNull
  public final TextView textUnknownDevice;

  @NonNull
  public final RecyclerView unknownDeviceRecyclerView;

  /**
   * Only bind calls this, after it has checked every argument, so the constructor does no checks
   * of its own.
   */
  private ActivityNearbyDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deviceRecyclerView, @NonNull Toolbar deviceToolbar,
      @NonNull RelativeLayout rlDeviceList, @NonNull RelativeLayout rlScanDevice,
      @NonNull RelativeLayout rlUnknownDeviceList, @NonNull TextView textAbleDevice,
      @NonNull TextView textDevicePrompt, @NonNull TextView textUnknownDevice,
      @NonNull RecyclerView unknownDeviceRecyclerView) {
    this.rootView = rootView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.deviceToolbar = deviceToolbar;
    this.rlDeviceList = rlDeviceList;
    this.rlScanDevice = rlScanDevice;
    this.rlUnknownDeviceList = rlUnknownDeviceList;
    this.textAbleDevice = textAbleDevice;
    this.textDevicePrompt = textDevicePrompt;
    this.textUnknownDevice = textUnknownDevice;
    this.unknownDeviceRecyclerView = unknownDeviceRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from parent, while the attaching itself is left to the step below.
    View root = inflater.inflate(R.layout.activity_nearby_device, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, but the root itself must be a RelativeLayout
   * or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityNearbyDeviceBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it names the view that failed; if only
      // the toolbar is missing, the first lookup passes and id still equals R.id.device_toolbar
      // when the block exits.
      id = R.id.device_recyclerView;
      // If a view with this id exists but is not a RecyclerView, the assignment throws
      // ClassCastException instead of breaking out.
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_toolbar;
      Toolbar deviceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deviceToolbar == null) {
        break missingId;
      }

      id = R.id.rl_device_list;
      RelativeLayout rlDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceList == null) {
        break missingId;
      }

      id = R.id.rl_scan_device;
      RelativeLayout rlScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlScanDevice == null) {
        break missingId;
      }

      id = R.id.rl_unknown_device_list;
      RelativeLayout rlUnknownDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rlUnknownDeviceList == null) {
        break missingId;
      }

      id = R.id.text_able_device;
      TextView textAbleDevice = ViewBindings.findChildViewById(rootView, id);
      if (textAbleDevice == null) {
        break missingId;
      }

      id = R.id.text_device_prompt;
      TextView textDevicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (textDevicePrompt == null) {
        break missingId;
      }

      id = R.id.text_unknown_device;
      TextView textUnknownDevice = ViewBindings.findChildViewById(rootView, id);
      if (textUnknownDevice == null) {
        break missingId;
      }

      id = R.id.unknown_device_recyclerView;
      RecyclerView unknownDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unknownDeviceRecyclerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed.
      return new ActivityNearbyDeviceBinding((RelativeLayout) rootView, deviceRecyclerView,
          deviceToolbar, rlDeviceList, rlScanDevice, rlUnknownDeviceList, textAbleDevice,
          textDevicePrompt, textUnknownDevice, unknownDeviceRecyclerView);
    }
    // Converts the numeric id to its full resource name, for example one ending in
    // id/device_toolbar, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
