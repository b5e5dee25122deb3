/*
 * Inflates the about-screen layout and binds five of its child views to public final fields: a
 * RelativeLayout, a Toolbar and three TextViews. inflate builds the view tree and hands it to
 * bind. bind looks each view up by id in a fixed order and constructs the object only when all
 * five are found; otherwise it throws, naming the first id that is missing. The root must be a
 * LinearLayout, because bind casts it.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction, because the constructor is private and bind calls it only after
   * every lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout rlCheckUpdates;

  @NonNull
  public final Toolbar toolbarAbout;

  @NonNull
  public final TextView tvHelpDetailTitle;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvVersionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCheckUpdates, @NonNull Toolbar toolbarAbout,
      @NonNull TextView tvHelpDetailTitle, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.rlCheckUpdates = rlCheckUpdates;
    this.toolbarAbout = toolbarAbout;
    this.tvHelpDetailTitle = tvHelpDetailTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params; the addView
    // below does the attaching when asked. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      // Example: if rl_check_updates is found but toolbar_about is not, id still holds
      // R.id.toolbar_about when the break runs, so the message names that view.
      id = R.id.rl_check_updates;
      RelativeLayout rlCheckUpdates = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckUpdates == null) {
        break missingId;
      }

      id = R.id.toolbar_about;
      Toolbar toolbarAbout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAbout == null) {
        break missingId;
      }

      id = R.id.tv_help_detail_title;
      TextView tvHelpDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, rlCheckUpdates, toolbarAbout,
          tvHelpDetailTitle, tvPrivacyPolicy, tvVersionName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
