/*
 * Wraps the lv_item_help layout: a RelativeLayout root plus four required children, a plain View,
 * an ImageView, a RelativeLayout and a TextView. Callers inflate through one of the two inflate
 * overloads or pass an existing root to bind; either way bind resolves the four IDs and fails with
 * NullPointerException on the first one absent. Three of the IDs also appear in the gear item
 * binding, which causes no clash because each lookup searches only the given root.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class LvItemHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View horizontalLineName;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final RelativeLayout rlItemTitle;

  @NonNull
  public final TextView tvHelpTitle;

  private LvItemHelpBinding(@NonNull RelativeLayout rootView, @NonNull View horizontalLineName,
      @NonNull ImageView maleIcon, @NonNull RelativeLayout rlItemTitle,
      @NonNull TextView tvHelpTitle) {
    this.rootView = rootView;
    this.horizontalLineName = horizontalLineName;
    this.maleIcon = maleIcon;
    this.rlItemTitle = rlItemTitle;
    this.tvHelpTitle = tvHelpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root returned here is what a list adapter or container should show; the child fields all
    // sit beneath it.
    return rootView;
  }

  @NonNull
  public static LvItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation and calling addView afterwards gives the same result as
    // attaching directly, but it keeps bind working on the bare root either way.
    View root = inflater.inflate(R.layout.lv_item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // IDs are checked in a fixed order, so when several views are missing only the first is named
    // in the error.
    missingId: {
      id = R.id.horizontalLine_name;
      View horizontalLineName = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineName == null) {
        break missingId;
      }

      id = R.id.male_icon;
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.rl_item_title;
      RelativeLayout rlItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_help_title;
      TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LvItemHelpBinding((RelativeLayout) rootView, horizontalLineName, maleIcon,
          rlItemTitle, tvHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
