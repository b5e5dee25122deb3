/*
 * Gives typed access to the views of the dialog_modify_nickname layout, including the EditText for
 * the nickname and the save button. inflate builds the view tree and passes it to bind, which
 * looks up six required children and either returns a binding holding all of them or throws naming
 * the first absent one. Fields are final and set once, so a binding stays tied to the tree it was
 * bound against.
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

public final class DialogModifyNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button dialogSaveNickname;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView imageDialogCloseNickname;

  /**
   * Uses the same R.id.ll_shared_mode constant as DialogModeChooseBinding; lookups are scoped to
   * each binding's own root, so the shared id does not mix the two layouts.
   */
  @NonNull
  public final LinearLayout llSharedMode;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final TextView tvDeviceTitle;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private DialogModifyNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogSaveNickname, @NonNull EditText etNickname,
      @NonNull ImageView imageDialogCloseNickname, @NonNull LinearLayout llSharedMode,
      @NonNull RelativeLayout rlDialogTitle, @NonNull TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.dialogSaveNickname = dialogSaveNickname;
    this.etNickname = etNickname;
    this.imageDialogCloseNickname = imageDialogCloseNickname;
    this.llSharedMode = llSharedMode;
    this.rlDialogTitle = rlDialogTitle;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, not parent, which is
    // what bind and its ConstraintLayout cast expect.
    View root = inflater.inflate(R.layout.dialog_modify_nickname, parent, false);
    if (attachToParent) {
      // Callers asking to attach must pass a parent, as this dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyNicknameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Six lookups, stopping at the first null. For example, if et_nickname is missing,
      // dialog_save_nickname has already been found, id is left at et_nickname, and no further ids
      // are checked.
      id = R.id.dialog_save_nickname;
      Button dialogSaveNickname = ViewBindings.findChildViewById(rootView, id);
      if (dialogSaveNickname == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.image_dialog_close_nickname;
      ImageView imageDialogCloseNickname = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogCloseNickname == null) {
        break missingId;
      }

      id = R.id.ll_shared_mode;
      LinearLayout llSharedMode = ViewBindings.findChildViewById(rootView, id);
      if (llSharedMode == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      return new DialogModifyNicknameBinding((ConstraintLayout) rootView, dialogSaveNickname,
          etNickname, imageDialogCloseNickname, llSharedMode, rlDialogTitle, tvDeviceTitle);
    }
    // getResourceName gives the package:type/entry form of the id, so the message identifies the
    // absent layout child by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
