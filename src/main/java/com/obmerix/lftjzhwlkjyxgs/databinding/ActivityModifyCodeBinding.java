/*
 * Binds the fourteen required views of R.layout.activity_modify_code, under a RelativeLayout root,
 * to public final fields. The views are a Button, two EditTexts, a plain View, an ImageView, six
 * RelativeLayouts, an AppCompat Toolbar and two TextViews. Both inflate overloads lead to bind,
 * which checks each id in a fixed order and calls the private constructor only when all fourteen
 * were found. A missing view makes bind throw a NullPointerException that names its resource, so
 * no binding with null fields can be built.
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

public final class ActivityModifyCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonModifyCodeNext;

  @NonNull
  public final EditText edCaptcha;

  @NonNull
  public final EditText edPhone;

  /**
   * Declared as plain View, so whatever widget class the layout uses at horizontalLine_1 satisfies
   * the lookup; only its absence fails bind.
   */
  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final ImageView imageModifyClean;

  @NonNull
  public final RelativeLayout rlCaptchaButton;

  @NonNull
  public final RelativeLayout rlCaptchaTips;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlCodeBox;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPhoneBox;

  @NonNull
  public final Toolbar toolbarModifyCode;

  @NonNull
  public final TextView tvCaptchaTips;

  @NonNull
  public final TextView txModifyPassword;

  /**
   * Fourteen view arguments follow the root; the return in bind must list them in this same order.
   * Same-typed neighbours such as edCaptcha and edPhone would compile if swapped but would point
   * at the wrong views.
   */
  private ActivityModifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonModifyCodeNext, @NonNull EditText edCaptcha, @NonNull EditText edPhone,
      @NonNull View horizontalLine1, @NonNull ImageView imageModifyClean,
      @NonNull RelativeLayout rlCaptchaButton, @NonNull RelativeLayout rlCaptchaTips,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlCodeBox,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlPhoneBox,
      @NonNull Toolbar toolbarModifyCode, @NonNull TextView tvCaptchaTips,
      @NonNull TextView txModifyPassword) {
    this.rootView = rootView;
    this.buttonModifyCodeNext = buttonModifyCodeNext;
    this.edCaptcha = edCaptcha;
    this.edPhone = edPhone;
    this.horizontalLine1 = horizontalLine1;
    this.imageModifyClean = imageModifyClean;
    this.rlCaptchaButton = rlCaptchaButton;
    this.rlCaptchaTips = rlCaptchaTips;
    this.rlCode = rlCode;
    this.rlCodeBox = rlCodeBox;
    this.rlPhone = rlPhone;
    this.rlPhoneBox = rlPhoneBox;
    this.toolbarModifyCode = toolbarModifyCode;
    this.tvCaptchaTips = tvCaptchaTips;
    this.txModifyPassword = txModifyPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The following addView
    // attaches the root when attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_modify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id, searches under rootView and breaks on null, so id always names the
    // failing view. For example, if rl_code_box is missing, the first eight lookups succeed, the
    // ninth sets id to R.id.rl_code_box and breaks, and the last five views are not searched.
    missingId: {
      id = R.id.button_modify_code_next;
      Button buttonModifyCodeNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonModifyCodeNext == null) {
        break missingId;
      }

      id = R.id.ed_captcha;
      EditText edCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (edCaptcha == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      // The id is spelled horizontalLine_1 while the field is horizontalLine1; the underscore is
      // dropped in the field name.
      id = R.id.horizontalLine_1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.image_modify_clean;
      ImageView imageModifyClean = ViewBindings.findChildViewById(rootView, id);
      if (imageModifyClean == null) {
        break missingId;
      }

      id = R.id.rl_captcha_button;
      RelativeLayout rlCaptchaButton = ViewBindings.findChildViewById(rootView, id);
      if (rlCaptchaButton == null) {
        break missingId;
      }

      id = R.id.rl_captcha_tips;
      RelativeLayout rlCaptchaTips = ViewBindings.findChildViewById(rootView, id);
      if (rlCaptchaTips == null) {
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

      id = R.id.toolbar_modify_code;
      Toolbar toolbarModifyCode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarModifyCode == null) {
        break missingId;
      }

      id = R.id.tv_captcha_tips;
      TextView tvCaptchaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaTips == null) {
        break missingId;
      }

      id = R.id.tx_modify_password;
      TextView txModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (txModifyPassword == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a layout with another root type throws
      // ClassCastException here.
      return new ActivityModifyCodeBinding((RelativeLayout) rootView, buttonModifyCodeNext,
          edCaptcha, edPhone, horizontalLine1, imageModifyClean, rlCaptchaButton, rlCaptchaTips,
          rlCode, rlCodeBox, rlPhone, rlPhoneBox, toolbarModifyCode, tvCaptchaTips,
          txModifyPassword);
    }
    // Converts the numeric id kept from the failed step into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
