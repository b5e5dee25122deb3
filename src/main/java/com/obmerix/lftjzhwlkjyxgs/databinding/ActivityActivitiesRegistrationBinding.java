/*
 * Binds the activity registration form layout, whose root is a LinearLayout, to fifteen public
 * fields: a Button, two EditTexts, two ImageViews, two nested LinearLayouts, a Toolbar and seven
 * TextViews. inflate builds the view tree, optionally attaches it to a parent, and passes it to
 * bind. bind checks the ids in a fixed order and stops at the first one it cannot find. It then
 * throws a NullPointerException carrying that id's resource name, so a partly built binding never
 * exists. Callers read the form fields and containers straight from the returned object.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityActivitiesRegistrationBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout by the cast in bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is set once in the constructor and is non-null, because bind constructs
   * only after all fifteen lookups succeed.
   */
  @NonNull
  public final Button btnApplyActivities;

  /**
   * Looked up as R.id.et_Name. Resource names are case-sensitive, so the layout id must keep the
   * capital N even though the field is etName.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imageIcon2;

  @NonNull
  public final ImageView imageIcon3;

  /**
   * Paired with textInfoBirthday; bind checks only that both exist and attaches no listeners.
   */
  @NonNull
  public final LinearLayout llInfoBirthday;

  /**
   * Paired with textInfoSex in the same way as the birthday row.
   */
  @NonNull
  public final LinearLayout llInfoSex;

  @NonNull
  public final TextView textInfoBirthday;

  @NonNull
  public final TextView textInfoSex;

  @NonNull
  public final Toolbar toolbarActivitiesRegistration;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvSexTitle;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Private; bind is the only caller, so the argument order here must match the order bind passes
   * its locals in.
   */
  private ActivityActivitiesRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyActivities, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull ImageView imageIcon2, @NonNull ImageView imageIcon3,
      @NonNull LinearLayout llInfoBirthday, @NonNull LinearLayout llInfoSex,
      @NonNull TextView textInfoBirthday, @NonNull TextView textInfoSex,
      @NonNull Toolbar toolbarActivitiesRegistration, @NonNull TextView tvBirthdayTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPhoneTitle, @NonNull TextView tvSexTitle,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.btnApplyActivities = btnApplyActivities;
    this.etName = etName;
    this.etPhone = etPhone;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.llInfoBirthday = llInfoBirthday;
    this.llInfoSex = llInfoSex;
    this.textInfoBirthday = textInfoBirthday;
    this.textInfoSex = textInfoSex;
    this.toolbarActivitiesRegistration = toolbarActivitiesRegistration;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvSexTitle = tvSexTitle;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view manually, so the parent's layout params
    // still apply; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_activities_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.btn_apply_activities;
      // The first lookup; if the button is missing, the error names btn_apply_activities and no
      // later id is checked.
      Button btnApplyActivities = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyActivities == null) {
        break missingId;
      }

      // The id spelling differs in case from the field name; changing either the layout id or this
      // reference alone sends every bind into the missing-view path.
      id = R.id.et_Name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.image_icon2;
      // A view under this id that is not an ImageView throws ClassCastException at this assignment
      // rather than reaching the error message below.
      ImageView imageIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.image_icon3;
      ImageView imageIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon3 == null) {
        break missingId;
      }

      id = R.id.ll_info_birthday;
      LinearLayout llInfoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBirthday == null) {
        break missingId;
      }

      id = R.id.ll_info_sex;
      LinearLayout llInfoSex = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSex == null) {
        break missingId;
      }

      id = R.id.text_info_birthday;
      TextView textInfoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBirthday == null) {
        break missingId;
      }

      id = R.id.text_info_sex;
      TextView textInfoSex = ViewBindings.findChildViewById(rootView, id);
      if (textInfoSex == null) {
        break missingId;
      }

      id = R.id.toolbar_activities_registration;
      // Located by id like the rest; nothing here configures it.
      Toolbar toolbarActivitiesRegistration = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActivitiesRegistration == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_sex_title;
      TextView tvSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen views were found. The LinearLayout cast throws
      // ClassCastException if the root is of another type.
      return new ActivityActivitiesRegistrationBinding((LinearLayout) rootView, btnApplyActivities,
          etName, etPhone, imageIcon2, imageIcon3, llInfoBirthday, llInfoSex, textInfoBirthday,
          textInfoSex, toolbarActivitiesRegistration, tvBirthdayTitle, tvNameTitle, tvPhoneTitle,
          tvSexTitle, tvTipsTitle);
    }
    // Example: if every view up to tv_phone_title is found and tv_sex_title is missing, id holds
    // R.id.tv_sex_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
