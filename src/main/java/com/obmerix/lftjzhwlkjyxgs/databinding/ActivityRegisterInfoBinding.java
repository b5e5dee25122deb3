/*
 * Binds the activity_register_info layout to a RelativeLayout root and seventeen children: a
 * button, three EditTexts, three ImageViews, four plain Views, two RelativeLayouts, three
 * TextViews and a Toolbar. Either inflate overload passes the fresh root to bind, which searches
 * for each id in field order and stops at the first missing one. The constructor runs only when
 * all seventeen are found, and the fields never change afterwards.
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
 * Not constructible from outside; bind is the single entry point that produces instances.
 */
public final class ActivityRegisterInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText editInputEmail;

  @NonNull
  public final EditText editInputName;

  @NonNull
  public final EditText editInputPhone;

  @NonNull
  public final ImageView femaleIcon;

  /**
   * The four horizontalLine fields are typed as plain View, so bind accepts any view type under
   * those ids and callers get only View methods without a cast.
   */
  @NonNull
  public final View horizontalLineBirthday;

  @NonNull
  public final View horizontalLineName;

  /**
   * Bound from R.id.horizontalLine_name1, which is a separate id from horizontalLine_name; both
   * views must be present.
   */
  @NonNull
  public final View horizontalLineName1;

  @NonNull
  public final View horizontalLineSex;

  @NonNull
  public final ImageView imagePersonIcon;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final TextView textDateChoose;

  @NonNull
  public final TextView textInputInfo;

  @NonNull
  public final TextView textSexChoose;

  @NonNull
  public final Toolbar toolbarRegisterInfo;

  /**
   * Takes the root and seventeen views in the order bind found them; it checks nothing itself.
   */
  private ActivityRegisterInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btSubmit,
      @NonNull EditText editInputEmail, @NonNull EditText editInputName,
      @NonNull EditText editInputPhone, @NonNull ImageView femaleIcon,
      @NonNull View horizontalLineBirthday, @NonNull View horizontalLineName,
      @NonNull View horizontalLineName1, @NonNull View horizontalLineSex,
      @NonNull ImageView imagePersonIcon, @NonNull ImageView maleIcon,
      @NonNull RelativeLayout rlBirthday, @NonNull RelativeLayout rlSex,
      @NonNull TextView textDateChoose, @NonNull TextView textInputInfo,
      @NonNull TextView textSexChoose, @NonNull Toolbar toolbarRegisterInfo) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.editInputEmail = editInputEmail;
    this.editInputName = editInputName;
    this.editInputPhone = editInputPhone;
    this.femaleIcon = femaleIcon;
    this.horizontalLineBirthday = horizontalLineBirthday;
    this.horizontalLineName = horizontalLineName;
    this.horizontalLineName1 = horizontalLineName1;
    this.horizontalLineSex = horizontalLineSex;
    this.imagePersonIcon = imagePersonIcon;
    this.maleIcon = maleIcon;
    this.rlBirthday = rlBirthday;
    this.rlSex = rlSex;
    this.textDateChoose = textDateChoose;
    this.textInputInfo = textInputInfo;
    this.textSexChoose = textSexChoose;
    this.toolbarRegisterInfo = toolbarRegisterInfo;
  }

  /**
   * Gives back the constructor's root as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and the view is not added to any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens below, because attaching
    // inside inflate would make the call return parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_register_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterInfoBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the failure path can read the id that was current at the
    // break.
    int id;
    // The checks run in order with early exit. If edit_input_name and rl_sex are both absent, id
    // stops at R.id.edit_input_name and the later lookups never run.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.edit_input_email;
      EditText editInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (editInputEmail == null) {
        break missingId;
      }

      id = R.id.edit_input_name;
      EditText editInputName = ViewBindings.findChildViewById(rootView, id);
      if (editInputName == null) {
        break missingId;
      }

      id = R.id.edit_input_phone;
      EditText editInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (editInputPhone == null) {
        break missingId;
      }

      id = R.id.female_icon;
      ImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.horizontalLine_birthday;
      View horizontalLineBirthday = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineBirthday == null) {
        break missingId;
      }

      id = R.id.horizontalLine_name;
      View horizontalLineName = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineName == null) {
        break missingId;
      }

      id = R.id.horizontalLine_name1;
      View horizontalLineName1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineName1 == null) {
        break missingId;
      }

      id = R.id.horizontalLine_sex;
      View horizontalLineSex = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineSex == null) {
        break missingId;
      }

      id = R.id.image_person_icon;
      ImageView imagePersonIcon = ViewBindings.findChildViewById(rootView, id);
      if (imagePersonIcon == null) {
        break missingId;
      }

      id = R.id.male_icon;
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.text_date_choose;
      TextView textDateChoose = ViewBindings.findChildViewById(rootView, id);
      if (textDateChoose == null) {
        break missingId;
      }

      id = R.id.text_input_info;
      TextView textInputInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInputInfo == null) {
        break missingId;
      }

      id = R.id.text_sex_choose;
      TextView textSexChoose = ViewBindings.findChildViewById(rootView, id);
      if (textSexChoose == null) {
        break missingId;
      }

      id = R.id.toolbar_register_info;
      Toolbar toolbarRegisterInfo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRegisterInfo == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the cast fails with ClassCastException
      // unless the root is a RelativeLayout.
      return new ActivityRegisterInfoBinding((RelativeLayout) rootView, btSubmit, editInputEmail,
          editInputName, editInputPhone, femaleIcon, horizontalLineBirthday, horizontalLineName,
          horizontalLineName1, horizontalLineSex, imagePersonIcon, maleIcon, rlBirthday, rlSex,
          textDateChoose, textInputInfo, textSexChoose, toolbarRegisterInfo);
    }
    // Looks up the readable resource name of the failed id so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
