/*
 * Binds the custom_bottom_navigation_view layout, whose FrameLayout root holds one
 * BottomNavigationBar from the ashokvarma bottomnavigation library. Inflating hands off to bind,
 * which needs that bar under the root and otherwise throws a NullPointerException carrying its
 * resource name.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obmerix.lftjzhwlkjyxgs.R;

public final class CustomBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigationBar;

  private CustomBottomNavigationViewBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationBar bottomNavigationBar) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout parameters and stays detached
    // until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomNavigationViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      // With one required view the labeled block has a single break, so the error path always
      // reports bottom_navigation_bar.
      if (bottomNavigationBar == null) {
        break missingId;
      }

      return new CustomBottomNavigationViewBinding((FrameLayout) rootView, bottomNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
