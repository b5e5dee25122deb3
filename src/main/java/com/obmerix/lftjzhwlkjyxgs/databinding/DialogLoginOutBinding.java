/*
 * Binds the dialog_login_out layout: a ConstraintLayout root with a Button, a close ImageView and
 * the title RelativeLayout. Both inflate overloads end in bind, which resolves the three ids in
 * order and only then calls the private constructor. Callers therefore get either a complete
 * binding or a NullPointerException naming the first missing view.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * 退出登录
 */
public final class DialogLoginOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs in case from its id, dialog_button_Login_out; renaming the id in the
   * layout changes the R.id constant referenced in bind.
   */
  @NonNull
  public final Button dialogButtonLoginOut;

  @NonNull
  public final ImageView imageDialogCloseLoginOut;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  private DialogLoginOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogButtonLoginOut, @NonNull ImageView imageDialogCloseLoginOut,
      @NonNull RelativeLayout rlDialogTitle) {
    this.rootView = rootView;
    this.dialogButtonLoginOut = dialogButtonLoginOut;
    this.imageDialogCloseLoginOut = imageDialogCloseLoginOut;
    this.rlDialogTitle = rlDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the ConstraintLayout root; the manual attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginOutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups go button, close image, title. rl_dialog_title is also looked up by the fine-tune
    // gear binding; that causes no clash because each search is limited to the root being bound.
    missingId: {
      id = R.id.dialog_button_Login_out;
      Button dialogButtonLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLoginOut == null) {
        break missingId;
      }

      id = R.id.image_dialog_close_login_out;
      ImageView imageDialogCloseLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogCloseLoginOut == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the lookups above never check it.
      return new DialogLoginOutBinding((ConstraintLayout) rootView, dialogButtonLoginOut,
          imageDialogCloseLoginOut, rlDialogTitle);
    }
    // Example: if only image_dialog_close_login_out is absent, the button lookup passes, id then
    // holds the close image's id, and the message ends with id/image_dialog_close_login_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
