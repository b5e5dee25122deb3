/*
 * Binds the activity_register_code layout to a RelativeLayout root and five children: a button, a
 * code EditText, two RelativeLayouts and a Toolbar. bind checks them in that order and creates the
 * object only after all five are found. Otherwise it throws, naming the first absent id.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityRegisterCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRegisterCodeNext;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final Toolbar toolbarRegisterCode;

  /**
   * Only stores the references; bind has already checked that each view is present.
   */
  private ActivityRegisterCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRegisterCodeNext, @NonNull EditText etCode,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlRegister,
      @NonNull Toolbar toolbarRegisterCode) {
    this.rootView = rootView;
    this.buttonRegisterCodeNext = buttonRegisterCodeNext;
    this.etCode = etCode;
    this.rlCode = rlCode;
    this.rlRegister = rlRegister;
    this.toolbarRegisterCode = toolbarRegisterCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is this layout's root. Attaching is handled on
    // the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterCodeBinding bind(@NonNull View rootView) {
    int id;
    // id records the current lookup, so a missing et_code stops the search before rl_code,
    // rl_register and toolbar_register_code are tried.
    missingId: {
      id = R.id.button_register_code_next;
      Button buttonRegisterCodeNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterCodeNext == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      // R.id.rl_register is also looked up by the register layout binding; the search is confined
      // to this rootView's tree, so each binding finds its own view.
      id = R.id.rl_register;
      RelativeLayout rlRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.toolbar_register_code;
      Toolbar toolbarRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRegisterCode == null) {
        break missingId;
      }

      return new ActivityRegisterCodeBinding((RelativeLayout) rootView, buttonRegisterCodeNext,
          etCode, rlCode, rlRegister, toolbarRegisterCode);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
