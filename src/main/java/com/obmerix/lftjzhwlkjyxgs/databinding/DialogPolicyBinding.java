/*
 * Binds the dialog_policy layout, a CardView with a title, a content TextView and two TextView
 * controls for cancel and OK. inflate produces the tree and bind finds the four children by id. It
 * constructs the binding only if all four are present and otherwise throws with the name of the
 * first missing id.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound through R.id.dialog_normal_tips_tv_title, the same id DialogNormalTipsBinding uses; each
   * binding searches only under its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView dialogNormalTipsTvTitle;

  @NonNull
  public final TextView dialogPolicyNormalTipsBtnCancel;

  @NonNull
  public final TextView dialogPolicyNormalTipsBtnOk;

  @NonNull
  public final TextView tvDialogPolicyContent;

  private DialogPolicyBinding(@NonNull CardView rootView,
      @NonNull TextView dialogNormalTipsTvTitle,
      @NonNull TextView dialogPolicyNormalTipsBtnCancel,
      @NonNull TextView dialogPolicyNormalTipsBtnOk, @NonNull TextView tvDialogPolicyContent) {
    this.rootView = rootView;
    this.dialogNormalTipsTvTitle = dialogNormalTipsTvTitle;
    this.dialogPolicyNormalTipsBtnCancel = dialogPolicyNormalTipsBtnCancel;
    this.dialogPolicyNormalTipsBtnOk = dialogPolicyNormalTipsBtnOk;
    this.tvDialogPolicyContent = tvDialogPolicyContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the inflated CardView, and parent, if given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run title, cancel, OK, content, and the first null stops the chain. With only
      // tv_dialog_policy_content missing, three lookups succeed before id names it in the error.
      id = R.id.dialog_normal_tips_tv_title;
      TextView dialogNormalTipsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalTipsTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_policy_normal_tips_btn_cancel;
      TextView dialogPolicyNormalTipsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPolicyNormalTipsBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_policy_normal_tips_btn_ok;
      TextView dialogPolicyNormalTipsBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogPolicyNormalTipsBtnOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_policy_content;
      TextView tvDialogPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPolicyContent == null) {
        break missingId;
      }

      return new DialogPolicyBinding((CardView) rootView, dialogNormalTipsTvTitle,
          dialogPolicyNormalTipsBtnCancel, dialogPolicyNormalTipsBtnOk, tvDialogPolicyContent);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
