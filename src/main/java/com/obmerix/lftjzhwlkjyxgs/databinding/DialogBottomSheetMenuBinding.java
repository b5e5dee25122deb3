/*
 * Exposes the four LinearLayout rows of the dialog_bottom_sheet_menu layout, llCancel,
 * llRelieveStatus, llSwitch and llUnbinding, as fields a caller can attach click handlers to. Both
 * inflate paths finish in bind, which requires all four rows and a LinearLayout root before
 * building the instance.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llRelieveStatus;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llUnbinding;

  private DialogBottomSheetMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llRelieveStatus,
      @NonNull LinearLayout llSwitch, @NonNull LinearLayout llUnbinding) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llRelieveStatus = llRelieveStatus;
    this.llSwitch = llSwitch;
    this.llUnbinding = llUnbinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root takes no layout parameters from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping false at the inflater and adding by hand makes the returned View the inflated root;
    // inflating with attach true would return parent instead, and bind's cast and lookups would
    // then run on the wrong view.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing every row reports ll_cancel.
      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_relieve_status;
      LinearLayout llRelieveStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRelieveStatus == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_unbinding;
      LinearLayout llUnbinding = ViewBindings.findChildViewById(rootView, id);
      if (llUnbinding == null) {
        break missingId;
      }

      return new DialogBottomSheetMenuBinding((LinearLayout) rootView, llCancel, llRelieveStatus,
          llSwitch, llUnbinding);
    }
    // Only one name is reported even when several rows are missing; later absences show up only
    // once the earlier ids are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
