/*
 * Gives typed access to the toolbar and the two LinearLayout rows of the activity_variable_mode
 * layout. Both inflate overloads build the view tree and pass its root to bind, which can also be
 * called on a root that is already inflated. bind resolves every required child or throws with the
 * resource name of the first missing id, and the final fields never point elsewhere afterwards.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class ActivityVariableModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFineTuning;

  @NonNull
  public final LinearLayout llToggleGear;

  @NonNull
  public final Toolbar toolbarVariableMode;

  private ActivityVariableModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFineTuning, @NonNull LinearLayout llToggleGear,
      @NonNull Toolbar toolbarVariableMode) {
    this.rootView = rootView;
    this.llFineTuning = llFineTuning;
    this.llToggleGear = llToggleGear;
    this.toolbarVariableMode = toolbarVariableMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVariableModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVariableModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching; the addView below does
    // the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_variable_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVariableModeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_fine_tuning;
      LinearLayout llFineTuning = ViewBindings.findChildViewById(rootView, id);
      if (llFineTuning == null) {
        break missingId;
      }

      id = R.id.ll_toggle_gear;
      LinearLayout llToggleGear = ViewBindings.findChildViewById(rootView, id);
      if (llToggleGear == null) {
        break missingId;
      }

      id = R.id.toolbar_variable_mode;
      Toolbar toolbarVariableMode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVariableMode == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all three
      // children were found.
      return new ActivityVariableModeBinding((LinearLayout) rootView, llFineTuning, llToggleGear,
          toolbarVariableMode);
    }
    // For example, if only ll_toggle_gear is absent, id still holds R.id.ll_toggle_gear and the
    // message ends with id/ll_toggle_gear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
