/*
 * Binds the dialog_loading layout, a LinearLayout root holding one ProgressBar, pb_login_loading.
 * inflate builds the tree and calls bind. bind checks that the ProgressBar exists, then the
 * private constructor stores both the root and the bar.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only exposes the bar; it never shows, hides or changes it.
   */
  @NonNull
  public final ProgressBar pbLoginLoading;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoginLoading) {
    this.rootView = rootView;
    this.pbLoginLoading = pbLoginLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams only; the loading root is returned unattached
    // unless attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // A missing pb_login_loading throws at once with its full resource name, and no binding is
    // built.
    int id = R.id.pb_login_loading;
    ProgressBar pbLoginLoading = ViewBindings.findChildViewById(rootView, id);
    if (pbLoginLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Succeeds only when the layout root is a LinearLayout.
    return new DialogLoadingBinding((LinearLayout) rootView, pbLoginLoading);
  }
}
