/*
 * Wraps the inflated sports-record detail layout and gives callers typed references to its chart,
 * tab bar, toolbar, scroll view and the text views for times, speeds, distance and height figures.
 * Both inflate overloads end in bind, which looks up every required child by resource id and
 * builds an instance only when all twenty are found. Otherwise bind stops at the first absent view
 * and throws an exception naming it. The root must be a LinearLayout, and every field is set once
 * in the private constructor and never reassigned.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;
import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Holds one reference per required view of the layout; instances come only from bind, because the
 * constructor is private.
 */
public final class ActivitySportsRecordDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CombinedChart so callers can hand it chart data without a cast; a view with this id
   * but another class makes bind fail with ClassCastException.
   */
  @NonNull
  public final CombinedChart chartSportDetail;

  /**
   * Held as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View horizontalLineName;

  @NonNull
  public final LinearLayout llSportsRecordDetailChart;

  @NonNull
  public final ScrollView svSportRecordDetail;

  @NonNull
  public final TabLayout tabLayoutSportDetail;

  @NonNull
  public final Toolbar toolbarSportDetail;

  @NonNull
  public final TextView tvDownHeightTotal;

  @NonNull
  public final TextView tvHeightRange;

  @NonNull
  public final TextView tvSlopeRange;

  @NonNull
  public final TextView tvSportAvgSpeed;

  @NonNull
  public final TextView tvSportDistance;

  @NonNull
  public final TextView tvSportEndTime;

  @NonNull
  public final TextView tvSportFullAvgSpeed;

  @NonNull
  public final TextView tvSportFullTimeTotal;

  @NonNull
  public final TextView tvSportMaxSpeed;

  @NonNull
  public final TextView tvSportStartTime;

  @NonNull
  public final TextView tvSportTrackNumber;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvTotalTimeTotal;

  @NonNull
  public final TextView tvUpHeightTotal;

  /**
   * Only stores references; bind has already checked each one for null, so every field is non-null
   * once this returns.
   */
  private ActivitySportsRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedChart chartSportDetail, @NonNull View horizontalLineName,
      @NonNull LinearLayout llSportsRecordDetailChart, @NonNull ScrollView svSportRecordDetail,
      @NonNull TabLayout tabLayoutSportDetail, @NonNull Toolbar toolbarSportDetail,
      @NonNull TextView tvDownHeightTotal, @NonNull TextView tvHeightRange,
      @NonNull TextView tvSlopeRange, @NonNull TextView tvSportAvgSpeed,
      @NonNull TextView tvSportDistance, @NonNull TextView tvSportEndTime,
      @NonNull TextView tvSportFullAvgSpeed, @NonNull TextView tvSportFullTimeTotal,
      @NonNull TextView tvSportMaxSpeed, @NonNull TextView tvSportStartTime,
      @NonNull TextView tvSportTrackNumber, @NonNull TextView tvSportType,
      @NonNull TextView tvTotalTimeTotal, @NonNull TextView tvUpHeightTotal) {
    this.rootView = rootView;
    this.chartSportDetail = chartSportDetail;
    this.horizontalLineName = horizontalLineName;
    this.llSportsRecordDetailChart = llSportsRecordDetailChart;
    this.svSportRecordDetail = svSportRecordDetail;
    this.tabLayoutSportDetail = tabLayoutSportDetail;
    this.toolbarSportDetail = toolbarSportDetail;
    this.tvDownHeightTotal = tvDownHeightTotal;
    this.tvHeightRange = tvHeightRange;
    this.tvSlopeRange = tvSlopeRange;
    this.tvSportAvgSpeed = tvSportAvgSpeed;
    this.tvSportDistance = tvSportDistance;
    this.tvSportEndTime = tvSportEndTime;
    this.tvSportFullAvgSpeed = tvSportFullAvgSpeed;
    this.tvSportFullTimeTotal = tvSportFullTimeTotal;
    this.tvSportMaxSpeed = tvSportMaxSpeed;
    this.tvSportStartTime = tvSportStartTime;
    this.tvSportTrackNumber = tvSportTrackNumber;
    this.tvSportType = tvSportType;
    this.tvTotalTimeTotal = tvTotalTimeTotal;
    this.tvUpHeightTotal = tvUpHeightTotal;
  }

  /**
   * Returns the same root that bind received, not a copy or a new inflation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must place getRoot into a container itself.
   */
  @NonNull
  public static ActivitySportsRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportsRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout params;
    // attaching here would make inflate return the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.activity_sports_record_detail, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySportsRecordDetailBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the
    // remaining lookups; only a run where all twenty views are found reaches the return.
    missingId: {
      id = R.id.chart_sport_detail;
      // findChildViewById returns null when no view under rootView has this id; its generic result
      // is cast to the local's type, so a view of the wrong class fails with ClassCastException
      // rather than a break.
      CombinedChart chartSportDetail = ViewBindings.findChildViewById(rootView, id);
      if (chartSportDetail == null) {
        break missingId;
      }

      id = R.id.horizontalLine_name;
      View horizontalLineName = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineName == null) {
        break missingId;
      }

      id = R.id.ll_sports_record_detail_chart;
      LinearLayout llSportsRecordDetailChart = ViewBindings.findChildViewById(rootView, id);
      if (llSportsRecordDetailChart == null) {
        break missingId;
      }

      id = R.id.sv_sport_record_detail;
      ScrollView svSportRecordDetail = ViewBindings.findChildViewById(rootView, id);
      if (svSportRecordDetail == null) {
        break missingId;
      }

      id = R.id.tab_layout_sport_detail;
      TabLayout tabLayoutSportDetail = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSportDetail == null) {
        break missingId;
      }

      id = R.id.toolbar_sport_detail;
      Toolbar toolbarSportDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSportDetail == null) {
        break missingId;
      }

      id = R.id.tv_down_height_total;
      TextView tvDownHeightTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDownHeightTotal == null) {
        break missingId;
      }

      // Example: if tv_height_range is absent, the seven lookups before it have succeeded, id now
      // holds R.id.tv_height_range, the break fires, the message reports that name, and the twelve
      // lookups after it never run.
      id = R.id.tv_height_range;
      TextView tvHeightRange = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightRange == null) {
        break missingId;
      }

      id = R.id.tv_slope_range;
      TextView tvSlopeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSlopeRange == null) {
        break missingId;
      }

      id = R.id.tv_sport_avg_speed;
      TextView tvSportAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSportAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_sport_distance;
      TextView tvSportDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_end_time;
      TextView tvSportEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportEndTime == null) {
        break missingId;
      }

      id = R.id.tv_sport_full_avg_speed;
      TextView tvSportFullAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSportFullAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_sport_full_time_total;
      TextView tvSportFullTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSportFullTimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_sport_max_speed;
      TextView tvSportMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSportMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_sport_start_time;
      TextView tvSportStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sport_track_number;
      TextView tvSportTrackNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTrackNumber == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_total_time_total;
      TextView tvTotalTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_up_height_total;
      TextView tvUpHeightTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvUpHeightTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here, after every lookup has passed.
      return new ActivitySportsRecordDetailBinding((LinearLayout) rootView, chartSportDetail,
          horizontalLineName, llSportsRecordDetailChart, svSportRecordDetail, tabLayoutSportDetail,
          toolbarSportDetail, tvDownHeightTotal, tvHeightRange, tvSlopeRange, tvSportAvgSpeed,
          tvSportDistance, tvSportEndTime, tvSportFullAvgSpeed, tvSportFullTimeTotal,
          tvSportMaxSpeed, tvSportStartTime, tvSportTrackNumber, tvSportType, tvTotalTimeTotal,
          tvUpHeightTotal);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable. This local may share the label's name
    // because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as an exception naming the first missing view instead of returning a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
