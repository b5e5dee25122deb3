/*
 * Binds the lv_item_meter_orbit layout, a LinearLayout root with one ImageView and two TextViews.
 * The view names point to a file entry with a status icon, a name and a size, but the binding only
 * holds references; callers fill them in. Both inflate overloads delegate to bind, which finds the
 * three children by ID and throws on the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class LvItemMeterOrbitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFileDownloadStatus;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  private LvItemMeterOrbitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFileDownloadStatus, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.ivFileDownloadStatus = ivFileDownloadStatus;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvItemMeterOrbitBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent LayoutParams; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemMeterOrbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams during inflation; the separate addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lv_item_meter_orbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemMeterOrbitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // Three sequential lookups; a missing iv_file_download_status stops the walk before either
    // text view is checked.
    missingId: {
      id = R.id.iv_file_download_status;
      ImageView ivFileDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LvItemMeterOrbitBinding((LinearLayout) rootView, ivFileDownloadStatus, tvFileName,
          tvFileSize);
    }
    // id holds whichever of the three IDs broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
