/*
 * Binds the lv_item_activity layout: a LinearLayout root holding a RoundedImageView cover, two
 * nested LinearLayouts and four TextViews for title, date, address and status. Callers get an
 * instance from inflate, which builds the tree and passes its root to bind, or from bind on a view
 * that is already inflated. bind resolves the seven ids in a fixed order inside one labeled block
 * and either returns a fully populated binding or throws naming the first absent id.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obmerix.lftjzhwlkjyxgs.R;

public final class LvItemActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the RoundedImageView library class, so the layout must use that class for
   * image_cover_activity or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imageCoverActivity;

  @NonNull
  public final LinearLayout llActivityItem;

  @NonNull
  public final LinearLayout llActivityTags;

  @NonNull
  public final TextView tvActivityAddress;

  @NonNull
  public final TextView tvActivityDate;

  @NonNull
  public final TextView tvActivityStatus;

  @NonNull
  public final TextView tvActivityTitle;

  private LvItemActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageCoverActivity, @NonNull LinearLayout llActivityItem,
      @NonNull LinearLayout llActivityTags, @NonNull TextView tvActivityAddress,
      @NonNull TextView tvActivityDate, @NonNull TextView tvActivityStatus,
      @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.imageCoverActivity = imageCoverActivity;
    this.llActivityItem = llActivityItem;
    this.llActivityTags = llActivityTags;
    this.tvActivityAddress = tvActivityAddress;
    this.tvActivityDate = tvActivityDate;
    this.tvActivityStatus = tvActivityStatus;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params that suit the
    // parent while leaving attachment to the caller.
    View root = inflater.inflate(R.layout.lv_item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set, so the throw below names exactly the
    // missing view; e.g. a layout that lacks only tv_activity_date resolves the cover, both
    // LinearLayouts and the address, then reports tv_activity_date.
    missingId: {
      id = R.id.image_cover_activity;
      RoundedImageView imageCoverActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverActivity == null) {
        break missingId;
      }

      id = R.id.ll_activity_item;
      LinearLayout llActivityItem = ViewBindings.findChildViewById(rootView, id);
      if (llActivityItem == null) {
        break missingId;
      }

      id = R.id.ll_activity_tags;
      LinearLayout llActivityTags = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTags == null) {
        break missingId;
      }

      id = R.id.tv_activity_address;
      TextView tvActivityAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityAddress == null) {
        break missingId;
      }

      id = R.id.tv_activity_date;
      TextView tvActivityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDate == null) {
        break missingId;
      }

      id = R.id.tv_activity_status;
      TextView tvActivityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStatus == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      // All seven checks have passed at this point, so every view handed to the constructor is
      // non-null.
      return new LvItemActivityBinding((LinearLayout) rootView, imageCoverActivity, llActivityItem,
          llActivityTags, tvActivityAddress, tvActivityDate, tvActivityStatus, tvActivityTitle);
    }
    // The message is the fixed prefix followed by the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
