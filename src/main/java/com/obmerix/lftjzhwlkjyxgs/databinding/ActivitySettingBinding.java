/*
 * Gives typed, non-null access to the activity_setting layout's root LinearLayout and ten views
 * under it: an ImageView, five LinearLayouts, a Toolbar and three TextViews. Instances come only
 * from bind, either called directly on an existing tree or through the inflate overloads after
 * they inflate the layout. bind checks the ten IDs one after another and constructs the object
 * only if every one is found. Otherwise it throws naming the first missing ID, so callers can use
 * any field without a null check.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns this exact view, already cast to LinearLayout by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpgradeStatus;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llLanguageSwitch;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final Toolbar toolbarSetting;

  @NonNull
  public final TextView tvSettingTitle;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionTitle;

  /**
   * Private and only called from bind once all ten lookups have succeeded, so no field is ever
   * assigned null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUpgradeStatus, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llLanguageSwitch, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llUserAgreement, @NonNull LinearLayout llVersion,
      @NonNull Toolbar toolbarSetting, @NonNull TextView tvSettingTitle,
      @NonNull TextView tvVersionName, @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.ivUpgradeStatus = ivUpgradeStatus;
    this.llContact = llContact;
    this.llLanguageSwitch = llLanguageSwitch;
    this.llPrivacy = llPrivacy;
    this.llUserAgreement = llUserAgreement;
    this.llVersion = llVersion;
    this.toolbarSetting = toolbarSetting;
    this.tvSettingTitle = tvSettingTitle;
    this.tvVersionName = tvVersionName;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the returned tree stands on its own until
   * the caller places it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added with
   * addView instead, which requires parent to be non-null.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order of ID name, from iv_upgrade_status to tv_version_title, each setting id
   * first. Example: if ll_privacy and tv_version_name are both absent, the first three lookups
   * succeed, the fourth breaks with id equal to R.id.ll_privacy, and the later lookups never run,
   * so only ll_privacy is reported.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_upgrade_status;
      ImageView ivUpgradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeStatus == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_language_switch;
      LinearLayout llLanguageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageSwitch == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.toolbar_setting;
      Toolbar toolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_title;
      TextView tvVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, ivUpgradeStatus, llContact,
          llLanguageSwitch, llPrivacy, llUserAgreement, llVersion, toolbarSetting, tvSettingTitle,
          tvVersionName, tvVersionTitle);
    }
    // id still holds the failed lookup's ID here; getResourceName turns it into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
