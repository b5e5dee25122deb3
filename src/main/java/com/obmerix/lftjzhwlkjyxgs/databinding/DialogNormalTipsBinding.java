/*
 * Binds the dialog_normal_tips layout, a CardView holding four TextViews whose ids name a title, a
 * content area and cancel and OK controls. inflate creates the tree and bind resolves each child
 * by id, returning a binding only when all four exist. Callers reach the four TextViews through
 * final fields and the card itself through getRoot.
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

public final class DialogNormalTipsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The cancel and OK controls are typed as TextView, not Button, so only TextView methods are
   * available on them through this binding.
   */
  @NonNull
  public final TextView dialogNormalTipsBtnCancel;

  @NonNull
  public final TextView dialogNormalTipsBtnOk;

  @NonNull
  public final TextView dialogNormalTipsTvContent;

  @NonNull
  public final TextView dialogNormalTipsTvTitle;

  private DialogNormalTipsBinding(@NonNull CardView rootView,
      @NonNull TextView dialogNormalTipsBtnCancel, @NonNull TextView dialogNormalTipsBtnOk,
      @NonNull TextView dialogNormalTipsTvContent, @NonNull TextView dialogNormalTipsTvTitle) {
    this.rootView = rootView;
    this.dialogNormalTipsBtnCancel = dialogNormalTipsBtnCancel;
    this.dialogNormalTipsBtnOk = dialogNormalTipsBtnOk;
    this.dialogNormalTipsTvContent = dialogNormalTipsTvContent;
    this.dialogNormalTipsTvTitle = dialogNormalTipsTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the card itself; attaching is done separately so bind
    // never sees parent.
    View root = inflater.inflate(R.layout.dialog_normal_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalTipsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first null breaks out of the chain. For example, a missing dialog_normal_tips_btn_ok
      // leaves id at that value after the cancel lookup succeeded, and content and title are never
      // checked.
      id = R.id.dialog_normal_tips_btn_cancel;
      TextView dialogNormalTipsBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalTipsBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_normal_tips_btn_ok;
      TextView dialogNormalTipsBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalTipsBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_normal_tips_tv_content;
      TextView dialogNormalTipsTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalTipsTvContent == null) {
        break missingId;
      }

      id = R.id.dialog_normal_tips_tv_title;
      TextView dialogNormalTipsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogNormalTipsTvTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a CardView; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogNormalTipsBinding((CardView) rootView, dialogNormalTipsBtnCancel,
          dialogNormalTipsBtnOk, dialogNormalTipsTvContent, dialogNormalTipsTvTitle);
    }
    // Only reached by a break, never after a successful construction, so id is the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
