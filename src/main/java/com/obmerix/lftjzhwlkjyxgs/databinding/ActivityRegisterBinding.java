/*
 * Binds the activity_register layout, whose root is a RelativeLayout, to twelve typed child
 * fields: a button, a phone EditText, an ImageView, three RelativeLayouts, five TextViews and a
 * Toolbar. The inflate overloads pass the new root to bind, which looks up every id in field order
 * and throws on the first one that is absent. A constructed object therefore always has all twelve
 * references set.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * The private constructor limits creation to bind, so each field in an instance has passed its
 * lookup.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so the layout must use
   * one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRegisterNext;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageCheckStatus;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlProtocol;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textDdddddd;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textUserAgreement;

  @NonNull
  public final Toolbar toolbarRegister;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRegisterNext, @NonNull EditText etPhone,
      @NonNull ImageView imageCheckStatus, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlProtocol, @NonNull RelativeLayout rlRegister,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView textDdddddd,
      @NonNull TextView textPrivacyPolicy, @NonNull TextView textUserAgreement,
      @NonNull Toolbar toolbarRegister) {
    this.rootView = rootView;
    this.buttonRegisterNext = buttonRegisterNext;
    this.etPhone = etPhone;
    this.imageCheckStatus = imageCheckStatus;
    this.rlPhone = rlPhone;
    this.rlProtocol = rlProtocol;
    this.rlRegister = rlRegister;
    this.text1 = text1;
    this.text2 = text2;
    this.textDdddddd = textDdddddd;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textUserAgreement = textUserAgreement;
    this.toolbarRegister = toolbarRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the call returns the layout root that bind
    // needs rather than parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true flag with a null parent throws NullPointerException here, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stays in scope past the labeled block so the throw below can name whichever id was being
    // looked up when the search stopped.
    int id;
    // Lookups follow field order and a null result breaks out at once. So when both et_phone and
    // rl_protocol are missing, only et_phone is reported.
    missingId: {
      id = R.id.button_register_next;
      Button buttonRegisterNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterNext == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image_check_status;
      ImageView imageCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckStatus == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_protocol;
      RelativeLayout rlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlProtocol == null) {
        break missingId;
      }

      id = R.id.rl_register;
      RelativeLayout rlRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_ddddddd;
      TextView textDdddddd = ViewBindings.findChildViewById(rootView, id);
      if (textDdddddd == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_user_agreement;
      TextView textUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textUserAgreement == null) {
        break missingId;
      }

      id = R.id.toolbar_register;
      Toolbar toolbarRegister = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRegister == null) {
        break missingId;
      }

      // Runs only once all twelve lookups have returned views; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, buttonRegisterNext, etPhone,
          imageCheckStatus, rlPhone, rlProtocol, rlRegister, text1, text2, textDdddddd,
          textPrivacyPolicy, textUserAgreement, toolbarRegister);
    }
    // Converts the numeric id into its resource name for a readable message; an id with no
    // resource would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
