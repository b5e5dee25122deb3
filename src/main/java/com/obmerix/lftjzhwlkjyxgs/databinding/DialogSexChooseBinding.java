/*
 * Gives typed access to the ten required child views of the dialog_sex_choose layout, whose root
 * is a ConstraintLayout. The two inflate overloads build the view tree and hand its root to bind.
 * Callers that already hold an inflated view can call bind directly. bind looks up each child by
 * id in a fixed order and builds the binding only when every lookup succeeds. The first child it
 * cannot find stops the process with a NullPointerException that names that view's resource. Once
 * built, an instance only exposes the views it was given and never reassigns them.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * 性别选择Dialog布局
 */
public final class DialogSexChooseBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot; it is the same object that bind received, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dialogHorizontalLineName;

    @NonNull
    public final View dialogHorizontalLineName1;

    @NonNull
    public final ImageView imageDialogClose;

    @NonNull
    public final ImageView imageFemaleChoose;

    @NonNull
    public final ImageView imageMaleChoose;

    @NonNull
    public final RelativeLayout rlDialogCancel;

    @NonNull
    public final RelativeLayout rlDialogOk;

    @NonNull
    public final RelativeLayout rlDialogTitle;

    @NonNull
    public final RelativeLayout rlFemaleMode;

    @NonNull
    public final RelativeLayout rlMaleMode;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private DialogSexChooseBinding(@NonNull ConstraintLayout rootView, @NonNull View dialogHorizontalLineName,
            @NonNull View dialogHorizontalLineName1, @NonNull ImageView imageDialogClose,
            @NonNull ImageView imageFemaleChoose, @NonNull ImageView imageMaleChoose,
            @NonNull RelativeLayout rlDialogCancel, @NonNull RelativeLayout rlDialogOk,
            @NonNull RelativeLayout rlDialogTitle, @NonNull RelativeLayout rlFemaleMode,
            @NonNull RelativeLayout rlMaleMode) {
        this.rootView = rootView;
        this.dialogHorizontalLineName = dialogHorizontalLineName;
        this.dialogHorizontalLineName1 = dialogHorizontalLineName1;
        this.imageDialogClose = imageDialogClose;
        this.imageFemaleChoose = imageFemaleChoose;
        this.imageMaleChoose = imageMaleChoose;
        this.rlDialogCancel = rlDialogCancel;
        this.rlDialogOk = rlDialogOk;
        this.rlDialogTitle = rlDialogTitle;
        this.rlFemaleMode = rlFemaleMode;
        this.rlMaleMode = rlMaleMode;
    }

    /**
     * Returns the view passed to bind, typed as ConstraintLayout rather than plain View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root element's layout params are not resolved against any container, and
     * the returned view is left detached.
     */
    @NonNull
    public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSexChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root and not the
        // parent; that root is what bind needs. A non-null parent is still used to build layout
        // params for the root.
        View root = inflater.inflate(R.layout.dialog_sex_choose, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSexChooseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Ids are checked in this order, so when several views are missing only the first is
        // reported. For example, if image_female_choose and rl_dialog_ok are both absent, the
        // message names image_female_choose.
        missingId: {
            id = R.id.dialog_horizontalLine_name;
            View dialogHorizontalLineName = ViewBindings.findChildViewById(rootView, id);
            if (dialogHorizontalLineName == null) {
                break missingId;
            }

            id = R.id.dialog_horizontalLine_name_1;
            View dialogHorizontalLineName1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogHorizontalLineName1 == null) {
                break missingId;
            }

            id = R.id.image_dialog_close;
            ImageView imageDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (imageDialogClose == null) {
                break missingId;
            }

            id = R.id.image_female_choose;
            ImageView imageFemaleChoose = ViewBindings.findChildViewById(rootView, id);
            if (imageFemaleChoose == null) {
                break missingId;
            }

            id = R.id.image_male_choose;
            ImageView imageMaleChoose = ViewBindings.findChildViewById(rootView, id);
            if (imageMaleChoose == null) {
                break missingId;
            }

            id = R.id.rl_dialog_cancel;
            RelativeLayout rlDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlDialogCancel == null) {
                break missingId;
            }

            id = R.id.rl_dialog_ok;
            RelativeLayout rlDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (rlDialogOk == null) {
                break missingId;
            }

            id = R.id.rl_dialog_title;
            RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlDialogTitle == null) {
                break missingId;
            }

            id = R.id.rl_female_mode;
            RelativeLayout rlFemaleMode = ViewBindings.findChildViewById(rootView, id);
            if (rlFemaleMode == null) {
                break missingId;
            }

            id = R.id.rl_male_mode;
            RelativeLayout rlMaleMode = ViewBindings.findChildViewById(rootView, id);
            if (rlMaleMode == null) {
                break missingId;
            }

            // The root is cast only after all ten lookups have returned non-null views.
            return new DialogSexChooseBinding((ConstraintLayout) rootView, dialogHorizontalLineName,
                    dialogHorizontalLineName1, imageDialogClose, imageFemaleChoose, imageMaleChoose, rlDialogCancel,
                    rlDialogOk, rlDialogTitle, rlFemaleMode, rlMaleMode);
        }
        // Reached only through a break, so id still holds the lookup that failed; getResourceName
        // turns it into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
