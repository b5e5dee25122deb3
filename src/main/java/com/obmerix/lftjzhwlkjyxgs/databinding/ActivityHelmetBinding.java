/*
 * Binds the views of the activity_helmet layout to typed fields so callers can reach them without
 * their own lookups. Either inflate overload builds the view tree and hands it to bind, which
 * finds each required child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming that id. On success the constructor stores the root and five
 * children in final fields, so a binding object holds a full, fixed set of views and never changes
 * them.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Represents a binding between a {@link ViewBinding} and a layout.
 */
public final class ActivityHelmetBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same instance without any
   * further lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddHelmet;

  @NonNull
  public final RecyclerView helmetRecyclerView;

  @NonNull
  public final Toolbar helmetToolbar;

  @NonNull
  public final LinearLayout llHelmetDevice;

  @NonNull
  public final LinearLayout llNoDevice;

  private ActivityHelmetBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAddHelmet,
      @NonNull RecyclerView helmetRecyclerView, @NonNull Toolbar helmetToolbar,
      @NonNull LinearLayout llHelmetDevice, @NonNull LinearLayout llNoDevice) {
    this.rootView = rootView;
    this.buttonAddHelmet = buttonAddHelmet;
    this.helmetRecyclerView = helmetRecyclerView;
    this.helmetToolbar = helmetToolbar;
    this.llHelmetDevice = llHelmetDevice;
    this.llNoDevice = llNoDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelmetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout params from a parent and the addView
    // branch below is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelmetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the explicit addView below, and with attachToParent true the parent must not be null
    // or that call throws.
    View root = inflater.inflate(R.layout.activity_helmet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelmetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.button_add_helmet;
      Button buttonAddHelmet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddHelmet == null) {
        break missingId;
      }

      id = R.id.helmet_recyclerView;
      RecyclerView helmetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (helmetRecyclerView == null) {
        break missingId;
      }

      id = R.id.helmet_toolbar;
      Toolbar helmetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (helmetToolbar == null) {
        break missingId;
      }

      id = R.id.ll_helmet_device;
      LinearLayout llHelmetDevice = ViewBindings.findChildViewById(rootView, id);
      if (llHelmetDevice == null) {
        break missingId;
      }

      id = R.id.ll_no_device;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast still throws ClassCastException if
      // the given root is not a LinearLayout.
      return new ActivityHelmetBinding((LinearLayout) rootView, buttonAddHelmet, helmetRecyclerView,
          helmetToolbar, llHelmetDevice, llNoDevice);
    }
    // Reached only by a break, so id holds the first absent view in lookup order; for example,
    // with the button present but helmet_recyclerView absent, the message ends in that id's full
    // resource name, in "package:id/helmet_recyclerView" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
