/*
 * Gives typed access to the views of the login layout. inflate builds the view tree from
 * R.layout.activity_login and passes its root to bind. bind looks up each required child by id and
 * stores it in a final field of a new instance. bind is the only caller of the private
 * constructor, so an instance exists only when all five children were found; otherwise bind throws
 * a NullPointerException that names the missing id.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlLoginButton;

  @NonNull
  public final RelativeLayout rlRegisterButton;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageIcon,
      @NonNull ImageView imageLogo, @NonNull RelativeLayout rlLogin,
      @NonNull RelativeLayout rlLoginButton, @NonNull RelativeLayout rlRegisterButton) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.imageLogo = imageLogo;
    this.rlLogin = rlLogin;
    this.rlLoginButton = rlLoginButton;
    this.rlRegisterButton = rlRegisterButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. Passing parent still
    // lets the inflater build layout params that suit the parent's type. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A failed lookup breaks out of this labeled
    // block with id still naming that view. For example, if image_icon is found but image_logo is
    // not, id equals R.id.image_logo at the break. Because the lookups run in this fixed order,
    // only the first missing view is reported.
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_login_button;
      RelativeLayout rlLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginButton == null) {
        break missingId;
      }

      id = R.id.rl_register_button;
      RelativeLayout rlRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding((RelativeLayout) rootView, imageIcon, imageLogo, rlLogin,
          rlLoginButton, rlRegisterButton);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the error
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
