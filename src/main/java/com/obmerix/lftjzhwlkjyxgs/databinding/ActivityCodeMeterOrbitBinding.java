/*
 * Gives typed access to the activity_code_meter_orbit layout: a RecyclerView, an appcompat Toolbar
 * and a TextView under a LinearLayout root. inflate builds the layout and passes its root to bind,
 * which looks up all three by id and constructs the binding only if every one is found.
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
 * This class implements a {@link ViewBinding} to a layout resource.
 */
public final class ActivityCodeMeterOrbitBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView widget is bound here; its adapter and layout manager must be set by
   * callers before it shows any rows.
   */
  @NonNull
  public final RecyclerView codeMeterOrbitRecyclerView;

  @NonNull
  public final Toolbar codeMeterOrbitToolbar;

  @NonNull
  public final TextView tvCodeMeterToolbar;

  private ActivityCodeMeterOrbitBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView codeMeterOrbitRecyclerView, @NonNull Toolbar codeMeterOrbitToolbar,
      @NonNull TextView tvCodeMeterToolbar) {
    this.rootView = rootView;
    this.codeMeterOrbitRecyclerView = codeMeterOrbitRecyclerView;
    this.codeMeterOrbitToolbar = codeMeterOrbitToolbar;
    this.tvCodeMeterToolbar = tvCodeMeterToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeMeterOrbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater is always told not to
   * attach, so the explicit addView below is the only attachment.
   */
  @NonNull
  public static ActivityCodeMeterOrbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_code_meter_orbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeMeterOrbitBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order. The first null breaks out with id holding its id, so if the
    // RecyclerView and the toolbar are both missing, only the RecyclerView's id is reported.
    missingId: {
      id = R.id.code_meter_orbit_recyclerView;
      RecyclerView codeMeterOrbitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (codeMeterOrbitRecyclerView == null) {
        break missingId;
      }

      id = R.id.code_meter_orbit_toolbar;
      Toolbar codeMeterOrbitToolbar = ViewBindings.findChildViewById(rootView, id);
      if (codeMeterOrbitToolbar == null) {
        break missingId;
      }

      id = R.id.tv_code_meter_toolbar;
      TextView tvCodeMeterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMeterToolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, not with the
      // missing-view error below.
      return new ActivityCodeMeterOrbitBinding((LinearLayout) rootView, codeMeterOrbitRecyclerView,
          codeMeterOrbitToolbar, tvCodeMeterToolbar);
    }
    // Reached only through a break; the resource name of the id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
