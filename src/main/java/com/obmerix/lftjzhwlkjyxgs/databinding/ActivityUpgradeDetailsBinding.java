/*
 * Wraps the inflated upgrade-details layout and gives callers typed references to its status
 * image, download container, toolbar and text views for version, size and button text. The inflate
 * overloads hand the inflated root to bind, which finds all eight required children by id before
 * building an instance and throws naming the first one that is absent. The root must be a
 * LinearLayout.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ActivityUpgradeDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUpgradeStatus;

  @NonNull
  public final LinearLayout llDownloadUpdate;

  @NonNull
  public final TextView tvDownloadButtonText;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvUpgradeToolbar;

  @NonNull
  public final TextView tvVersionDetails;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final Toolbar upgradeDetailToolbar;

  /**
   * Stores references that bind has already checked for null.
   */
  private ActivityUpgradeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUpgradeStatus, @NonNull LinearLayout llDownloadUpdate,
      @NonNull TextView tvDownloadButtonText, @NonNull TextView tvFileSize,
      @NonNull TextView tvUpgradeToolbar, @NonNull TextView tvVersionDetails,
      @NonNull TextView tvVersionName, @NonNull Toolbar upgradeDetailToolbar) {
    this.rootView = rootView;
    this.ivUpgradeStatus = ivUpgradeStatus;
    this.llDownloadUpdate = llDownloadUpdate;
    this.tvDownloadButtonText = tvDownloadButtonText;
    this.tvFileSize = tvFileSize;
    this.tvUpgradeToolbar = tvUpgradeToolbar;
    this.tvVersionDetails = tvVersionDetails;
    this.tvVersionName = tvVersionName;
    this.upgradeDetailToolbar = upgradeDetailToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching; the caller places getRoot itself.
   */
  @NonNull
  public static ActivityUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so the returned view is the layout root; a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_upgrade_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so it names the missing view after a break.
    int id;
    // A failed lookup breaks out to the throw below; the return runs only when all eight views are
    // found, and a view of the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.iv_upgrade_status;
      ImageView ivUpgradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeStatus == null) {
        break missingId;
      }

      id = R.id.ll_download_update;
      LinearLayout llDownloadUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadUpdate == null) {
        break missingId;
      }

      id = R.id.tv_download_button_text;
      TextView tvDownloadButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadButtonText == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_toolbar;
      TextView tvUpgradeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeToolbar == null) {
        break missingId;
      }

      id = R.id.tv_version_details;
      TextView tvVersionDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionDetails == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Example: if upgrade_detail_toolbar is absent, the seven earlier lookups succeeded, id
      // holds R.id.upgrade_detail_toolbar, and the message reports that name.
      id = R.id.upgrade_detail_toolbar;
      Toolbar upgradeDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDetailToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUpgradeDetailsBinding((LinearLayout) rootView, ivUpgradeStatus,
          llDownloadUpdate, tvDownloadButtonText, tvFileSize, tvUpgradeToolbar, tvVersionDetails,
          tvVersionName, upgradeDetailToolbar);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
