/*
 * Binds the activity_language_switch layout to nine typed child fields: four ImageViews, four
 * LinearLayouts and a Toolbar, under a LinearLayout root. inflate builds the tree and calls bind,
 * which looks up each id in turn and constructs the binding only when all nine are found. An
 * absent id ends bind with a NullPointerException naming the first such view, so code that uses
 * these fields can rely on each one being non-null.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Represents a binding between a {@link ViewBinding} and a layout.
 */
public final class ActivityLanguageSwitchBinding implements ViewBinding {
  /**
   * The root LinearLayout as given to bind; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ImageView fields and the four LinearLayout fields below share name suffixes, but bind
   * finds each by its own id, so no pairing or nesting between them is enforced here.
   */
  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivFollowSystem;

  @NonNull
  public final ImageView ivSimplifiedChinese;

  @NonNull
  public final ImageView ivTraditionalChinese;

  @NonNull
  public final LinearLayout llEnglish;

  @NonNull
  public final LinearLayout llFollowSystem;

  @NonNull
  public final LinearLayout llSimplifiedChinese;

  @NonNull
  public final LinearLayout llTraditionalChinese;

  @NonNull
  public final Toolbar toolbarLanguageSwitch;

  private ActivityLanguageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEnglish, @NonNull ImageView ivFollowSystem,
      @NonNull ImageView ivSimplifiedChinese, @NonNull ImageView ivTraditionalChinese,
      @NonNull LinearLayout llEnglish, @NonNull LinearLayout llFollowSystem,
      @NonNull LinearLayout llSimplifiedChinese, @NonNull LinearLayout llTraditionalChinese,
      @NonNull Toolbar toolbarLanguageSwitch) {
    this.rootView = rootView;
    this.ivEnglish = ivEnglish;
    this.ivFollowSystem = ivFollowSystem;
    this.ivSimplifiedChinese = ivSimplifiedChinese;
    this.ivTraditionalChinese = ivTraditionalChinese;
    this.llEnglish = llEnglish;
    this.llFollowSystem = llFollowSystem;
    this.llSimplifiedChinese = llSimplifiedChinese;
    this.llTraditionalChinese = llTraditionalChinese;
    this.toolbarLanguageSwitch = toolbarLanguageSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps attaching explicit; with
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_language_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block gives one shared exit for every failed lookup: any break jumps past the
    // return to the exception code below.
    missingId: {
      id = R.id.iv_english;
      ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.iv_follow_system;
      ImageView ivFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSystem == null) {
        break missingId;
      }

      id = R.id.iv_simplified_chinese;
      ImageView ivSimplifiedChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.iv_traditional_chinese;
      ImageView ivTraditionalChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivTraditionalChinese == null) {
        break missingId;
      }

      // The container lookups start only after all four image lookups pass, so a layout lacking
      // both iv_english and ll_english reports iv_english.
      id = R.id.ll_english;
      LinearLayout llEnglish = ViewBindings.findChildViewById(rootView, id);
      if (llEnglish == null) {
        break missingId;
      }

      id = R.id.ll_follow_system;
      LinearLayout llFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (llFollowSystem == null) {
        break missingId;
      }

      id = R.id.ll_simplified_chinese;
      LinearLayout llSimplifiedChinese = ViewBindings.findChildViewById(rootView, id);
      if (llSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.ll_traditional_chinese;
      LinearLayout llTraditionalChinese = ViewBindings.findChildViewById(rootView, id);
      if (llTraditionalChinese == null) {
        break missingId;
      }

      id = R.id.toolbar_language_switch;
      Toolbar toolbarLanguageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLanguageSwitch == null) {
        break missingId;
      }

      // The cast assumes the root of the tree is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityLanguageSwitchBinding((LinearLayout) rootView, ivEnglish, ivFollowSystem,
          ivSimplifiedChinese, ivTraditionalChinese, llEnglish, llFollowSystem,
          llSimplifiedChinese, llTraditionalChinese, toolbarLanguageSwitch);
    }
    // For instance, with only toolbar_language_switch absent, the eight earlier lookups succeed,
    // id is R.id.toolbar_language_switch, and the message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
