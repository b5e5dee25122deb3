/*
 * Binds the activity detail layout, whose root is a LinearLayout, and exposes thirteen child
 * views: two Buttons, a RoundedImageView, a nested LinearLayout, a Toolbar and eight TextViews.
 * inflate creates the view tree without attaching it, attaches it by hand when asked, then passes
 * it to bind. bind looks the thirteen ids up one after another in a fixed order and constructs the
 * binding only if every one is found. The shared id variable is overwritten before each lookup. So
 * a missing view aborts with a NullPointerException that names that id, and the views after it are
 * never searched.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityActivitiesDetailBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; it is the parent of every field below.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is guaranteed non-null because only a fully successful bind
   * reaches the constructor.
   */
  @NonNull
  public final Button btnApplyActivities;

  @NonNull
  public final Button btnContactOrganizer;

  /**
   * Rounded image type from the imported library. A view of another class under
   * image_cover_activity makes the generic lookup's assignment throw ClassCastException instead of
   * taking the missing-view path.
   */
  @NonNull
  public final RoundedImageView imageCoverActivity;

  /**
   * Tag container; bind only checks that it exists and adds nothing to it.
   */
  @NonNull
  public final LinearLayout llActivityTags;

  @NonNull
  public final Toolbar toolbarActivitiesDetail;

  @NonNull
  public final TextView tvActivityDescriptionText;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvCoOrganizer;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvOrganizer;

  /**
   * Private, so bind is the only way to get an instance, and bind guarantees every argument is
   * non-null.
   */
  private ActivityActivitiesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyActivities, @NonNull Button btnContactOrganizer,
      @NonNull RoundedImageView imageCoverActivity, @NonNull LinearLayout llActivityTags,
      @NonNull Toolbar toolbarActivitiesDetail, @NonNull TextView tvActivityDescriptionText,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvApplyTime,
      @NonNull TextView tvCoOrganizer, @NonNull TextView tvContact, @NonNull TextView tvEventLocation,
      @NonNull TextView tvEventTime, @NonNull TextView tvOrganizer) {
    this.rootView = rootView;
    this.btnApplyActivities = btnApplyActivities;
    this.btnContactOrganizer = btnContactOrganizer;
    this.imageCoverActivity = imageCoverActivity;
    this.llActivityTags = llActivityTags;
    this.toolbarActivitiesDetail = toolbarActivitiesDetail;
    this.tvActivityDescriptionText = tvActivityDescriptionText;
    this.tvActivityTitle = tvActivityTitle;
    this.tvApplyTime = tvApplyTime;
    this.tvCoOrganizer = tvCoOrganizer;
    this.tvContact = tvContact;
    this.tvEventLocation = tvEventLocation;
    this.tvEventTime = tvEventTime;
    this.tvOrganizer = tvOrganizer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivitiesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the parent only supplies layout params; attachToParent true
    // with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_activities_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block to report the first missing view.
    int id;
    missingId: {
      id = R.id.btn_apply_activities;
      // The search runs only under rootView. btn_apply_activities is also used by the registration
      // binding, but each binding searches only its own root, so the shared name does not collide.
      Button btnApplyActivities = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyActivities == null) {
        break missingId;
      }

      id = R.id.btn_contact_organizer;
      Button btnContactOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (btnContactOrganizer == null) {
        break missingId;
      }

      id = R.id.image_cover_activity;
      // The lookup is generic, so the type is fixed by this declaration and no explicit cast is
      // written.
      RoundedImageView imageCoverActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverActivity == null) {
        break missingId;
      }

      id = R.id.ll_activity_tags;
      LinearLayout llActivityTags = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTags == null) {
        break missingId;
      }

      id = R.id.toolbar_activities_detail;
      Toolbar toolbarActivitiesDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarActivitiesDetail == null) {
        break missingId;
      }

      id = R.id.tv_activity_description_text;
      TextView tvActivityDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDescriptionText == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_co_organizer;
      TextView tvCoOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvCoOrganizer == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_event_location;
      TextView tvEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLocation == null) {
        break missingId;
      }

      id = R.id.tv_event_time;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tv_organizer;
      TextView tvOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizer == null) {
        break missingId;
      }

      // All thirteen lookups succeeded. The root is cast to LinearLayout here, so a root of
      // another class throws ClassCastException.
      return new ActivityActivitiesDetailBinding((LinearLayout) rootView, btnApplyActivities,
          btnContactOrganizer, imageCoverActivity, llActivityTags, toolbarActivitiesDetail,
          tvActivityDescriptionText, tvActivityTitle, tvApplyTime, tvCoOrganizer, tvContact,
          tvEventLocation, tvEventTime, tvOrganizer);
    }
    // Example: if the first five views are found and tv_activity_description_text is missing, id
    // holds that id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
