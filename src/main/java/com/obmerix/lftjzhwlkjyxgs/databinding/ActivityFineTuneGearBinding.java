/*
 * Inflates or binds the activity_fine_tune_gear layout, whose root is a LinearLayout, and exposes
 * two RecyclerViews, their RelativeLayout containers, two LinearLayout action rows, a box
 * container and a toolbar. Either inflate overload passes the new root to bind, which builds the
 * object only after all eight lookups succeed. The same bind can wrap a root that was inflated
 * elsewhere.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * 功能：档位微调Activity布局
 */
public final class ActivityFineTuneGearBinding implements ViewBinding {
  /**
   * Root LinearLayout of the layout, stored in the type that bind casts to and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is stored for both RecyclerViews; nothing here sets an adapter or
   * layout manager, so code that uses the binding must set them itself.
   */
  @NonNull
  public final RecyclerView fineTuneRecyclerViewAfter;

  @NonNull
  public final RecyclerView fineTuneRecyclerViewBre;

  @NonNull
  public final LinearLayout llFineTuneGearBox;

  /**
   * 功能：复原
   */
  @NonNull
  public final LinearLayout llFineTuningRevert;

  /**
   * 功能：挡位回填
   */
  @NonNull
  public final LinearLayout llRecoupGear;

  @NonNull
  public final RelativeLayout rlFineTuneGearAfter;

  @NonNull
  public final RelativeLayout rlFineTuneGearBre;

  @NonNull
  public final Toolbar toolbarFineTuneGear;

  /**
   * Private, with bind as its only caller, so every field is a non-null view from the same
   * hierarchy and is never reassigned.
   */
  private ActivityFineTuneGearBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fineTuneRecyclerViewAfter,
      @NonNull RecyclerView fineTuneRecyclerViewBre, @NonNull LinearLayout llFineTuneGearBox,
      @NonNull LinearLayout llFineTuningRevert, @NonNull LinearLayout llRecoupGear,
      @NonNull RelativeLayout rlFineTuneGearAfter, @NonNull RelativeLayout rlFineTuneGearBre,
      @NonNull Toolbar toolbarFineTuneGear) {
    this.rootView = rootView;
    this.fineTuneRecyclerViewAfter = fineTuneRecyclerViewAfter;
    this.fineTuneRecyclerViewBre = fineTuneRecyclerViewBre;
    this.llFineTuneGearBox = llFineTuneGearBox;
    this.llFineTuningRevert = llFineTuningRevert;
    this.llRecoupGear = llRecoupGear;
    this.rlFineTuneGearAfter = rlFineTuneGearAfter;
    this.rlFineTuneGearBre = rlFineTuneGearBre;
    this.toolbarFineTuneGear = toolbarFineTuneGear;
  }

  /**
   * Narrows the return type to LinearLayout for callers that need the concrete root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFineTuneGearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFineTuneGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs;
    // parent only affects the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_fine_tune_gear, parent, false);
    if (attachToParent) {
      // Attaches by hand when asked; this line needs a non-null parent and throws a
      // NullPointerException on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFineTuneGearBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its ID.
    int id;
    // The only exit to the error path is a break, which leaves id set to the ID whose lookup
    // returned null.
    missingId: {
      // Each lookup assigns to a typed local, so a view with the right ID but the wrong class
      // throws a ClassCastException instead of reaching the missing-view path.
      id = R.id.fine_tune_recyclerView_after;
      RecyclerView fineTuneRecyclerViewAfter = ViewBindings.findChildViewById(rootView, id);
      if (fineTuneRecyclerViewAfter == null) {
        break missingId;
      }

      id = R.id.fine_tune_recyclerView_bre;
      RecyclerView fineTuneRecyclerViewBre = ViewBindings.findChildViewById(rootView, id);
      if (fineTuneRecyclerViewBre == null) {
        break missingId;
      }

      id = R.id.ll_fine_tune_gear_box;
      LinearLayout llFineTuneGearBox = ViewBindings.findChildViewById(rootView, id);
      if (llFineTuneGearBox == null) {
        break missingId;
      }

      id = R.id.ll_fine_tuning_revert;
      LinearLayout llFineTuningRevert = ViewBindings.findChildViewById(rootView, id);
      if (llFineTuningRevert == null) {
        break missingId;
      }

      id = R.id.ll_recoup_gear;
      LinearLayout llRecoupGear = ViewBindings.findChildViewById(rootView, id);
      if (llRecoupGear == null) {
        break missingId;
      }

      id = R.id.rl_fine_tune_gear_after;
      RelativeLayout rlFineTuneGearAfter = ViewBindings.findChildViewById(rootView, id);
      if (rlFineTuneGearAfter == null) {
        break missingId;
      }

      id = R.id.rl_fine_tune_gear_bre;
      RelativeLayout rlFineTuneGearBre = ViewBindings.findChildViewById(rootView, id);
      if (rlFineTuneGearBre == null) {
        break missingId;
      }

      // Example: if only toolbar_fine_tune_gear is absent, the seven lookups above succeed, id
      // ends as R.id.toolbar_fine_tune_gear, and the exception names it.
      id = R.id.toolbar_fine_tune_gear;
      Toolbar toolbarFineTuneGear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFineTuneGear == null) {
        break missingId;
      }

      // Reached only after all eight views were found; a root that is not a LinearLayout makes
      // this cast throw a ClassCastException.
      return new ActivityFineTuneGearBinding((LinearLayout) rootView, fineTuneRecyclerViewAfter,
          fineTuneRecyclerViewBre, llFineTuneGearBox, llFineTuningRevert, llRecoupGear,
          rlFineTuneGearAfter, rlFineTuneGearBre, toolbarFineTuneGear);
    }
    // The resource name is in package:type/entry form, which makes the exception message readable;
    // an unknown ID throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
