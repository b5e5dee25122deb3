/*
 * Binds the activity_customer_service layout, giving typed access to a toolbar, its title text and
 * a WebView under a ConstraintLayout root. Callers either inflate through one of the two overloads
 * or call bind on a tree they already have. bind resolves the three views in order and either
 * returns a fully populated binding or throws, naming the first view it could not find.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Customer service page
 **/
public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbarCustomerService;

  @NonNull
  public final TextView tvToolbarCustomerServiceTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind with all three views already found. Arguments are
   * stored without further checks.
   */
  private ActivityCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbarCustomerService,
      @NonNull TextView tvToolbarCustomerServiceTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbarCustomerService = toolbarCustomerService;
    this.tvToolbarCustomerServiceTitle = tvToolbarCustomerServiceTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only contributes layout params; attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id set to the ID that failed. The toolbar is checked first, then the
    // title, then the WebView.
    missingId: {
      id = R.id.toolbar_customer_service;
      Toolbar toolbarCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_customer_service_title;
      TextView tvToolbarCustomerServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarCustomerServiceTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is only located here. The binding loads no content into it and sets nothing on
      // it.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, the type returned by getRoot.
      return new ActivityCustomerServiceBinding((ConstraintLayout) rootView,
          toolbarCustomerService, tvToolbarCustomerServiceTitle, webView);
    }
    // Reports the missing view by its resource name so the failing ID can be read directly from
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
