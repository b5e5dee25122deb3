/*
 * Ties the lv_item_gear_choose layout's RelativeLayout root to four required child views: a plain
 * View, an ImageView, a nested RelativeLayout and a TextView. Inflating or binding an existing
 * root both funnel into bind, which checks the four IDs in turn and throws on the first one
 * missing instead of returning a partial binding. Once built, the binding only hands out the views
 * it found and never looks them up again.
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

public final class LvItemGearChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialogHorizontalLineName;

  @NonNull
  public final ImageView imageGearChoose;

  @NonNull
  public final RelativeLayout rlFlywheelNum;

  @NonNull
  public final TextView tvGearNumTitle;

  private LvItemGearChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogHorizontalLineName, @NonNull ImageView imageGearChoose,
      @NonNull RelativeLayout rlFlywheelNum, @NonNull TextView tvGearNumTitle) {
    this.rootView = rootView;
    this.dialogHorizontalLineName = dialogHorizontalLineName;
    this.imageGearChoose = imageGearChoose;
    this.rlFlywheelNum = rlFlywheelNum;
    this.tvGearNumTitle = tvGearNumTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so adding it to a container adds the
    // whole item.
    return rootView;
  }

  @NonNull
  public static LvItemGearChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent LayoutParams; callers that need container-sized
    // layout params should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvItemGearChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's LayoutParams here, because attaching happens
    // separately on the next lines; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.lv_item_gear_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvItemGearChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // The labeled block lets every lookup share one error path. A successful run returns from
    // inside the block, and any null lookup breaks to the throw below.
    missingId: {
      id = R.id.dialog_horizontalLine_name;
      // The lookup's type is inferred from the assignment, so a view with this ID but an
      // incompatible class fails with ClassCastException rather than returning null.
      View dialogHorizontalLineName = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizontalLineName == null) {
        break missingId;
      }

      id = R.id.image_gear_choose;
      ImageView imageGearChoose = ViewBindings.findChildViewById(rootView, id);
      if (imageGearChoose == null) {
        break missingId;
      }

      id = R.id.rl_flywheel_num;
      RelativeLayout rlFlywheelNum = ViewBindings.findChildViewById(rootView, id);
      if (rlFlywheelNum == null) {
        break missingId;
      }

      id = R.id.tv_gear_num_title;
      TextView tvGearNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGearNumTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LvItemGearChooseBinding((RelativeLayout) rootView, dialogHorizontalLineName,
          imageGearChoose, rlFlywheelNum, tvGearNumTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
