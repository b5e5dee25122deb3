/*
 * Binds the activity_initial_calibration layout, a LinearLayout root with eighteen required
 * children, to public final fields. Callers use inflate to build the tree from the layout
 * resource, or bind to wrap a tree they already have, and both paths end in the same id-by-id
 * lookup. The lookups go in a fixed order and stop at the first one that returns null, reporting
 * its resource name in a NullPointerException, so the private constructor only ever receives
 * non-null views. Once built, the binding holds the same view objects for its lifetime and exposes
 * the root through getRoot.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Represents a binding between a {@link ViewBinding} and a layout.
 */
public final class ActivityInitialCalibrationBinding implements ViewBinding {
  /**
   * The same object passed into bind; getRoot returns it without another lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageForward;

  @NonNull
  public final ImageView imageGearAdd;

  @NonNull
  public final ImageView imageGearReduce;

  @NonNull
  public final ImageView imageInitialCalibrationAfterAdd;

  @NonNull
  public final ImageView imageInitialCalibrationAfterReduce;

  @NonNull
  public final ImageView imageInitialCalibrationForwardAdd;

  @NonNull
  public final ImageView imageInitialCalibrationForwardReduce;

  /**
   * Container fields are found the same way as leaf views: bind checks only that each id exists
   * somewhere below the root, not how the views are nested inside one another.
   */
  @NonNull
  public final LinearLayout layoutInitialCalibrationAfter;

  @NonNull
  public final LinearLayout layoutInitialCalibrationForward;

  @NonNull
  public final LinearLayout llForwardTips;

  @NonNull
  public final LinearLayout llGearNum;

  @NonNull
  public final LinearLayout llInitialCalibrationBox;

  @NonNull
  public final RelativeLayout rlInitialCalibrationAfter;

  @NonNull
  public final RelativeLayout rlInitialCalibrationBre;

  @NonNull
  public final ScrollView scrollInitialCalibrationAfter;

  @NonNull
  public final ScrollView scrollInitialCalibrationForward;

  @NonNull
  public final TextView textGearNum;

  @NonNull
  public final Toolbar toolbarInitialCalibration;

