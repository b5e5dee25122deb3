/*
 * Binds the activity_sports_record layout, giving final fields for its root LinearLayout and five
 * views inside it: a RecyclerView, a Toolbar and three TextViews. The inflate overloads inflate
 * that layout and pass the root to bind. bind can also wrap a tree built elsewhere. bind looks up
 * the IDs in a fixed sequence and either returns a fully populated object or throws naming the
 * first ID that was not found, so no field is ever null.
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

public final class ActivitySportsRecordBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it as the top of the bound tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sportsRecordRecyclerView;

  @NonNull
  public final Toolbar sportsRecordToolbar;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Private, so construction only happens inside bind after every lookup has produced a view.
   */
  private ActivitySportsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sportsRecordRecyclerView, @NonNull Toolbar sportsRecordToolbar,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalDistance,
      @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.sportsRecordRecyclerView = sportsRecordRecyclerView;
    this.sportsRecordToolbar = sportsRecordToolbar;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result unattached.
   */
  @NonNull
  public static ActivitySportsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; attachToParent true adds the root through addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static ActivitySportsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sports_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before searching under rootView. Example: if tv_total_distance
   * is missing, the RecyclerView, Toolbar and tv_total_count lookups succeed, the fourth breaks
   * with id equal to R.id.tv_total_distance, and tv_total_time is never checked.
   */
  @NonNull
  public static ActivitySportsRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sports_record_recyclerView;
      RecyclerView sportsRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sportsRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.sports_record_toolbar;
      Toolbar sportsRecordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sportsRecordToolbar == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise ClassCastException
      // is thrown.
      return new ActivitySportsRecordBinding((LinearLayout) rootView, sportsRecordRecyclerView,
          sportsRecordToolbar, tvTotalCount, tvTotalDistance, tvTotalTime);
    }
    // Turns the failed ID into its resource name so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
