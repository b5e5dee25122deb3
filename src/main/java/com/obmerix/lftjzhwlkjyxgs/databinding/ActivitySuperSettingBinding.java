/*
 * Holds typed references to the views of the activity_super_setting layout, so callers can reach
 * them without repeated id lookups. Control enters through either inflate overload, which inflates
 * R.layout.activity_super_setting and passes the root to bind, or through bind directly with a
 * view tree that already exists. bind resolves every required child view by its R.id in a fixed
 * order. It stops at the first view it cannot find and throws with that view's resource name;
 * otherwise it calls the private constructor, which only stores the views. Every field is final
 * and non-null, and getRoot returns the LinearLayout that the whole tree hangs from.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * Implements the ViewBinding contract, whose one method is getRoot. Besides the root it holds
 * sixty-four child views: thirty-two Buttons, twenty-nine EditTexts, one Spinner, one Toolbar and
 * one TextView. Instances come only from bind, because the constructor is private.
 */
public final class ActivitySuperSettingBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is typed as LinearLayout because bind casts
     * the view it receives to that class, so a root of any other class fails in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Unlike most Buttons here, this one has no EditText named to match it. It is simply the first
     * view bind looks up, so when the layout lacks it, it is the one named in the exception.
     */
    @NonNull
    public final Button btnCheckConfig;

    /**
     * Named like spinnerDeviceModel, the only Spinner in this binding. This class only holds the
     * two references and wires nothing between them.
     */
    @NonNull
    public final Button btnDeviceModelSet;

    /**
     * Each "...Set" Button in this class has an EditText whose name is the same minus "btn" and
     * "Set", here etDownShiftConstantValue. Keeping both names in step eases reading callers that
     * pair them, but this class ties neither view to the other.
     */
    @NonNull
    public final Button btnDownShiftConstantValueSet;

    /**
     * Matches etDownShiftModulusValue by the same naming pattern as the constant-value Button
     * above.
     */
    @NonNull
    public final Button btnDownShiftModulusValueSet;

    /**
     * First of twenty-six btnPwmValue Buttons, one for each direction between neighbouring numbers
     * from 1 to 14. That gives 13 neighbouring pairs times 2 directions, for example 10To11 and
     * 11To10, and 14To13 has no 14To15 partner.
     */
    @NonNull
    public final Button btnPwmValue10To11Set;

    @NonNull
    public final Button btnPwmValue10To9Set;

    @NonNull
    public final Button btnPwmValue11To10Set;

    @NonNull
    public final Button btnPwmValue11To12Set;

    @NonNull
    public final Button btnPwmValue12To11Set;

    @NonNull
    public final Button btnPwmValue12To13Set;

    @NonNull
    public final Button btnPwmValue13To12Set;

    @NonNull
    public final Button btnPwmValue13To14Set;

    @NonNull
    public final Button btnPwmValue14To13Set;

    /**
     * Declared after the 10 to 14 group, because the fields follow the text order of their names
     * rather than numeric order, so 1To2 sits after 14To13. Field order has no effect on
     * behaviour; only the constructor's parameter order matters.
     */
    @NonNull
    public final Button btnPwmValue1To2Set;

    @NonNull
    public final Button btnPwmValue2To1Set;

    @NonNull
    public final Button btnPwmValue2To3Set;

    @NonNull
    public final Button btnPwmValue3To2Set;

    @NonNull
    public final Button btnPwmValue3To4Set;

    @NonNull
    public final Button btnPwmValue4To3Set;

    @NonNull
    public final Button btnPwmValue4To5Set;

    @NonNull
    public final Button btnPwmValue5To4Set;

    @NonNull
    public final Button btnPwmValue5To6Set;

    @NonNull
    public final Button btnPwmValue6To5Set;

    @NonNull
    public final Button btnPwmValue6To7Set;

    @NonNull
    public final Button btnPwmValue7To6Set;

    @NonNull
    public final Button btnPwmValue7To8Set;

    @NonNull
    public final Button btnPwmValue8To7Set;

    @NonNull
    public final Button btnPwmValue8To9Set;

    @NonNull
    public final Button btnPwmValue9To10Set;

    @NonNull
    public final Button btnPwmValue9To8Set;

    /**
     * Another Button with no matching EditText; bind requires it just as strictly as the rest.
     */
    @NonNull
    public final Button btnResetPid;

    /**
     * Pairs by name with etUpShiftValue, the last EditText looked up in bind.
     */
    @NonNull
    public final Button btnUpShiftValueSet;

    /**
     * EditText counterpart of btnDownShiftConstantValueSet. The final modifier fixes only which
     * view the field points to; the text inside the view can still change.
     */
    @NonNull
    public final EditText etDownShiftConstantValue;

    @NonNull
    public final EditText etDownShiftModulusValue;

    /**
     * First of twenty-six etPwmValue EditTexts, matching the twenty-six btnPwmValue Buttons one
     * for one by suffix. Adding or renaming one side without the other breaks the naming pairing
     * that readers rely on.
     */
    @NonNull
    public final EditText etPwmValue10To11;

    @NonNull
    public final EditText etPwmValue10To9;

    @NonNull
    public final EditText etPwmValue11To10;

    @NonNull
    public final EditText etPwmValue11To12;

    @NonNull
    public final EditText etPwmValue12To11;

    @NonNull
    public final EditText etPwmValue12To13;

    @NonNull
    public final EditText etPwmValue13To12;

    @NonNull
    public final EditText etPwmValue13To14;

    @NonNull
    public final EditText etPwmValue14To13;

    @NonNull
    public final EditText etPwmValue1To2;

    @NonNull
    public final EditText etPwmValue2To1;

    @NonNull
    public final EditText etPwmValue2To3;

    @NonNull
    public final EditText etPwmValue3To2;

    @NonNull
    public final EditText etPwmValue3To4;

    @NonNull
    public final EditText etPwmValue4To3;

    @NonNull
    public final EditText etPwmValue4To5;

    @NonNull
    public final EditText etPwmValue5To4;

    @NonNull
    public final EditText etPwmValue5To6;

    @NonNull
    public final EditText etPwmValue6To5;

    @NonNull
    public final EditText etPwmValue6To7;

    @NonNull
    public final EditText etPwmValue7To6;

    @NonNull
    public final EditText etPwmValue7To8;

    @NonNull
    public final EditText etPwmValue8To7;

    @NonNull
    public final EditText etPwmValue8To9;

    @NonNull
    public final EditText etPwmValue9To10;

    @NonNull
    public final EditText etPwmValue9To8;

    /**
     * Found after all the etPwmValue fields in bind, so a layout missing both this and a PWM field
     * reports the PWM one first.
     */
    @NonNull
    public final EditText etUpShiftValue;

    /**
     * The only Spinner here. bind requires it to be present, so code reading this field never
     * needs to check it for null.
     */
    @NonNull
    public final Spinner spinnerDeviceModel;

    /**
     * Typed as the AndroidX Toolbar, not the framework Toolbar, so bind's lookup must find a view
     * of that class under this id.
     */
    @NonNull
    public final Toolbar superSettingToolbar;

    /**
     * Last view that bind resolves, so it is reported missing only when every earlier view was
     * found.
     */
    @NonNull
    public final TextView tvSuperSettingToolbar;

    /**
     * Takes the root plus one argument per view, in the same order as the field declarations.
     * Because several arguments share a type, swapping two Buttons or two EditTexts in a call
     * would still compile but would store views in the wrong fields. The call in bind is the only
     * caller and must keep the same order.
     */
    private ActivitySuperSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckConfig,
                                        @NonNull Button btnDeviceModelSet, @NonNull Button btnDownShiftConstantValueSet,
                                        @NonNull Button btnDownShiftModulusValueSet,
                                        @NonNull Button btnPwmValue10To11Set,
                                        @NonNull Button btnPwmValue10To9Set,
                                        @NonNull Button btnPwmValue11To10Set,
                                        @NonNull Button btnPwmValue11To12Set,
                                        @NonNull Button btnPwmValue12To11Set,
                                        @NonNull Button btnPwmValue12To13Set,
                                        @NonNull Button btnPwmValue13To12Set,
                                        @NonNull Button btnPwmValue13To14Set,
                                        @NonNull Button btnPwmValue14To13Set,
                                        @NonNull Button btnPwmValue1To2Set,
                                        @NonNull Button btnPwmValue2To1Set,
                                        @NonNull Button btnPwmValue2To3Set,
                                        @NonNull Button btnPwmValue3To2Set,
                                        @NonNull Button btnPwmValue3To4Set,
                                        @NonNull Button btnPwmValue4To3Set,
                                        @NonNull Button btnPwmValue4To5Set,
                                        @NonNull Button btnPwmValue5To4Set,
                                        @NonNull Button btnPwmValue5To6Set,
                                        @NonNull Button btnPwmValue6To5Set,
                                        @NonNull Button btnPwmValue6To7Set,
                                        @NonNull Button btnPwmValue7To6Set,
                                        @NonNull Button btnPwmValue7To8Set,
                                        @NonNull Button btnPwmValue8To7Set,
                                        @NonNull Button btnPwmValue8To9Set,
                                        @NonNull Button btnPwmValue9To10Set,
                                        @NonNull Button btnPwmValue9To8Set, @NonNull Button btnResetPid,
                                        @NonNull Button btnUpShiftValueSet,
                                        @NonNull EditText etDownShiftConstantValue,
                                        @NonNull EditText etDownShiftModulusValue,
                                        @NonNull EditText etPwmValue10To11, @NonNull EditText etPwmValue10To9,
                                        @NonNull EditText etPwmValue11To10, @NonNull EditText etPwmValue11To12,
                                        @NonNull EditText etPwmValue12To11, @NonNull EditText etPwmValue12To13,
                                        @NonNull EditText etPwmValue13To12, @NonNull EditText etPwmValue13To14,
                                        @NonNull EditText etPwmValue14To13, @NonNull EditText etPwmValue1To2,
                                        @NonNull EditText etPwmValue2To1, @NonNull EditText etPwmValue2To3,
                                        @NonNull EditText etPwmValue3To2, @NonNull EditText etPwmValue3To4,
                                        @NonNull EditText etPwmValue4To3, @NonNull EditText etPwmValue4To5,
                                        @NonNull EditText etPwmValue5To4, @NonNull EditText etPwmValue5To6,
                                        @NonNull EditText etPwmValue6To5, @NonNull EditText etPwmValue6To7,
                                        @NonNull EditText etPwmValue7To6, @NonNull EditText etPwmValue7To8,
                                        @NonNull EditText etPwmValue8To7, @NonNull EditText etPwmValue8To9,
                                        @NonNull EditText etPwmValue9To10, @NonNull EditText etPwmValue9To8,
                                        @NonNull EditText etUpShiftValue, @NonNull Spinner spinnerDeviceModel,
                                        @NonNull Toolbar superSettingToolbar,
                                        @NonNull TextView tvSuperSettingToolbar) {
        // Straight assignments with no checks. The @NonNull promise rests on bind having checked
        // each value for null before this call.
        this.rootView = rootView;
        this.btnCheckConfig = btnCheckConfig;
        this.btnDeviceModelSet = btnDeviceModelSet;
        this.btnDownShiftConstantValueSet = btnDownShiftConstantValueSet;
        this.btnDownShiftModulusValueSet = btnDownShiftModulusValueSet;
        this.btnPwmValue10To11Set = btnPwmValue10To11Set;
        this.btnPwmValue10To9Set = btnPwmValue10To9Set;
        this.btnPwmValue11To10Set = btnPwmValue11To10Set;
        this.btnPwmValue11To12Set = btnPwmValue11To12Set;
        this.btnPwmValue12To11Set = btnPwmValue12To11Set;
        this.btnPwmValue12To13Set = btnPwmValue12To13Set;
        this.btnPwmValue13To12Set = btnPwmValue13To12Set;
        this.btnPwmValue13To14Set = btnPwmValue13To14Set;
        this.btnPwmValue14To13Set = btnPwmValue14To13Set;
        this.btnPwmValue1To2Set = btnPwmValue1To2Set;
        this.btnPwmValue2To1Set = btnPwmValue2To1Set;
        this.btnPwmValue2To3Set = btnPwmValue2To3Set;
        this.btnPwmValue3To2Set = btnPwmValue3To2Set;
        this.btnPwmValue3To4Set = btnPwmValue3To4Set;
        this.btnPwmValue4To3Set = btnPwmValue4To3Set;
        this.btnPwmValue4To5Set = btnPwmValue4To5Set;
        this.btnPwmValue5To4Set = btnPwmValue5To4Set;
        this.btnPwmValue5To6Set = btnPwmValue5To6Set;
        this.btnPwmValue6To5Set = btnPwmValue6To5Set;
        this.btnPwmValue6To7Set = btnPwmValue6To7Set;
        this.btnPwmValue7To6Set = btnPwmValue7To6Set;
        this.btnPwmValue7To8Set = btnPwmValue7To8Set;
        this.btnPwmValue8To7Set = btnPwmValue8To7Set;
        this.btnPwmValue8To9Set = btnPwmValue8To9Set;
        this.btnPwmValue9To10Set = btnPwmValue9To10Set;
        this.btnPwmValue9To8Set = btnPwmValue9To8Set;
        this.btnResetPid = btnResetPid;
        this.btnUpShiftValueSet = btnUpShiftValueSet;
        this.etDownShiftConstantValue = etDownShiftConstantValue;
        this.etDownShiftModulusValue = etDownShiftModulusValue;
        this.etPwmValue10To11 = etPwmValue10To11;
        this.etPwmValue10To9 = etPwmValue10To9;
        this.etPwmValue11To10 = etPwmValue11To10;
        this.etPwmValue11To12 = etPwmValue11To12;
        this.etPwmValue12To11 = etPwmValue12To11;
        this.etPwmValue12To13 = etPwmValue12To13;
        this.etPwmValue13To12 = etPwmValue13To12;
        this.etPwmValue13To14 = etPwmValue13To14;
        this.etPwmValue14To13 = etPwmValue14To13;
        this.etPwmValue1To2 = etPwmValue1To2;
        this.etPwmValue2To1 = etPwmValue2To1;
        this.etPwmValue2To3 = etPwmValue2To3;
        this.etPwmValue3To2 = etPwmValue3To2;
        this.etPwmValue3To4 = etPwmValue3To4;
        this.etPwmValue4To3 = etPwmValue4To3;
        this.etPwmValue4To5 = etPwmValue4To5;
        this.etPwmValue5To4 = etPwmValue5To4;
        this.etPwmValue5To6 = etPwmValue5To6;
        this.etPwmValue6To5 = etPwmValue6To5;
        this.etPwmValue6To7 = etPwmValue6To7;
        this.etPwmValue7To6 = etPwmValue7To6;
        this.etPwmValue7To8 = etPwmValue7To8;
        this.etPwmValue8To7 = etPwmValue8To7;
        this.etPwmValue8To9 = etPwmValue8To9;
        this.etPwmValue9To10 = etPwmValue9To10;
        this.etPwmValue9To8 = etPwmValue9To8;
        this.etUpShiftValue = etUpShiftValue;
        this.spinnerDeviceModel = spinnerDeviceModel;
        this.superSettingToolbar = superSettingToolbar;
        this.tvSuperSettingToolbar = tvSuperSettingToolbar;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use the root's layout
     * methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attaching. The root then
     * gets no LayoutParams from a parent, so it suits trees that are set as a whole content view,
     * not added into an existing container.
     */
    @NonNull
    public static ActivitySuperSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. The parent only shapes the LayoutParams unless
     * attachToParent is true, in which case the root is also added to it. Passing attachToParent
     * as true with a null parent throws a NullPointerException from the addView call.
     */
    @NonNull
    public static ActivitySuperSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when the caller asked to attach. A non-null parent still
        // lets LayoutInflater build LayoutParams suited to that parent, while the attaching is
        // left to the step below. That way the value given to bind is the inflated layout root
        // itself, not the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.activity_super_setting, parent, false);
        // Adds the root only after inflation succeeded. The binding is still made afterwards, so a
        // missing view throws only after the root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands the inflated root to bind, so both inflate overloads share bind's lookup and
        // failure rules.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout holding all sixty-four ids, whether or
     * not it came from inflate. For example, a tree lacking btn_reset_pid passes the first
     * twenty-six Button lookups and then throws naming btn_reset_pid.
     */
    @NonNull
    public static ActivitySuperSettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block that lets every failed lookup jump straight to the error code after it,
        // skipping the return. The only way to leave the block normally is the return, so reaching
        // the code after it always means a view was missing.
        missingId: {
            // id is set before each lookup, not after, so that whichever break fires, id still
            // holds the id that was just searched for. The error message after the block reads it.
            id = R.id.btn_check_config;
            // ViewBindings.findChildViewById looks for the id beneath rootView and returns null
            // when nothing matches. A view of the wrong class under this id would fail with a
            // ClassCastException here rather than reach the missing-id path.
            Button btnCheckConfig = ViewBindings.findChildViewById(rootView, id);
            // One null check per view. Only presence is tested; the lookups neither read nor
            // change any view's state, so a failure part way through leaves the tree untouched.
            if (btnCheckConfig == null) {
                break missingId;
            }

            id = R.id.btn_device_model_set;
            Button btnDeviceModelSet = ViewBindings.findChildViewById(rootView, id);
            if (btnDeviceModelSet == null) {
                break missingId;
            }

            id = R.id.btn_down_shift_constant_value_set;
            Button btnDownShiftConstantValueSet = ViewBindings.findChildViewById(rootView, id);
            if (btnDownShiftConstantValueSet == null) {
                break missingId;
            }

            id = R.id.btn_down_shift_modulus_value_set;
            Button btnDownShiftModulusValueSet = ViewBindings.findChildViewById(rootView, id);
            if (btnDownShiftModulusValueSet == null) {
                break missingId;
            }

            // The twenty-six PWM Buttons are searched in the same text order as their field names,
            // 10 to 14 first and then 1 to 9. This order decides only which missing view gets
            // reported when several are absent.
            id = R.id.btn_pwm_value_10_to_11_set;
            Button btnPwmValue10To11Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue10To11Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_10_to_9_set;
            Button btnPwmValue10To9Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue10To9Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_11_to_10_set;
            Button btnPwmValue11To10Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue11To10Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_11_to_12_set;
            Button btnPwmValue11To12Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue11To12Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_12_to_11_set;
            Button btnPwmValue12To11Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue12To11Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_12_to_13_set;
            Button btnPwmValue12To13Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue12To13Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_13_to_12_set;
            Button btnPwmValue13To12Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue13To12Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_13_to_14_set;
            Button btnPwmValue13To14Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue13To14Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_14_to_13_set;
            Button btnPwmValue14To13Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue14To13Set == null) {
                break missingId;
            }

            // Here the search reaches the 1To2 Button, right after 14To13, again following the
            // text order of the names rather than numeric order.
            id = R.id.btn_pwm_value_1_to_2_set;
            Button btnPwmValue1To2Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue1To2Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_2_to_1_set;
            Button btnPwmValue2To1Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue2To1Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_2_to_3_set;
            Button btnPwmValue2To3Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue2To3Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_3_to_2_set;
            Button btnPwmValue3To2Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue3To2Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_3_to_4_set;
            Button btnPwmValue3To4Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue3To4Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_4_to_3_set;
            Button btnPwmValue4To3Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue4To3Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_4_to_5_set;
            Button btnPwmValue4To5Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue4To5Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_5_to_4_set;
            Button btnPwmValue5To4Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue5To4Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_5_to_6_set;
            Button btnPwmValue5To6Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue5To6Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_6_to_5_set;
            Button btnPwmValue6To5Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue6To5Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_6_to_7_set;
            Button btnPwmValue6To7Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue6To7Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_7_to_6_set;
            Button btnPwmValue7To6Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue7To6Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_7_to_8_set;
            Button btnPwmValue7To8Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue7To8Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_8_to_7_set;
            Button btnPwmValue8To7Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue8To7Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_8_to_9_set;
            Button btnPwmValue8To9Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue8To9Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_9_to_10_set;
            Button btnPwmValue9To10Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue9To10Set == null) {
                break missingId;
            }

            id = R.id.btn_pwm_value_9_to_8_set;
            Button btnPwmValue9To8Set = ViewBindings.findChildViewById(rootView, id);
            if (btnPwmValue9To8Set == null) {
                break missingId;
            }

            // From here the Buttons outside the PWM group are checked, and then every EditText
            // after them. Together these lookups keep the same order as the constructor
            // parameters, which eases checking the final call against the signature.
            id = R.id.btn_reset_pid;
            Button btnResetPid = ViewBindings.findChildViewById(rootView, id);
            if (btnResetPid == null) {
                break missingId;
            }

            id = R.id.btn_up_shift_value_set;
            Button btnUpShiftValueSet = ViewBindings.findChildViewById(rootView, id);
            if (btnUpShiftValueSet == null) {
                break missingId;
            }

            // EditText lookups start here. A layout missing both a Button and an EditText reports
            // the Button, since all Buttons come earlier.
            id = R.id.et_down_shift_constant_value;
            EditText etDownShiftConstantValue = ViewBindings.findChildViewById(rootView, id);
            if (etDownShiftConstantValue == null) {
                break missingId;
            }

            id = R.id.et_down_shift_modulus_value;
            EditText etDownShiftModulusValue = ViewBindings.findChildViewById(rootView, id);
            if (etDownShiftModulusValue == null) {
                break missingId;
            }

            // The etPwmValue lookups repeat the same 10-to-14-then-1-to-9 order used for the
            // Buttons, so for each direction the Button and the EditText sit at the same place
            // within their own group.
            id = R.id.et_pwm_value_10_to_11;
            EditText etPwmValue10To11 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue10To11 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_10_to_9;
            EditText etPwmValue10To9 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue10To9 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_11_to_10;
            EditText etPwmValue11To10 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue11To10 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_11_to_12;
            EditText etPwmValue11To12 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue11To12 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_12_to_11;
            EditText etPwmValue12To11 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue12To11 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_12_to_13;
            EditText etPwmValue12To13 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue12To13 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_13_to_12;
            EditText etPwmValue13To12 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue13To12 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_13_to_14;
            EditText etPwmValue13To14 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue13To14 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_14_to_13;
            EditText etPwmValue14To13 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue14To13 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_1_to_2;
            EditText etPwmValue1To2 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue1To2 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_2_to_1;
            EditText etPwmValue2To1 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue2To1 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_2_to_3;
            EditText etPwmValue2To3 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue2To3 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_3_to_2;
            EditText etPwmValue3To2 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue3To2 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_3_to_4;
            EditText etPwmValue3To4 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue3To4 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_4_to_3;
            EditText etPwmValue4To3 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue4To3 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_4_to_5;
            EditText etPwmValue4To5 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue4To5 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_5_to_4;
            EditText etPwmValue5To4 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue5To4 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_5_to_6;
            EditText etPwmValue5To6 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue5To6 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_6_to_5;
            EditText etPwmValue6To5 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue6To5 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_6_to_7;
            EditText etPwmValue6To7 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue6To7 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_7_to_6;
            EditText etPwmValue7To6 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue7To6 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_7_to_8;
            EditText etPwmValue7To8 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue7To8 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_8_to_7;
            EditText etPwmValue8To7 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue8To7 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_8_to_9;
            EditText etPwmValue8To9 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue8To9 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_9_to_10;
            EditText etPwmValue9To10 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue9To10 == null) {
                break missingId;
            }

            id = R.id.et_pwm_value_9_to_8;
            EditText etPwmValue9To8 = ViewBindings.findChildViewById(rootView, id);
            if (etPwmValue9To8 == null) {
                break missingId;
            }

            // Last EditText; after it only the spinner, the toolbar and the title TextView remain.
            id = R.id.et_up_shift_value;
            EditText etUpShiftValue = ViewBindings.findChildViewById(rootView, id);
            if (etUpShiftValue == null) {
                break missingId;
            }

            // Found by the same call as the other views. The Spinner type comes from the local
            // variable it is stored in, with no explicit cast.
            id = R.id.spinner_device_model;
            Spinner spinnerDeviceModel = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDeviceModel == null) {
                break missingId;
            }

            // Looked up like any other child. It is not treated as the root, even though it may be
            // the first child visually.
            id = R.id.super_setting_toolbar;
            Toolbar superSettingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (superSettingToolbar == null) {
                break missingId;
            }

            // Final check. Passing it means all sixty-four lookups found a view.
            id = R.id.tv_super_setting_toolbar;
            TextView tvSuperSettingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperSettingToolbar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast assumes the root is a
            // LinearLayout and throws ClassCastException otherwise. The argument list must follow
            // the constructor's parameter order exactly.
            return new ActivitySuperSettingBinding((LinearLayout) rootView, btnCheckConfig, btnDeviceModelSet,
                    btnDownShiftConstantValueSet, btnDownShiftModulusValueSet, btnPwmValue10To11Set,
                    btnPwmValue10To9Set, btnPwmValue11To10Set, btnPwmValue11To12Set, btnPwmValue12To11Set,
                    btnPwmValue12To13Set, btnPwmValue13To12Set, btnPwmValue13To14Set, btnPwmValue14To13Set,
                    btnPwmValue1To2Set, btnPwmValue2To1Set, btnPwmValue2To3Set, btnPwmValue3To2Set,
                    btnPwmValue3To4Set, btnPwmValue4To3Set, btnPwmValue4To5Set, btnPwmValue5To4Set,
                    btnPwmValue5To6Set, btnPwmValue6To5Set, btnPwmValue6To7Set, btnPwmValue7To6Set,
                    btnPwmValue7To8Set, btnPwmValue8To7Set, btnPwmValue8To9Set, btnPwmValue9To10Set,
                    btnPwmValue9To8Set, btnResetPid, btnUpShiftValueSet, etDownShiftConstantValue, etDownShiftModulusValue,
                    etPwmValue10To11, etPwmValue10To9, etPwmValue11To10, etPwmValue11To12, etPwmValue12To11,
                    etPwmValue12To13, etPwmValue13To12, etPwmValue13To14, etPwmValue14To13, etPwmValue1To2,
                    etPwmValue2To1, etPwmValue2To3, etPwmValue3To2, etPwmValue3To4, etPwmValue4To3, etPwmValue4To5,
                    etPwmValue5To4, etPwmValue5To6, etPwmValue6To5, etPwmValue6To7, etPwmValue7To6, etPwmValue7To8,
                    etPwmValue8To7, etPwmValue8To9, etPwmValue9To10, etPwmValue9To8, etUpShiftValue, spinnerDeviceModel,
                    superSettingToolbar, tvSuperSettingToolbar);
        }
        // Turns the failing numeric id into its full resource name in the usual package:type/entry
        // form, for example com.obmerix.lftjzhwlkjyxgs:id/btn_reset_pid. This tells a reader which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a missing view as a NullPointerException carrying that name. Callers that want
        // to handle a partial layout must catch this type; no null binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
