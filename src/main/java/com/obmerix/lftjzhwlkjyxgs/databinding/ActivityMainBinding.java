/*
 * Binds the eight required views of R.layout.activity_main to public final fields. The fields
 * cover a FrameLayout, a LinearLayout, a RelativeLayout, three RadioButtons, a RadioGroup and a
 * ViewPager2 under a RelativeLayout root. Both inflate overloads lead to bind, which checks each
 * view in turn and calls the private constructor only when all were found. A missing view ends
 * bind with a NullPointerException naming its resource.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRadioButton;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout loginWelcome;

  @NonNull
  public final RadioButton rbDevice;

  @NonNull
  public final RadioButton rbDiscover;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioGroup rgMain;

  /**
   * Typed as the AndroidX ViewPager2, so the view at R.id.viewpager in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Reached only from bind, after every view has been found, so every field holds a non-null view
   * for the binding's lifetime.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRadioButton, @NonNull LinearLayout llMain,
      @NonNull RelativeLayout loginWelcome, @NonNull RadioButton rbDevice,
      @NonNull RadioButton rbDiscover, @NonNull RadioButton rbMine, @NonNull RadioGroup rgMain, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.flRadioButton = flRadioButton;
    this.llMain = llMain;
    this.loginWelcome = loginWelcome;
    this.rbDevice = rbDevice;
    this.rbDiscover = rbDiscover;
    this.rbMine = rbMine;
    this.rgMain = rgMain;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, because attachToRoot is false. If
    // attachToParent is true, the root is added to parent by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure, leaving that view's id in id. For
    // example, if rg_main is absent, the six lookups before it succeed, id is set to R.id.rg_main,
    // and the break skips the remaining viewpager lookup.
    missingId: {
      id = R.id.fl_radio_button;
      FrameLayout flRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (flRadioButton == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.login_welcome;
      RelativeLayout loginWelcome = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcome == null) {
        break missingId;
      }

      id = R.id.rb_device;
      RadioButton rbDevice = ViewBindings.findChildViewById(rootView, id);
      if (rbDevice == null) {
        break missingId;
      }

      id = R.id.rb_discover;
      RadioButton rbDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rbDiscover == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rg_main;
      RadioGroup rgMain = ViewBindings.findChildViewById(rootView, id);
      if (rgMain == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties this binding to a layout whose root is a RelativeLayout;
      // any other root type throws ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, flRadioButton, llMain,
          loginWelcome, rbDevice, rbDiscover, rbMine, rgMain, viewpager);
    }
    // Reached only by a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
