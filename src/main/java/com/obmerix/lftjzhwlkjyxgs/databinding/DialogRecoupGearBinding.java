/*
 * Binds the dialog_recoup_gear layout, which holds an EditText for a value, add and reduce image
 * controls, a submit button, a close image and two description texts. inflate creates the tree and
 * passes it to bind. bind resolves nine required children in order and either constructs the
 * binding or throws naming the first missing id. The binding only holds references and does no
 * value handling itself.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

public final class DialogRecoupGearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are public final and assigned once in the constructor, so callers read them directly
   * but cannot swap a view.
   */
  @NonNull
  public final Button btRecoupValueSubmit;

  /**
   * Typed as EditText, so the entered value is available only as text; this binding does no
   * parsing or range checking.
   */
  @NonNull
  public final EditText editRecoupValue;

  @NonNull
  public final ImageView imageDialogCloseRecoup;

  @NonNull
  public final ImageView imageRecoupValueAdd;

  @NonNull
  public final ImageView imageRecoupValueReduce;

  @NonNull
  public final LinearLayout llGearFineTuning;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final TextView tvRecoupGearDescription;

  @NonNull
  public final TextView txGearAngleScope;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogRecoupGearBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRecoupValueSubmit, @NonNull EditText editRecoupValue,
      @NonNull ImageView imageDialogCloseRecoup, @NonNull ImageView imageRecoupValueAdd,
      @NonNull ImageView imageRecoupValueReduce, @NonNull LinearLayout llGearFineTuning,
      @NonNull RelativeLayout rlDialogTitle, @NonNull TextView tvRecoupGearDescription,
      @NonNull TextView txGearAngleScope) {
    this.rootView = rootView;
    this.btRecoupValueSubmit = btRecoupValueSubmit;
    this.editRecoupValue = editRecoupValue;
    this.imageDialogCloseRecoup = imageDialogCloseRecoup;
    this.imageRecoupValueAdd = imageRecoupValueAdd;
    this.imageRecoupValueReduce = imageRecoupValueReduce;
    this.llGearFineTuning = llGearFineTuning;
    this.rlDialogTitle = rlDialogTitle;
    this.tvRecoupGearDescription = tvRecoupGearDescription;
    this.txGearAngleScope = txGearAngleScope;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecoupGearBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root's layout_ attributes are not
    // turned into LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecoupGearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the layout root. If true were passed to inflate with a
    // parent, it would return parent, and the ConstraintLayout cast in bind would apply to the
    // wrong view.
    View root = inflater.inflate(R.layout.dialog_recoup_gear, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecoupGearBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Nine lookups run in declaration order and stop at the first null. For example, with only
      // tx_gear_angle_scope absent, eight views are found and discarded before the error names
      // tx_gear_angle_scope.
      id = R.id.bt_recoup_value_submit;
      Button btRecoupValueSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btRecoupValueSubmit == null) {
        break missingId;
      }

      id = R.id.edit_recoup_value;
      EditText editRecoupValue = ViewBindings.findChildViewById(rootView, id);
      if (editRecoupValue == null) {
        break missingId;
      }

      id = R.id.image_dialog_close_recoup;
      ImageView imageDialogCloseRecoup = ViewBindings.findChildViewById(rootView, id);
      if (imageDialogCloseRecoup == null) {
        break missingId;
      }

      id = R.id.image_recoup_value_add;
      ImageView imageRecoupValueAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageRecoupValueAdd == null) {
        break missingId;
      }

      id = R.id.image_recoup_value_reduce;
      ImageView imageRecoupValueReduce = ViewBindings.findChildViewById(rootView, id);
      if (imageRecoupValueReduce == null) {
        break missingId;
      }

      id = R.id.ll_gear_fine_tuning;
      LinearLayout llGearFineTuning = ViewBindings.findChildViewById(rootView, id);
      if (llGearFineTuning == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_recoup_gear_description;
      TextView tvRecoupGearDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRecoupGearDescription == null) {
        break missingId;
      }

      id = R.id.tx_gear_angle_scope;
      TextView txGearAngleScope = ViewBindings.findChildViewById(rootView, id);
      if (txGearAngleScope == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast needs a ConstraintLayout root
      // element.
      return new DialogRecoupGearBinding((ConstraintLayout) rootView, btRecoupValueSubmit,
          editRecoupValue, imageDialogCloseRecoup, imageRecoupValueAdd, imageRecoupValueReduce,
          llGearFineTuning, rlDialogTitle, tvRecoupGearDescription, txGearAngleScope);
    }
    // Only one missing id is ever reported, because control leaves the labeled block at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
