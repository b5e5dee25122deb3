/*
 * Binds the dialog_date_choose layout: a ConstraintLayout holding a title row with a close image,
 * a DatePicker inside its own RelativeLayout, and cancel and ok rows. The inflate overloads feed
 * bind, which checks six ids in order and either returns a binding over the cast root or throws
 * with the name of the first missing id. Reading the chosen date from dialogDatePicker and
 * reacting to the ok, cancel and close views are not done here.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogDateChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * rlDatePicker is checked separately, so the layout must give both the picker and its
   * RelativeLayout their ids.
   */
  @NonNull
  public final DatePicker dialogDatePicker;

  @NonNull
  public final ImageView imageDialogCloseDate;

  @NonNull
  public final RelativeLayout rlDatePicker;

  @NonNull
  public final RelativeLayout rlDialogCancelDate;

  @NonNull
  public final RelativeLayout rlDialogOkDate;

  /**
   * Uses the same id name as the title row in the bind-device dialog; each binding resolves it
   * only within its own root.
   */
  @NonNull
  public final RelativeLayout rlDialogTitle;

  private DialogDateChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker dialogDatePicker, @NonNull ImageView imageDialogCloseDate,
      @NonNull RelativeLayout rlDatePicker, @NonNull RelativeLayout rlDialogCancelDate,
      @NonNull RelativeLayout rlDialogOkDate, @NonNull RelativeLayout rlDialogTitle) {
    this.rootView = rootView;
    this.dialogDatePicker = dialogDatePicker;
    this.imageDialogCloseDate = imageDialogCloseDate;
    this.rlDatePicker = rlDatePicker;
    this.rlDialogCancelDate = rlDialogCancelDate;
    this.rlDialogOkDate = rlDialogOkDate;
    this.rlDialogTitle = rlDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated root rather than parent, which bind
    // needs for its cast; attachToParent true then attaches it by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_date_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateChooseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids mix camel and snake case, so dialog_datePicker and rl_datePicker must be spelled
      // exactly so in the layout.
      id = R.id.dialog_datePicker;
      DatePicker dialogDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogDatePicker == null) {
        break missingId;
      }

      id = R.id.image_dialog_close_date;
      ImageView imageDialogCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogCloseDate == null) {
        break missingId;
      }

      id = R.id.rl_datePicker;
      RelativeLayout rlDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (rlDatePicker == null) {
        break missingId;
      }

      id = R.id.rl_dialog_cancel_date;
      RelativeLayout rlDialogCancelDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogCancelDate == null) {
        break missingId;
      }

      id = R.id.rl_dialog_ok_date;
      RelativeLayout rlDialogOkDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogOkDate == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      // A ClassCastException here means every lookup passed but the root is not a
      // ConstraintLayout.
      return new DialogDateChooseBinding((ConstraintLayout) rootView, dialogDatePicker,
          imageDialogCloseDate, rlDatePicker, rlDialogCancelDate, rlDialogOkDate, rlDialogTitle);
    }
    // For example, a layout lacking only rl_dialog_ok_date passes four checks, breaks on the fifth
    // and gives a message ending in id/rl_dialog_ok_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
