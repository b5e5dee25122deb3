/*
 * Binds the activities list layout. inflate creates the view tree, and bind finds its RecyclerView
 * and Toolbar by id and wraps them, with the root typed as a LinearLayout. If either view is
 * missing, binding stops with a NullPointerException that names it. The RecyclerView is looked up
 * first, so if both are missing only its id is reported.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned only after a successful lookup, so it is never null; nothing here sets its adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView activitiesRecyclerView;

  @NonNull
  public final Toolbar toolbarActivities;

  private ActivityActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activitiesRecyclerView, @NonNull Toolbar toolbarActivities) {
    this.rootView = rootView;
    this.activitiesRecyclerView = activitiesRecyclerView;
    this.toolbarActivities = toolbarActivities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.activities_recycler_view;
      RecyclerView activitiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activitiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_activities;
      Toolbar toolbarActivities = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActivities == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. The root cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new ActivityActivitiesBinding((LinearLayout) rootView, activitiesRecyclerView,
          toolbarActivities);
    }
    // id still holds the value from the failed lookup, so the resource name here belongs to the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
