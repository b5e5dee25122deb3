/*
 * Binds the activity_help layout's root LinearLayout and three children (a RecyclerView, a Toolbar
 * and a TextView) to final fields. inflate creates the tree from activity_help and passes it to
 * bind, and bind can also wrap a view tree built elsewhere. Lookups run in a fixed order, and the
 * first child not found ends bind with a NullPointerException naming its resource id, so no partly
 * filled binding is ever returned.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView helpRecyclerView;

  @NonNull
  public final Toolbar helpToolbar;

  @NonNull
  public final TextView tvHelpDetailTitle;

  private ActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView helpRecyclerView, @NonNull Toolbar helpToolbar,
      @NonNull TextView tvHelpDetailTitle) {
    this.rootView = rootView;
    this.helpRecyclerView = helpRecyclerView;
    this.helpToolbar = helpToolbar;
    this.tvHelpDetailTitle = tvHelpDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only shapes layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Leaving this block by break skips the return and falls through to the exception, so the
    // return inside it is the only normal exit.
    missingId: {
      id = R.id.help_recyclerView;
      RecyclerView helpRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (helpRecyclerView == null) {
        break missingId;
      }

      id = R.id.help_toolbar;
      Toolbar helpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (helpToolbar == null) {
        break missingId;
      }

      id = R.id.tv_help_detail_title;
      TextView tvHelpDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDetailTitle == null) {
        break missingId;
      }

      // Fields are final and set here once, so a binding keeps the view objects it was built with
      // for its whole lifetime.
      return new ActivityHelpBinding((LinearLayout) rootView, helpRecyclerView, helpToolbar,
          tvHelpDetailTitle);
    }
    // If both help_toolbar and tv_help_detail_title are absent, only help_toolbar is reported,
    // since it is looked up first and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
