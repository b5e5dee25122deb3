/*
 * Wraps the lv_item_cycling_record layout and exposes its four required child views as final
 * fields. inflate creates the view tree and delegates to bind, which looks up each child in turn.
 * bind returns a populated instance or throws a NullPointerException carrying the resource name of
 * the first missing child.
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
 * Only bind constructs instances, and only after every child was found, so all public fields are
 * non-null.
 */
public final class LvItemCyclingRecordBinding implements ViewBinding {
  /**
   * Root view; bind casts the incoming view to RelativeLayout, which throws ClassCastException if
   * the layout's root has another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageMeterIcon;

  @NonNull
  public final RelativeLayout rlDeviceIcon;

  @NonNull
  public final TextView tvSportDate;

  @NonNull
  public final TextView tvSportMileage;

  private LvItemCyclingRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageMeterIcon, @NonNull RelativeLayout rlDeviceIcon,
      @NonNull TextView tvSportDate, @NonNull TextView tvSportMileage) {
    this.rootView = rootView;
    this.imageMeterIcon = imageMeterIcon;
    this.rlDeviceIcon = rlDeviceIcon;
    this.tvSportDate = tvSportDate;
    this.tvSportMileage = tvSportMileage;
  }

  /**
   * Covariant override returning the RelativeLayout root rather than a plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemCyclingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemCyclingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so this call returns the row and not the
    // parent.
    View root = inflater.inflate(R.layout.lv_item_cycling_record, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemCyclingRecordBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break leaves it at the first child that was not
    // found.
    missingId: {
      id = R.id.image_meter_icon;
      ImageView imageMeterIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMeterIcon == null) {
        break missingId;
      }

      id = R.id.rl_device_icon;
      RelativeLayout rlDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_sport_date;
      TextView tvSportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDate == null) {
        break missingId;
      }

      id = R.id.tv_sport_mileage;
      TextView tvSportMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvSportMileage == null) {
        break missingId;
      }

      return new LvItemCyclingRecordBinding((RelativeLayout) rootView, imageMeterIcon, rlDeviceIcon,
          tvSportDate, tvSportMileage);
    }
    // Example: image_meter_icon and rl_device_icon resolve but tv_sport_date does not. id holds
    // the tv_sport_date id, and the message ends with <package>:id/tv_sport_date; tv_sport_mileage
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
