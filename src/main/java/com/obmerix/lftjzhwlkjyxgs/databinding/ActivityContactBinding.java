/*
 * Binds the activity_contact layout, whose FrameLayout root holds a floating action button, a
 * service-contact row, a technical-support row and a toolbar. inflate creates the tree and bind
 * looks up the four children in turn. The binding is built only when every child is found, and an
 * exception is thrown otherwise, so each public field is non-null for the binding's lifetime.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout llServiceContact;

  @NonNull
  public final LinearLayout llTechnicalSupport;

  @NonNull
  public final Toolbar toolbarContact;

  private ActivityContactBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout llServiceContact, @NonNull LinearLayout llTechnicalSupport,
      @NonNull Toolbar toolbarContact) {
    this.rootView = rootView;
    this.fab = fab;
    this.llServiceContact = llServiceContact;
    this.llTechnicalSupport = llTechnicalSupport;
    this.toolbarContact = toolbarContact;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. The view is added below so that root stays
    // the inflated FrameLayout rather than the parent, which also means attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still holding that view's ID. The code after the block
    // therefore reports the first missing view, checked in the order fab, the two rows, then the
    // toolbar.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ll_service_contact;
      LinearLayout llServiceContact = ViewBindings.findChildViewById(rootView, id);
      if (llServiceContact == null) {
        break missingId;
      }

      id = R.id.ll_technical_support;
      LinearLayout llTechnicalSupport = ViewBindings.findChildViewById(rootView, id);
      if (llTechnicalSupport == null) {
        break missingId;
      }

      id = R.id.toolbar_contact;
      Toolbar toolbarContact = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContact == null) {
        break missingId;
      }

      // All four children were found. The cast requires the bound view to be a FrameLayout,
      // matching the type getRoot promises.
      return new ActivityContactBinding((FrameLayout) rootView, fab, llServiceContact,
          llTechnicalSupport, toolbarContact);
    }
    // The message uses the resource name of the missing ID rather than its bare integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
