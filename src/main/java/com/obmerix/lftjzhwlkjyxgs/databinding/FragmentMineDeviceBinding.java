/*
 * Holds typed references to the views of the fragment_mine_device layout: a LinearLayout root,
 * four RecyclerViews, five LinearLayouts and a ScrollView. Callers get an instance from inflate,
 * which inflates the layout and passes the root to bind, or from bind directly on a view that is
 * already inflated. bind looks up the ten child ids in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. Every reference is final and is set once in
 * the private constructor.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class FragmentMineDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout; bind casts the given
   * root to this type, so a layout whose root is another view type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceCodeTableRecyclerView;

  @NonNull
  public final RecyclerView deviceEdsRecyclerView;

  @NonNull
  public final RecyclerView deviceHelmetRecyclerView;

  @NonNull
  public final RecyclerView devicePowerMeterRecyclerView;

  @NonNull
  public final LinearLayout llMineCodeMeter;

  @NonNull
  public final LinearLayout llMineDes;

  @NonNull
  public final LinearLayout llMineHelmet;

  @NonNull
  public final LinearLayout llMinePower;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final ScrollView slMineDevice;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentMineDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceCodeTableRecyclerView,
      @NonNull RecyclerView deviceEdsRecyclerView,
      @NonNull RecyclerView deviceHelmetRecyclerView,
      @NonNull RecyclerView devicePowerMeterRecyclerView,
      @NonNull LinearLayout llMineCodeMeter, @NonNull LinearLayout llMineDes,
      @NonNull LinearLayout llMineHelmet, @NonNull LinearLayout llMinePower,
      @NonNull LinearLayout llNoDevice, @NonNull ScrollView slMineDevice) {
    this.rootView = rootView;
    this.deviceCodeTableRecyclerView = deviceCodeTableRecyclerView;
    this.deviceEdsRecyclerView = deviceEdsRecyclerView;
    this.deviceHelmetRecyclerView = deviceHelmetRecyclerView;
    this.devicePowerMeterRecyclerView = devicePowerMeterRecyclerView;
    this.llMineCodeMeter = llMineCodeMeter;
    this.llMineDes = llMineDes;
    this.llMineHelmet = llMineHelmet;
    this.llMinePower = llMinePower;
    this.llNoDevice = llNoDevice;
    this.slMineDevice = slMineDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // the returned view stays the layout root rather than the parent; attaching is then done by
    // hand below, and passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineDeviceBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so when a lookup fails and the block is left it still
    // holds the id of the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so the
    // first missing view in lookup order ends binding; e.g. if only ll_mine_helmet is absent, the
    // four RecyclerViews and two LinearLayouts resolve and the exception names ll_mine_helmet.
    missingId: {
      id = R.id.device_code_table_recyclerView;
      RecyclerView deviceCodeTableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceCodeTableRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_eds_recyclerView;
      RecyclerView deviceEdsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceEdsRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_helmet_recyclerView;
      RecyclerView deviceHelmetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceHelmetRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_power_meter_recyclerView;
      RecyclerView devicePowerMeterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (devicePowerMeterRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_mine_code_meter;
      LinearLayout llMineCodeMeter = ViewBindings.findChildViewById(rootView, id);
      if (llMineCodeMeter == null) {
        break missingId;
      }

      id = R.id.ll_mine_des;
      LinearLayout llMineDes = ViewBindings.findChildViewById(rootView, id);
      if (llMineDes == null) {
        break missingId;
      }

      id = R.id.ll_mine_helmet;
      LinearLayout llMineHelmet = ViewBindings.findChildViewById(rootView, id);
      if (llMineHelmet == null) {
        break missingId;
      }

      id = R.id.ll_mine_power;
      LinearLayout llMinePower = ViewBindings.findChildViewById(rootView, id);
      if (llMinePower == null) {
        break missingId;
      }

      id = R.id.ll_no_device;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.sl_mine_device;
      ScrollView slMineDevice = ViewBindings.findChildViewById(rootView, id);
      if (slMineDevice == null) {
        break missingId;
      }

      return new FragmentMineDeviceBinding((LinearLayout) rootView, deviceCodeTableRecyclerView,
          deviceEdsRecyclerView, deviceHelmetRecyclerView, devicePowerMeterRecyclerView,
          llMineCodeMeter, llMineDes, llMineHelmet, llMinePower, llNoDevice, slMineDevice);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
