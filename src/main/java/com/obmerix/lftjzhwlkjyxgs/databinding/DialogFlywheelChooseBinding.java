/*
 * Binds the dialog_flywheel_choose layout: a ConstraintLayout root holding the RecyclerView
 * rv_gear_choose and the LinearLayout ll_dialog_choose_ok. The inflate overloads inflate the
 * layout and delegate to bind. bind checks that both views exist before the private constructor
 * stores them, so every public field of a built instance is non-null.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogFlywheelChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDialogChooseOk;

  @NonNull
  public final RecyclerView rvGearChoose;

  private DialogFlywheelChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDialogChooseOk, @NonNull RecyclerView rvGearChoose) {
    this.rootView = rootView;
    this.llDialogChooseOk = llDialogChooseOk;
    this.rvGearChoose = rvGearChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlywheelChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlywheelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, comes back for bind.
    // Attaching happens in the next step only when it is asked for, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_flywheel_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlywheelChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // ll_dialog_choose_ok is checked before rv_gear_choose, so if both are absent the error names
    // ll_dialog_choose_ok.
    missingId: {
      id = R.id.ll_dialog_choose_ok;
      LinearLayout llDialogChooseOk = ViewBindings.findChildViewById(rootView, id);
      if (llDialogChooseOk == null) {
        break missingId;
      }

      id = R.id.rv_gear_choose;
      RecyclerView rvGearChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvGearChoose == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the child lookups do not check the root's
      // type.
      return new DialogFlywheelChooseBinding((ConstraintLayout) rootView, llDialogChooseOk,
          rvGearChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
