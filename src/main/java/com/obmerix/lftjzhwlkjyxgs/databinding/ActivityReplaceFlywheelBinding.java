/*
 * Holds direct references to the root LinearLayout of the activity_replace_flywheel layout and to
 * four views inside it, so callers read fields instead of searching the tree. The constructor is
 * private, so an instance can only come from bind. bind is called either by the inflate overloads
 * after they build the tree, or directly on a tree the caller already has. bind resolves each
 * required ID in a fixed order and stops at the first ID it cannot find, throwing instead of
 * returning. A returned object therefore never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityReplaceFlywheelBinding implements ViewBinding {
  /**
   * The view the layout was inflated into; getRoot hands it out, and bind has already cast it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInitialCalibration;

  @NonNull
  public final LinearLayout llReplaceFlywheel;

  @NonNull
  public final Toolbar toolbarReplaceFlywheel;

  @NonNull
  public final TextView tvGearNum;

  private ActivityReplaceFlywheelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInitialCalibration, @NonNull LinearLayout llReplaceFlywheel,
      @NonNull Toolbar toolbarReplaceFlywheel, @NonNull TextView tvGearNum) {
    this.rootView = rootView;
    this.llInitialCalibration = llInitialCalibration;
    this.llReplaceFlywheel = llReplaceFlywheel;
    this.toolbarReplaceFlywheel = toolbarReplaceFlywheel;
    this.tvGearNum = tvGearNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceFlywheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent fixed to false, so parent only supplies layout params for the
   * root, and the view is added afterwards only when asked. Passing true therefore needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityReplaceFlywheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_replace_flywheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching under rootView, so breaking out of the labelled block
   * leaves id holding the ID that failed. The code after the block reports that ID.
   */
  @NonNull
  public static ActivityReplaceFlywheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_initial_calibration;
      LinearLayout llInitialCalibration = ViewBindings.findChildViewById(rootView, id);
      if (llInitialCalibration == null) {
        break missingId;
      }

      id = R.id.ll_replace_flywheel;
      LinearLayout llReplaceFlywheel = ViewBindings.findChildViewById(rootView, id);
      if (llReplaceFlywheel == null) {
        break missingId;
      }

      id = R.id.toolbar_replace_flywheel;
      Toolbar toolbarReplaceFlywheel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarReplaceFlywheel == null) {
        break missingId;
      }

      id = R.id.tv_gear_num;
      TextView tvGearNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGearNum == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the root itself to be a
      // LinearLayout; any other view type throws ClassCastException here.
      return new ActivityReplaceFlywheelBinding((LinearLayout) rootView, llInitialCalibration,
          llReplaceFlywheel, toolbarReplaceFlywheel, tvGearNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers need no null
    // checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
