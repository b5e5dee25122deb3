/*
 * Wraps the inflated gear-toggle layout and gives callers typed references to its submit button,
 * value input, four plus and minus images, containers, scroll views, toolbar and text views. Each
 * inflate overload inflates the layout and then calls bind, which finds all nineteen required
 * children by resource id before building an instance. If any is absent, bind stops at the first
 * missing one and throws an exception with its resource name. The root has to be a LinearLayout,
 * and every field is assigned once in the private constructor.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Holds one reference per required view; only bind can create instances, since the constructor is
 * private.
 */
public final class ActivityToggleGearBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGearAngleSubmit;

  /**
   * Typed as EditText so callers can read and change the entered text directly; a view of another
   * class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText editGearValue;

  @NonNull
  public final ImageView imageGearAdd;

  @NonNull
  public final ImageView imageGearReduce;

  @NonNull
  public final ImageView imageGearValueAdd;

  @NonNull
  public final ImageView imageGearValueReduce;

  @NonNull
  public final LinearLayout layoutGearAfter;

  @NonNull
  public final LinearLayout layoutGearForward;

  @NonNull
  public final LinearLayout llGearFineTuning;

  @NonNull
  public final LinearLayout llGearNum;

  @NonNull
  public final LinearLayout llToggleGearBox;

  @NonNull
  public final RelativeLayout rlToggleGearAfter;

  /**
   * Name kept as it stands; bind requires a RelativeLayout under rl_toggle_gear_bre.
   */
  @NonNull
  public final RelativeLayout rlToggleGearBre;

  @NonNull
  public final ScrollView scrollGearAfter;

  @NonNull
  public final ScrollView scrollGearForward;

  @NonNull
  public final TextView textGearNum;

  @NonNull
  public final Toolbar toolbarToggleGear;

  @NonNull
  public final TextView tvGearTips;

  @NonNull
  public final TextView txGearAngleScope;

  /**
   * Stores the references only; bind has already rejected null lookups, so all nineteen fields are
   * non-null here.
   */
  private ActivityToggleGearBinding(@NonNull LinearLayout rootView,
      @NonNull Button btGearAngleSubmit, @NonNull EditText editGearValue,
      @NonNull ImageView imageGearAdd, @NonNull ImageView imageGearReduce,
      @NonNull ImageView imageGearValueAdd, @NonNull ImageView imageGearValueReduce,
      @NonNull LinearLayout layoutGearAfter, @NonNull LinearLayout layoutGearForward,
      @NonNull LinearLayout llGearFineTuning, @NonNull LinearLayout llGearNum,
      @NonNull LinearLayout llToggleGearBox, @NonNull RelativeLayout rlToggleGearAfter,
      @NonNull RelativeLayout rlToggleGearBre, @NonNull ScrollView scrollGearAfter,
      @NonNull ScrollView scrollGearForward, @NonNull TextView textGearNum,
      @NonNull Toolbar toolbarToggleGear, @NonNull TextView tvGearTips,
      @NonNull TextView txGearAngleScope) {
    this.rootView = rootView;
    this.btGearAngleSubmit = btGearAngleSubmit;
    this.editGearValue = editGearValue;
    this.imageGearAdd = imageGearAdd;
    this.imageGearReduce = imageGearReduce;
    this.imageGearValueAdd = imageGearValueAdd;
    this.imageGearValueReduce = imageGearValueReduce;
    this.layoutGearAfter = layoutGearAfter;
    this.layoutGearForward = layoutGearForward;
    this.llGearFineTuning = llGearFineTuning;
    this.llGearNum = llGearNum;
    this.llToggleGearBox = llToggleGearBox;
    this.rlToggleGearAfter = rlToggleGearAfter;
    this.rlToggleGearBre = rlToggleGearBre;
    this.scrollGearAfter = scrollGearAfter;
    this.scrollGearForward = scrollGearForward;
    this.textGearNum = textGearNum;
    this.toolbarToggleGear = toolbarToggleGear;
    this.tvGearTips = tvGearTips;
    this.txGearAngleScope = txGearAngleScope;
  }

  /**
   * Returns the root that bind was given, unchanged.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must add getRoot to a container
   * itself and the root gets no parent layout params.
   */
  @NonNull
  public static ActivityToggleGearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToggleGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the layout's own root; the parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_toggle_gear, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing view throws with the root already attached
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityToggleGearBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the return is reached
    // only when all nineteen views are present.
    missingId: {
      id = R.id.bt_gear_angle_submit;
      // findChildViewById yields null when no child has this id; the result is cast to Button, so
      // a different class under the same id throws ClassCastException instead of breaking.
      Button btGearAngleSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btGearAngleSubmit == null) {
        break missingId;
      }

      id = R.id.edit_gear_value;
      EditText editGearValue = ViewBindings.findChildViewById(rootView, id);
      if (editGearValue == null) {
        break missingId;
      }

      id = R.id.image_gear_add;
      ImageView imageGearAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageGearAdd == null) {
        break missingId;
      }

      id = R.id.image_gear_reduce;
      ImageView imageGearReduce = ViewBindings.findChildViewById(rootView, id);
      if (imageGearReduce == null) {
        break missingId;
      }

      id = R.id.image_gear_value_add;
      ImageView imageGearValueAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageGearValueAdd == null) {
        break missingId;
      }

      id = R.id.image_gear_value_reduce;
      ImageView imageGearValueReduce = ViewBindings.findChildViewById(rootView, id);
      if (imageGearValueReduce == null) {
        break missingId;
      }

      id = R.id.layout_gear_after;
      LinearLayout layoutGearAfter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGearAfter == null) {
        break missingId;
      }

      id = R.id.layout_gear_forward;
      LinearLayout layoutGearForward = ViewBindings.findChildViewById(rootView, id);
      if (layoutGearForward == null) {
        break missingId;
      }

      id = R.id.ll_gear_fine_tuning;
      LinearLayout llGearFineTuning = ViewBindings.findChildViewById(rootView, id);
      if (llGearFineTuning == null) {
        break missingId;
      }

      id = R.id.ll_gear_num;
      LinearLayout llGearNum = ViewBindings.findChildViewById(rootView, id);
      if (llGearNum == null) {
        break missingId;
      }

      id = R.id.ll_toggle_gear_box;
      LinearLayout llToggleGearBox = ViewBindings.findChildViewById(rootView, id);
      if (llToggleGearBox == null) {
        break missingId;
      }

      id = R.id.rl_toggle_gear_after;
      RelativeLayout rlToggleGearAfter = ViewBindings.findChildViewById(rootView, id);
      if (rlToggleGearAfter == null) {
        break missingId;
      }

      // Example: if rl_toggle_gear_bre is missing, the twelve lookups before it succeeded, id
      // holds R.id.rl_toggle_gear_bre, the break jumps to the throw, and the six remaining lookups
      // are skipped.
      id = R.id.rl_toggle_gear_bre;
      RelativeLayout rlToggleGearBre = ViewBindings.findChildViewById(rootView, id);
      if (rlToggleGearBre == null) {
        break missingId;
      }

      id = R.id.scroll_gear_after;
      ScrollView scrollGearAfter = ViewBindings.findChildViewById(rootView, id);
      if (scrollGearAfter == null) {
        break missingId;
      }

      id = R.id.scroll_gear_forward;
      ScrollView scrollGearForward = ViewBindings.findChildViewById(rootView, id);
      if (scrollGearForward == null) {
        break missingId;
      }

      id = R.id.text_gear_num;
      TextView textGearNum = ViewBindings.findChildViewById(rootView, id);
      if (textGearNum == null) {
        break missingId;
      }

      id = R.id.toolbar_toggle_gear;
      Toolbar toolbarToggleGear = ViewBindings.findChildViewById(rootView, id);
      if (toolbarToggleGear == null) {
        break missingId;
      }

      id = R.id.tv_gear_tips;
      TextView tvGearTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGearTips == null) {
        break missingId;
      }

      id = R.id.tx_gear_angle_scope;
      TextView txGearAngleScope = ViewBindings.findChildViewById(rootView, id);
      if (txGearAngleScope == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException after all lookups passed.
      return new ActivityToggleGearBinding((LinearLayout) rootView, btGearAngleSubmit, editGearValue,
          imageGearAdd, imageGearReduce, imageGearValueAdd, imageGearValueReduce, layoutGearAfter,
          layoutGearForward, llGearFineTuning, llGearNum, llToggleGearBox, rlToggleGearAfter,
          rlToggleGearBre, scrollGearAfter, scrollGearForward, textGearNum, toolbarToggleGear,
          tvGearTips, txGearAngleScope);
    }
    // Reached only by a break; getResourceName converts the numeric id to its package:type/entry
    // name. The local shares the label's name legally because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the name of the first missing view rather than returning a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
