/*
 * Wraps the activity_password layout in an object with one typed field per required child: a
 * button, three edit texts, three image views, three relative layouts, a toolbar and two text
 * views. inflate builds the view tree and always routes it through bind. bind resolves the
 * thirteen ids in a fixed order and either builds the instance or throws with the name of the
 * first absent id. Fields are final and set once by the private constructor, so inflating the
 * layout again needs a new binding.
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

public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * Private top view, returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only through bind, so every public field refers to a view inside rootView's tree and is
   * never null.
   */
  @NonNull
  public final Button buttonModifyPassword;

  @NonNull
  public final EditText etPasswordOld;

  @NonNull
  public final EditText etPasswordOne;

  @NonNull
  public final EditText etPasswordTwo;

  @NonNull
  public final ImageView imagePasswordOld;

  @NonNull
  public final ImageView imagePasswordOne;

  @NonNull
  public final ImageView imagePasswordTwo;

  @NonNull
  public final RelativeLayout rlPasswordOld;

  @NonNull
  public final RelativeLayout rlPasswordOne;

  @NonNull
  public final RelativeLayout rlPasswordTwo;

  @NonNull
  public final Toolbar toolbarPassword;

  @NonNull
  public final TextView txPassword;

  @NonNull
  public final TextView txPasswordTips;

  /**
   * Stores what bind has already found and checked, and performs no lookups itself.
   */
  private ActivityPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonModifyPassword, @NonNull EditText etPasswordOld,
      @NonNull EditText etPasswordOne, @NonNull EditText etPasswordTwo,
      @NonNull ImageView imagePasswordOld, @NonNull ImageView imagePasswordOne,
      @NonNull ImageView imagePasswordTwo, @NonNull RelativeLayout rlPasswordOld,
      @NonNull RelativeLayout rlPasswordOne, @NonNull RelativeLayout rlPasswordTwo,
      @NonNull Toolbar toolbarPassword, @NonNull TextView txPassword,
      @NonNull TextView txPasswordTips) {
    this.rootView = rootView;
    this.buttonModifyPassword = buttonModifyPassword;
    this.etPasswordOld = etPasswordOld;
    this.etPasswordOne = etPasswordOne;
    this.etPasswordTwo = etPasswordTwo;
    this.imagePasswordOld = imagePasswordOld;
    this.imagePasswordOne = imagePasswordOne;
    this.imagePasswordTwo = imagePasswordTwo;
    this.rlPasswordOld = rlPasswordOld;
    this.rlPasswordOne = rlPasswordOne;
    this.rlPasswordTwo = rlPasswordTwo;
    this.toolbarPassword = toolbarPassword;
    this.txPassword = txPassword;
    this.txPasswordTips = txPasswordTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: nothing is attached, and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create fitting layout params for the root;
    // attaching is deferred to the check below.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind inspects only the root's own tree, so attaching first does not change which views it
    // finds.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout for the final cast, and every one of the thirteen ids must
   * resolve below it.
   */
  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // If only et_password_two is absent, the four lookups before it pass, id is then set to
      // R.id.et_password_two, and the break carries that value to the message below.
      id = R.id.button_modify_password;
      // A view that has this id but is not a Button makes the assignment throw ClassCastException
      // rather than break out.
      Button buttonModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonModifyPassword == null) {
        break missingId;
      }

      id = R.id.et_password_old;
      // The edit texts are looked up in the order old, one, two; when several views are absent,
      // this order decides which id the message reports.
      EditText etPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordOld == null) {
        break missingId;
      }

      id = R.id.et_password_one;
      EditText etPasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordOne == null) {
        break missingId;
      }

      id = R.id.et_password_two;
      EditText etPasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordTwo == null) {
        break missingId;
      }

      id = R.id.image_password_old;
      ImageView imagePasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (imagePasswordOld == null) {
        break missingId;
      }

      id = R.id.image_password_one;
      ImageView imagePasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (imagePasswordOne == null) {
        break missingId;
      }

      id = R.id.image_password_two;
      ImageView imagePasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (imagePasswordTwo == null) {
        break missingId;
      }

      id = R.id.rl_password_old;
      RelativeLayout rlPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (rlPasswordOld == null) {
        break missingId;
      }

      id = R.id.rl_password_one;
      RelativeLayout rlPasswordOne = ViewBindings.findChildViewById(rootView, id);
      if (rlPasswordOne == null) {
        break missingId;
      }

      id = R.id.rl_password_two;
      RelativeLayout rlPasswordTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlPasswordTwo == null) {
        break missingId;
      }

      id = R.id.toolbar_password;
      // The type here is the androidx.appcompat Toolbar, so the view under this id must be that
      // class or a subclass of it.
      Toolbar toolbarPassword = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPassword == null) {
        break missingId;
      }

      id = R.id.tx_password;
      TextView txPassword = ViewBindings.findChildViewById(rootView, id);
      if (txPassword == null) {
        break missingId;
      }

      id = R.id.tx_password_tips;
      TextView txPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (txPasswordTips == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed.
      return new ActivityPasswordBinding((RelativeLayout) rootView, buttonModifyPassword,
          etPasswordOld, etPasswordOne, etPasswordTwo, imagePasswordOld, imagePasswordOne,
          imagePasswordTwo, rlPasswordOld, rlPasswordOne, rlPasswordTwo, toolbarPassword,
          txPassword, txPasswordTips);
    }
    // Resolves the id held at the break into its full resource name, so the message names the
    // failing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message carries that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
