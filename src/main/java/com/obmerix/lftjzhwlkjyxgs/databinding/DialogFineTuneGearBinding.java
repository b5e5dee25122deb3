/*
 * Holds typed references to the views of the dialog_fine_tune_gear layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and hand the root to bind. bind
 * finds each of the ten child views by id and passes them to the private constructor, so bind is
 * the single place an instance is built. Callers keep the instance, read its public fields and use
 * getRoot for the root view to show or attach.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogFineTuneGearBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, whose return type
   * narrows ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are public and final: the constructor assigns each one once from the lookups
   * in bind, so each keeps pointing at the same view object for the life of this binding.
   */
  @NonNull
  public final Button btGearAngleSubmit;

  @NonNull
  public final EditText editGearValue;

  @NonNull
  public final ImageView imageDialogCloseDevice;

  @NonNull
  public final ImageView imageGearValueAdd;

  @NonNull
  public final ImageView imageGearValueReduce;

  @NonNull
  public final LinearLayout llGearFineTuning;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final TextView tvGearAngleRevert;

  @NonNull
  public final TextView tvGearValue;

  @NonNull
  public final TextView txGearAngleScope;

  private DialogFineTuneGearBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btGearAngleSubmit, @NonNull EditText editGearValue,
      @NonNull ImageView imageDialogCloseDevice, @NonNull ImageView imageGearValueAdd,
      @NonNull ImageView imageGearValueReduce, @NonNull LinearLayout llGearFineTuning,
      @NonNull RelativeLayout rlDialogTitle, @NonNull TextView tvGearAngleRevert,
      @NonNull TextView tvGearValue, @NonNull TextView txGearAngleScope) {
    this.rootView = rootView;
    this.btGearAngleSubmit = btGearAngleSubmit;
    this.editGearValue = editGearValue;
    this.imageDialogCloseDevice = imageDialogCloseDevice;
    this.imageGearValueAdd = imageGearValueAdd;
    this.imageGearValueReduce = imageGearValueReduce;
    this.llGearFineTuning = llGearFineTuning;
    this.rlDialogTitle = rlDialogTitle;
    this.tvGearAngleRevert = tvGearAngleRevert;
    this.tvGearValue = tvGearValue;
    this.txGearAngleScope = txGearAngleScope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFineTuneGearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is not attached
    // to anything; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFineTuneGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent generate the root's
    // LayoutParams from its XML attributes while still returning the layout root itself rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_fine_tune_gear, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFineTuneGearBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labeled block: a break on a failed lookup skips the return and falls through to the throw,
    // with id still holding the id that failed. Lookups run in alphabetical order of id name, so
    // if both edit_gear_value and tv_gear_value are absent, only edit_gear_value is reported.
    missingId: {
      id = R.id.bt_gear_angle_submit;
      // findChildViewById searches below rootView and returns null when no view with this id is
      // found there.
      Button btGearAngleSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btGearAngleSubmit == null) {
        break missingId;
      }

      id = R.id.edit_gear_value;
      EditText editGearValue = ViewBindings.findChildViewById(rootView, id);
      if (editGearValue == null) {
        break missingId;
      }

      id = R.id.image_dialog_close_device;
      ImageView imageDialogCloseDevice = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogCloseDevice == null) {
        break missingId;
      }

      id = R.id.image_gear_value_add;
      ImageView imageGearValueAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageGearValueAdd == null) {
        break missingId;
      }

      id = R.id.image_gear_value_reduce;
      ImageView imageGearValueReduce = ViewBindings.findChildViewById(rootView, id);
      if (imageGearValueReduce == null) {
        break missingId;
      }

      id = R.id.ll_gear_fine_tuning;
      LinearLayout llGearFineTuning = ViewBindings.findChildViewById(rootView, id);
      if (llGearFineTuning == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_gear_angle_revert;
      TextView tvGearAngleRevert = ViewBindings.findChildViewById(rootView, id);
      if (tvGearAngleRevert == null) {
        break missingId;
      }

      id = R.id.tv_gear_value;
      TextView tvGearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGearValue == null) {
        break missingId;
      }

      id = R.id.tx_gear_angle_scope;
      TextView txGearAngleScope = ViewBindings.findChildViewById(rootView, id);
      if (txGearAngleScope == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, even after every lookup has succeeded.
      return new DialogFineTuneGearBinding((ConstraintLayout) rootView, btGearAngleSubmit,
          editGearValue, imageDialogCloseDevice, imageGearValueAdd, imageGearValueReduce,
          llGearFineTuning, rlDialogTitle, tvGearAngleRevert, tvGearValue, txGearAngleScope);
    }
    // getResourceName gives the full package:type/entry name, so a missing edit_gear_value yields
    // a message ending in id/edit_gear_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