  /**
   * Private, so instances come only from bind; many parameters share a type, so the argument order
   * at the return in bind must match this list exactly, or views would be assigned to the wrong
   * fields without any compile error.
   */
  private ActivityInitialCalibrationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageForward, @NonNull ImageView imageGearAdd,
      @NonNull ImageView imageGearReduce, @NonNull ImageView imageInitialCalibrationAfterAdd,
      @NonNull ImageView imageInitialCalibrationAfterReduce,
      @NonNull ImageView imageInitialCalibrationForwardAdd,
      @NonNull ImageView imageInitialCalibrationForwardReduce,
      @NonNull LinearLayout layoutInitialCalibrationAfter,
      @NonNull LinearLayout layoutInitialCalibrationForward, @NonNull LinearLayout llForwardTips,
      @NonNull LinearLayout llGearNum, @NonNull LinearLayout llInitialCalibrationBox,
      @NonNull RelativeLayout rlInitialCalibrationAfter,
      @NonNull RelativeLayout rlInitialCalibrationBre,
      @NonNull ScrollView scrollInitialCalibrationAfter,
      @NonNull ScrollView scrollInitialCalibrationForward, @NonNull TextView textGearNum,
      @NonNull Toolbar toolbarInitialCalibration) {
    this.rootView = rootView;
    this.imageForward = imageForward;
    this.imageGearAdd = imageGearAdd;
    this.imageGearReduce = imageGearReduce;
    this.imageInitialCalibrationAfterAdd = imageInitialCalibrationAfterAdd;
    this.imageInitialCalibrationAfterReduce = imageInitialCalibrationAfterReduce;
    this.imageInitialCalibrationForwardAdd = imageInitialCalibrationForwardAdd;
    this.imageInitialCalibrationForwardReduce = imageInitialCalibrationForwardReduce;
    this.layoutInitialCalibrationAfter = layoutInitialCalibrationAfter;
    this.layoutInitialCalibrationForward = layoutInitialCalibrationForward;
    this.llForwardTips = llForwardTips;
    this.llGearNum = llGearNum;
    this.llInitialCalibrationBox = llInitialCalibrationBox;
    this.rlInitialCalibrationAfter = rlInitialCalibrationAfter;
    this.rlInitialCalibrationBre = rlInitialCalibrationBre;
    this.scrollInitialCalibrationAfter = scrollInitialCalibrationAfter;
    this.scrollInitialCalibrationForward = scrollInitialCalibrationForward;
    this.textGearNum = textGearNum;
    this.toolbarInitialCalibration = toolbarInitialCalibration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root then has no parent-derived layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the parent still supplies layout
    // params, and attaching happens below only if requested.
    View root = inflater.inflate(R.layout.activity_initial_calibration, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialCalibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Eighteen lookups follow in field order; a break from any of them skips the return and lands
    // on the exception after the block.
    missingId: {
      id = R.id.image_forward;
      ImageView imageForward = ViewBindings.findChildViewById(rootView, id);
      if (imageForward == null) {
        break missingId;
      }

      id = R.id.image_gear_add;
      ImageView imageGearAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageGearAdd == null) {
        break missingId;
      }

      id = R.id.image_gear_reduce;
      ImageView imageGearReduce = ViewBindings.findChildViewById(rootView, id);
      if (imageGearReduce == null) {
        break missingId;
      }

      // The lookup has no type check of its own beyond this assignment: if a view with this id
      // exists but is not an ImageView, bind throws ClassCastException instead of the missing-view
      // error.
      id = R.id.image_initial_calibration_after_add;
      ImageView imageInitialCalibrationAfterAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageInitialCalibrationAfterAdd == null) {
        break missingId;
      }

      id = R.id.image_initial_calibration_after_reduce;
      ImageView imageInitialCalibrationAfterReduce = ViewBindings.findChildViewById(rootView, id);
      if (imageInitialCalibrationAfterReduce == null) {
        break missingId;
      }

      id = R.id.image_initial_calibration_forward_add;
      ImageView imageInitialCalibrationForwardAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageInitialCalibrationForwardAdd == null) {
        break missingId;
      }

      id = R.id.image_initial_calibration_forward_reduce;
      ImageView imageInitialCalibrationForwardReduce = ViewBindings.findChildViewById(rootView, id);
      if (imageInitialCalibrationForwardReduce == null) {
        break missingId;
      }

      id = R.id.layout_initial_calibration_after;
      LinearLayout layoutInitialCalibrationAfter = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialCalibrationAfter == null) {
        break missingId;
      }

      id = R.id.layout_initial_calibration_forward;
      LinearLayout layoutInitialCalibrationForward = ViewBindings.findChildViewById(rootView, id);
      if (layoutInitialCalibrationForward == null) {
        break missingId;
      }

      id = R.id.ll_forward_tips;
      LinearLayout llForwardTips = ViewBindings.findChildViewById(rootView, id);
      if (llForwardTips == null) {
        break missingId;
      }

      id = R.id.ll_gear_num;
      LinearLayout llGearNum = ViewBindings.findChildViewById(rootView, id);
      if (llGearNum == null) {
        break missingId;
      }

      id = R.id.ll_initial_calibration_box;
      LinearLayout llInitialCalibrationBox = ViewBindings.findChildViewById(rootView, id);
      if (llInitialCalibrationBox == null) {
        break missingId;
      }

      id = R.id.rl_initial_calibration_after;
      RelativeLayout rlInitialCalibrationAfter = ViewBindings.findChildViewById(rootView, id);
      if (rlInitialCalibrationAfter == null) {
        break missingId;
      }

      id = R.id.rl_initial_calibration_bre;
      RelativeLayout rlInitialCalibrationBre = ViewBindings.findChildViewById(rootView, id);
      if (rlInitialCalibrationBre == null) {
        break missingId;
      }

      id = R.id.scroll_initial_calibration_after;
      ScrollView scrollInitialCalibrationAfter = ViewBindings.findChildViewById(rootView, id);
      if (scrollInitialCalibrationAfter == null) {
        break missingId;
      }

      id = R.id.scroll_initial_calibration_forward;
      ScrollView scrollInitialCalibrationForward = ViewBindings.findChildViewById(rootView, id);
      if (scrollInitialCalibrationForward == null) {
        break missingId;
      }

      // Example: if text_gear_num is absent, the sixteen lookups before it succeed, id is set to
      // R.id.text_gear_num, the null check breaks, and toolbar_initial_calibration is never
      // searched.
      id = R.id.text_gear_num;
      TextView textGearNum = ViewBindings.findChildViewById(rootView, id);
      if (textGearNum == null) {
        break missingId;
      }

      id = R.id.toolbar_initial_calibration;
      Toolbar toolbarInitialCalibration = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInitialCalibration == null) {
        break missingId;
      }

      // The root type is not checked earlier, so a root that is not a LinearLayout fails here with
      // ClassCastException, and only after all eighteen children were found.
      return new ActivityInitialCalibrationBinding((LinearLayout) rootView, imageForward,
          imageGearAdd, imageGearReduce, imageInitialCalibrationAfterAdd,
          imageInitialCalibrationAfterReduce, imageInitialCalibrationForwardAdd,
          imageInitialCalibrationForwardReduce, layoutInitialCalibrationAfter,
          layoutInitialCalibrationForward, llForwardTips, llGearNum, llInitialCalibrationBox,
          rlInitialCalibrationAfter, rlInitialCalibrationBre, scrollInitialCalibrationAfter,
          scrollInitialCalibrationForward, textGearNum, toolbarInitialCalibration);
    }
    // getResourceName turns the numeric id into a "package:id/name" string so the message is
    // readable; id is always assigned here, because every path into this line sets it before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
