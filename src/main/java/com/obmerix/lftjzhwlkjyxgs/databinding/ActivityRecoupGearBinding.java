/*
 * Holds typed references to the views of the activity_recoup_gear layout so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id, fails on the first one that is absent, and only then
 * calls the private constructor. The resulting object keeps the root and eighteen child references
 * unchanged for its lifetime, and getRoot returns that root.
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

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full set of id checks.
 */
public final class ActivityRecoupGearBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Eight row containers named by a from-to pair, each sharing its pair name with one of the
   * TextView fields declared further down.
   */
  @NonNull
  public final LinearLayout ll1to2Recoup;

  @NonNull
  public final LinearLayout ll1to3Recoup;

  @NonNull
  public final LinearLayout ll2to1Recoup;

  @NonNull
  public final LinearLayout ll2to4Recoup;

  @NonNull
  public final LinearLayout ll3to1Recoup;

  @NonNull
  public final LinearLayout ll3to4Recoup;

  @NonNull
  public final LinearLayout ll4to2Recoup;

  @NonNull
  public final LinearLayout ll4to3Recoup;

  @NonNull
  public final LinearLayout llRecoupGearZero;

  @NonNull
  public final Toolbar toolbarRecoupGear;

  /**
   * Eight value text fields found by ids of the form tv_<pair>_recoup_value; their pairs match the
   * LinearLayout rows above one to one.
   */
  @NonNull
  public final TextView tv1to2RecoupValue;

  @NonNull
  public final TextView tv1to3RecoupValue;

  @NonNull
  public final TextView tv2to1RecoupValue;

  @NonNull
  public final TextView tv2to4RecoupValue;

  @NonNull
  public final TextView tv3to1RecoupValue;

  @NonNull
  public final TextView tv3to4RecoupValue;

  @NonNull
  public final TextView tv4to2RecoupValue;

  @NonNull
  public final TextView tv4to3RecoupValue;

  /**
   * Stores views that bind has already found; it does no lookups or checks of its own, so it
   * relies on bind having found every argument.
   */
  private ActivityRecoupGearBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ll1to2Recoup, @NonNull LinearLayout ll1to3Recoup,
      @NonNull LinearLayout ll2to1Recoup, @NonNull LinearLayout ll2to4Recoup,
      @NonNull LinearLayout ll3to1Recoup, @NonNull LinearLayout ll3to4Recoup,
      @NonNull LinearLayout ll4to2Recoup, @NonNull LinearLayout ll4to3Recoup,
      @NonNull LinearLayout llRecoupGearZero, @NonNull Toolbar toolbarRecoupGear,
      @NonNull TextView tv1to2RecoupValue, @NonNull TextView tv1to3RecoupValue,
      @NonNull TextView tv2to1RecoupValue, @NonNull TextView tv2to4RecoupValue,
      @NonNull TextView tv3to1RecoupValue, @NonNull TextView tv3to4RecoupValue,
      @NonNull TextView tv4to2RecoupValue, @NonNull TextView tv4to3RecoupValue) {
    this.rootView = rootView;
    this.ll1to2Recoup = ll1to2Recoup;
    this.ll1to3Recoup = ll1to3Recoup;
    this.ll2to1Recoup = ll2to1Recoup;
    this.ll2to4Recoup = ll2to4Recoup;
    this.ll3to1Recoup = ll3to1Recoup;
    this.ll3to4Recoup = ll3to4Recoup;
    this.ll4to2Recoup = ll4to2Recoup;
    this.ll4to3Recoup = ll4to3Recoup;
    this.llRecoupGearZero = llRecoupGearZero;
    this.toolbarRecoupGear = toolbarRecoupGear;
    this.tv1to2RecoupValue = tv1to2RecoupValue;
    this.tv1to3RecoupValue = tv1to3RecoupValue;
    this.tv2to1RecoupValue = tv2to1RecoupValue;
    this.tv2to4RecoupValue = tv2to4RecoupValue;
    this.tv3to1RecoupValue = tv3to1RecoupValue;
    this.tv3to4RecoupValue = tv3to4RecoupValue;
    this.tv4to2RecoupValue = tv4to2RecoupValue;
    this.tv4to3RecoupValue = tv4to3RecoupValue;
  }

  /**
   * Returns the same root passed to the constructor, typed as LinearLayout rather than View, which
   * the ViewBinding interface allows as a covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached
   * for the caller to place.
   */
  @NonNull
  public static ActivityRecoupGearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoupGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // parent. The inflater then returns the layout's own root instead of parent, and bind needs
    // that root as its starting point.
    View root = inflater.inflate(R.layout.activity_recoup_gear, parent, false);
    // Attachment is done here by hand, so a true attachToParent requires a non-null parent; with a
    // null parent this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoupGearBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup sets id first and breaks out on null, so the checks run in a fixed order and the
    // first missing view ends the search. For example, if ll_1to2_recoup is present but
    // ll_1to3_recoup is not, id is left at R.id.ll_1to3_recoup and no later id is looked up.
    missingId: {
      id = R.id.ll_1to2_recoup;
      LinearLayout ll1to2Recoup = ViewBindings.findChildViewById(rootView, id);
      if (ll1to2Recoup == null) {
        break missingId;
      }

      id = R.id.ll_1to3_recoup;
      LinearLayout ll1to3Recoup = ViewBindings.findChildViewById(rootView, id);
      if (ll1to3Recoup == null) {
        break missingId;
      }

      id = R.id.ll_2to1_recoup;
      LinearLayout ll2to1Recoup = ViewBindings.findChildViewById(rootView, id);
      if (ll2to1Recoup == null) {
        break missingId;
      }

      id = R.id.ll_2to4_recoup;
      LinearLayout ll2to4Recoup = ViewBindings.findChildViewById(rootView, id);
      if (ll2to4Recoup == null) {
        break missingId;
      }

      id = R.id.ll_3to1_recoup;
      LinearLayout ll3to1Recoup = ViewBindings.findChildViewById(rootView, id);
      if (ll3to1Recoup == null) {
        break missingId;
      }

      id = R.id.ll_3to4_recoup;
      LinearLayout ll3to4Recoup = ViewBindings.findChildViewById(rootView, id);
      if (ll3to4Recoup == null) {
        break missingId;
      }

      id = R.id.ll_4to2_recoup;
      LinearLayout ll4to2Recoup = ViewBindings.findChildViewById(rootView, id);
      if (ll4to2Recoup == null) {
        break missingId;
      }

      id = R.id.ll_4to3_recoup;
      LinearLayout ll4to3Recoup = ViewBindings.findChildViewById(rootView, id);
      if (ll4to3Recoup == null) {
        break missingId;
      }

      id = R.id.ll_recoup_gear_zero;
      LinearLayout llRecoupGearZero = ViewBindings.findChildViewById(rootView, id);
      if (llRecoupGearZero == null) {
        break missingId;
      }

      id = R.id.toolbar_recoup_gear;
      Toolbar toolbarRecoupGear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRecoupGear == null) {
        break missingId;
      }

      id = R.id.tv_1to2_recoup_value;
      TextView tv1to2RecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (tv1to2RecoupValue == null) {
        break missingId;
      }

      id = R.id.tv_1to3_recoup_value;
      TextView tv1to3RecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (tv1to3RecoupValue == null) {
        break missingId;
      }

      id = R.id.tv_2to1_recoup_value;
      TextView tv2to1RecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (tv2to1RecoupValue == null) {
        break missingId;
      }

      id = R.id.tv_2to4_recoup_value;
      TextView tv2to4RecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (tv2to4RecoupValue == null) {
        break missingId;
      }

      id = R.id.tv_3to1_recoup_value;
      TextView tv3to1RecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (tv3to1RecoupValue == null) {
        break missingId;
      }

      id = R.id.tv_3to4_recoup_value;
      TextView tv3to4RecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (tv3to4RecoupValue == null) {
        break missingId;
      }

      id = R.id.tv_4to2_recoup_value;
      TextView tv4to2RecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (tv4to2RecoupValue == null) {
        break missingId;
      }

      id = R.id.tv_4to3_recoup_value;
      TextView tv4to3RecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (tv4to3RecoupValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the view passed to bind is not a LinearLayout.
      return new ActivityRecoupGearBinding((LinearLayout) rootView, ll1to2Recoup, ll1to3Recoup,
          ll2to1Recoup, ll2to4Recoup, ll3to1Recoup, ll3to4Recoup, ll4to2Recoup, ll4to3Recoup,
          llRecoupGearZero, toolbarRecoupGear, tv1to2RecoupValue, tv1to3RecoupValue,
          tv2to1RecoupValue, tv2to4RecoupValue, tv3to1RecoupValue, tv3to4RecoupValue,
          tv4to2RecoupValue, tv4to3RecoupValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException rather than returning null, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
