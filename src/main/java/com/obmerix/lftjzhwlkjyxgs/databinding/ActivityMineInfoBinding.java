/*
 * Exposes the thirteen required views of R.layout.activity_mine_info as public final fields under
 * a LinearLayout root: two Buttons, four ImageViews, three LinearLayouts, an AppCompat Toolbar and
 * three TextViews. inflate builds the tree and hands its root to bind. bind resolves each id in
 * declaration order and passes all thirteen views, plus the cast root, to the private constructor.
 * If any id resolves to null, bind throws a NullPointerException naming that id and returns no
 * partial binding.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityMineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelAccount;

  /**
   * Filled from the id button_Login_out; the field name drops the underscores and the capital L is
   * kept as written.
   */
  @NonNull
  public final Button buttonLoginOut;

  /**
   * The three icon fields map to ids image_icon1, image_icon2 and image_icon3, and each is checked
   * separately in bind.
   */
  @NonNull
  public final ImageView imageIcon1;

  @NonNull
  public final ImageView imageIcon2;

  @NonNull
  public final ImageView imageIcon3;

  @NonNull
  public final ImageView imagePerson;

  @NonNull
  public final LinearLayout llInfoBirthday;

  @NonNull
  public final LinearLayout llInfoNickname;

  @NonNull
  public final LinearLayout llInfoSex;

  @NonNull
  public final Toolbar mineInfoToolbar;

  @NonNull
  public final TextView textInfoBirthday;

  @NonNull
  public final TextView textInfoNickname;

  @NonNull
  public final TextView textInfoSex;

  /**
   * The argument order must match the order of the return statement in bind. Several arguments
   * share a type, so a swap would still compile but bind the wrong views.
   */
  private ActivityMineInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelAccount, @NonNull Button buttonLoginOut,
      @NonNull ImageView imageIcon1, @NonNull ImageView imageIcon2, @NonNull ImageView imageIcon3,
      @NonNull ImageView imagePerson, @NonNull LinearLayout llInfoBirthday,
      @NonNull LinearLayout llInfoNickname, @NonNull LinearLayout llInfoSex,
      @NonNull Toolbar mineInfoToolbar, @NonNull TextView textInfoBirthday,
      @NonNull TextView textInfoNickname, @NonNull TextView textInfoSex) {
    this.rootView = rootView;
    this.buttonCancelAccount = buttonCancelAccount;
    this.buttonLoginOut = buttonLoginOut;
    this.imageIcon1 = imageIcon1;
    this.imageIcon2 = imageIcon2;
    this.imageIcon3 = imageIcon3;
    this.imagePerson = imagePerson;
    this.llInfoBirthday = llInfoBirthday;
    this.llInfoNickname = llInfoNickname;
    this.llInfoSex = llInfoSex;
    this.mineInfoToolbar = mineInfoToolbar;
    this.textInfoBirthday = textInfoBirthday;
    this.textInfoNickname = textInfoNickname;
    this.textInfoSex = textInfoSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container, so the root carries no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent without
    // adding it. The explicit addView then attaches it only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run one after another, each storing its id first. The first null result
    // breaks out with id still naming that view. For example, if only text_info_sex is absent, the
    // first twelve lookups succeed, id is R.id.text_info_sex, and no binding is built.
    missingId: {
      id = R.id.button_cancel_account;
      Button buttonCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelAccount == null) {
        break missingId;
      }

      // The id keeps its mixed case; a layout entry spelled differently yields a different id, and
      // its lookup fails here.
      id = R.id.button_Login_out;
      Button buttonLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginOut == null) {
        break missingId;
      }

      id = R.id.image_icon1;
      ImageView imageIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon1 == null) {
        break missingId;
      }

      id = R.id.image_icon2;
      ImageView imageIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.image_icon3;
      ImageView imageIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon3 == null) {
        break missingId;
      }

      id = R.id.image_person;
      ImageView imagePerson = ViewBindings.findChildViewById(rootView, id);
      if (imagePerson == null) {
        break missingId;
      }

      id = R.id.ll_info_birthday;
      LinearLayout llInfoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBirthday == null) {
        break missingId;
      }

      id = R.id.ll_info_nickname;
      LinearLayout llInfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (llInfoNickname == null) {
        break missingId;
      }

      id = R.id.ll_info_sex;
      LinearLayout llInfoSex = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSex == null) {
        break missingId;
      }

      // Looked up as the AppCompat Toolbar; the layout element at this id must be that class or a
      // subclass.
      id = R.id.mine_info_toolbar;
      Toolbar mineInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mineInfoToolbar == null) {
        break missingId;
      }

      id = R.id.text_info_birthday;
      TextView textInfoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textInfoBirthday == null) {
        break missingId;
      }

      id = R.id.text_info_nickname;
      TextView textInfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (textInfoNickname == null) {
        break missingId;
      }

      id = R.id.text_info_sex;
      TextView textInfoSex = ViewBindings.findChildViewById(rootView, id);
      if (textInfoSex == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMineInfoBinding((LinearLayout) rootView, buttonCancelAccount,
          buttonLoginOut, imageIcon1, imageIcon2, imageIcon3, imagePerson, llInfoBirthday,
          llInfoNickname, llInfoSex, mineInfoToolbar, textInfoBirthday, textInfoNickname,
          textInfoSex);
    }
    // Resolves the failing id to its package:type/entry name so the message names the missing view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
