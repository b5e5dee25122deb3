/*
 * Wraps the activity_scan layout: a LinearLayout root and one Toolbar found beneath it. inflate
 * builds the tree and delegates to bind, which checks for the Toolbar, then throws or returns the
 * wrapper.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarScan;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarScan) {
    this.rootView = rootView;
    this.toolbarScan = toolbarScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params unless attachToParent is true, in which case it must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view, id is either toolbar_scan at the break or unused. The root must
   * be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_scan;
      Toolbar toolbarScan = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScan == null) {
        break missingId;
      }

      return new ActivityScanBinding((LinearLayout) rootView, toolbarScan);
    }
    // Converts the numeric ID into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
