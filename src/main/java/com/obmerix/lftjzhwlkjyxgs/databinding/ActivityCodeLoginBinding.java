/*
 * Holds typed references to the views of the activity_code_login layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout with a LayoutInflater and
 * hands the root to bind. bind looks up each of twenty-six required child views by id and passes
 * them, with the root cast to RelativeLayout, to the private constructor. Instances come only from
 * bind, so every public field is set once and is non-null. If any id is absent, bind throws
 * instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * This class implements a {@link ViewBinding} to a layout resource.
 */
public final class ActivityCodeLoginBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and assigned only in the constructor, so it always points at
   * the view found during bind, even if that view is later removed from the hierarchy.
   */
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final EditText edLoginCaptcha;

  @NonNull
  public final EditText edLoginPassword;

  @NonNull
  public final EditText edLoginPhone;

  /**
   * Typed as plain View because bind looks it up as View; reaching any subclass method needs a
   * cast by the caller.
   */
  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final ImageView imageCheckStatusLogin;

  @NonNull
  public final ImageView imageCleanLogin;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imagePassword;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlCodeBox;

  @NonNull
  public final RelativeLayout rlGetCaptchaButton;

  @NonNull
  public final RelativeLayout rlGetCaptchaTips;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPasswordBox;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPhoneBox;

  @NonNull
  public final RelativeLayout rlProtocol;

  /**
   * TabLayout comes from the Material Components library, so the layout's tab_login_type element
   * must be that class or the lookup in bind fails.
   */
  @NonNull
  public final TabLayout tabLoginType;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textForgetPassword;

  @NonNull
  public final TextView textPrivacyPolicyLogin;

  @NonNull
  public final TextView textRegister;

  @NonNull
  public final TextView textUserAgreementLogin;

  @NonNull
  public final TextView tvGetCaptchaTips;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument as given and
   * checks nothing itself, relying on bind having rejected nulls.
   */
  private ActivityCodeLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonLogin,
      @NonNull EditText edLoginCaptcha, @NonNull EditText edLoginPassword,
      @NonNull EditText edLoginPhone, @NonNull View horizontalLine1,
      @NonNull ImageView imageCheckStatusLogin, @NonNull ImageView imageCleanLogin,
      @NonNull ImageView imageLogo, @NonNull ImageView imagePassword,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlCodeBox,
      @NonNull RelativeLayout rlGetCaptchaButton, @NonNull RelativeLayout rlGetCaptchaTips,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlPasswordBox,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlPhoneBox,
      @NonNull RelativeLayout rlProtocol, @NonNull TabLayout tabLoginType, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView textForgetPassword,
      @NonNull TextView textPrivacyPolicyLogin, @NonNull TextView textRegister,
      @NonNull TextView textUserAgreementLogin, @NonNull TextView tvGetCaptchaTips) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.edLoginCaptcha = edLoginCaptcha;
    this.edLoginPassword = edLoginPassword;
    this.edLoginPhone = edLoginPhone;
    this.horizontalLine1 = horizontalLine1;
    this.imageCheckStatusLogin = imageCheckStatusLogin;
    this.imageCleanLogin = imageCleanLogin;
    this.imageLogo = imageLogo;
    this.imagePassword = imagePassword;
    this.rlCode = rlCode;
    this.rlCodeBox = rlCodeBox;
    this.rlGetCaptchaButton = rlGetCaptchaButton;
    this.rlGetCaptchaTips = rlGetCaptchaTips;
    this.rlPassword = rlPassword;
    this.rlPasswordBox = rlPasswordBox;
    this.rlPhone = rlPhone;
    this.rlPhoneBox = rlPhoneBox;
    this.rlProtocol = rlProtocol;
    this.tabLoginType = tabLoginType;
    this.text1 = text1;
    this.text2 = text2;
    this.textForgetPassword = textForgetPassword;
    this.textPrivacyPolicyLogin = textPrivacyPolicyLogin;
    this.textRegister = textRegister;
    this.textUserAgreementLogin = textUserAgreementLogin;
    this.tvGetCaptchaTips = tvGetCaptchaTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object inflate created or the view passed to bind, so callers display or
    // attach this root rather than inflating the layout again.
    return rootView;
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the view stays detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent for the root's layout params
    // without adding it; the add happens below only when asked, so the view is attached at most
    // once.
    View root = inflater.inflate(R.layout.activity_code_login, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same id checks as any view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityCodeLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // view that was not found.
    int id;
    // Lookups run in a fixed order. The first one that returns null breaks out with id still
    // holding that lookup's id, and the code after the block reports it. Reaching the return
    // inside means all twenty-six views were found.
    missingId: {
      id = R.id.button_login;
      // The generic lookup result is cast to the variable's type, so a view with this id but of
      // another class causes a ClassCastException here rather than a null.
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.ed_login_captcha;
      EditText edLoginCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (edLoginCaptcha == null) {
        break missingId;
      }

      // Only the first missing id is reported. Example: if both ed_login_password and rl_code are
      // absent, the break happens at ed_login_password, and rl_code is never checked.
      id = R.id.ed_login_password;
      EditText edLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (edLoginPassword == null) {
        break missingId;
      }

      id = R.id.ed_login_phone;
      EditText edLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (edLoginPhone == null) {
        break missingId;
      }

      id = R.id.horizontalLine_1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.image_check_status_login;
      ImageView imageCheckStatusLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckStatusLogin == null) {
        break missingId;
      }

      id = R.id.image_clean_login;
      ImageView imageCleanLogin = ViewBindings.findChildViewById(rootView, id);
      if (imageCleanLogin == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.image_password;
      ImageView imagePassword = ViewBindings.findChildViewById(rootView, id);
      if (imagePassword == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.rl_code_box;
      RelativeLayout rlCodeBox = ViewBindings.findChildViewById(rootView, id);
      if (rlCodeBox == null) {
        break missingId;
      }

      id = R.id.rl_get_captcha_button;
      RelativeLayout rlGetCaptchaButton = ViewBindings.findChildViewById(rootView, id);
      if (rlGetCaptchaButton == null) {
        break missingId;
      }

      id = R.id.rl_get_captcha_tips;
      RelativeLayout rlGetCaptchaTips = ViewBindings.findChildViewById(rootView, id);
      if (rlGetCaptchaTips == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_password_box;
      RelativeLayout rlPasswordBox = ViewBindings.findChildViewById(rootView, id);
      if (rlPasswordBox == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_phone_box;
      RelativeLayout rlPhoneBox = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneBox == null) {
        break missingId;
      }

      id = R.id.rl_protocol;
      RelativeLayout rlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlProtocol == null) {
        break missingId;
      }

      id = R.id.tab_login_type;
      TabLayout tabLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tabLoginType == null) {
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

      id = R.id.text_forget_password;
      TextView textForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textForgetPassword == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy_login;
      TextView textPrivacyPolicyLogin = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicyLogin == null) {
        break missingId;
      }

      id = R.id.text_register;
      TextView textRegister = ViewBindings.findChildViewById(rootView, id);
      if (textRegister == null) {
        break missingId;
      }

      id = R.id.text_user_agreement_login;
      TextView textUserAgreementLogin = ViewBindings.findChildViewById(rootView, id);
      if (textUserAgreementLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_captcha_tips;
      TextView tvGetCaptchaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCaptchaTips == null) {
        break missingId;
      }

      // The root cast comes last: a root that is not a RelativeLayout passes every child lookup
      // above and then fails here with a ClassCastException.
      return new ActivityCodeLoginBinding((RelativeLayout) rootView, buttonLogin, edLoginCaptcha,
          edLoginPassword, edLoginPhone, horizontalLine1, imageCheckStatusLogin, imageCleanLogin,
          imageLogo, imagePassword, rlCode, rlCodeBox, rlGetCaptchaButton, rlGetCaptchaTips,
          rlPassword, rlPasswordBox, rlPhone, rlPhoneBox, rlProtocol, tabLoginType, text1, text2,
          textForgetPassword, textPrivacyPolicyLogin, textRegister, textUserAgreementLogin,
          tvGetCaptchaTips);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message; if id is not a known resource, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
