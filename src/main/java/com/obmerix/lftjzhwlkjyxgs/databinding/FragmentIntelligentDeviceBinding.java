/*
 * Binds the fragment_intelligent_device layout: a LinearLayout root and four required ImageViews.
 * The inflate overloads create the views and pass the root to bind. bind looks up the four images
 * by id in a fixed order and builds the binding only when all are found. A missing image ends the
 * call with a NullPointerException naming its resource. The fields are final, so each instance
 * stays tied to the views it was built from.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * 智能设备Fragment布局
 */
public final class FragmentIntelligentDeviceBinding implements ViewBinding {
    /**
     * Private root handed out by getRoot; it is the view given to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageAddCodeMeter;

    @NonNull
    public final ImageView imageAddEdsDevice;

    @NonNull
    public final ImageView imageAddHelmet;

    @NonNull
    public final ImageView imageAddPowerDevice;

    /**
     * Only bind calls this, so every argument has already passed a null check.
     */
    private FragmentIntelligentDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageAddCodeMeter, @NonNull ImageView imageAddEdsDevice,
            @NonNull ImageView imageAddHelmet, @NonNull ImageView imageAddPowerDevice) {
        this.rootView = rootView;
        this.imageAddCodeMeter = imageAddCodeMeter;
        this.imageAddEdsDevice = imageAddEdsDevice;
        this.imageAddHelmet = imageAddHelmet;
        this.imageAddPowerDevice = imageAddPowerDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntelligentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntelligentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own root; parent, when given,
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_intelligent_device, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntelligentDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Checked in this order; if image_add_helmet and image_add_power_device are both missing,
        // only image_add_helmet is reported.
        missingId: {
            id = R.id.image_add_code_meter;
            ImageView imageAddCodeMeter = ViewBindings.findChildViewById(rootView, id);
            if (imageAddCodeMeter == null) {
                break missingId;
            }

            id = R.id.image_add_eds_device;
            ImageView imageAddEdsDevice = ViewBindings.findChildViewById(rootView, id);
            if (imageAddEdsDevice == null) {
                break missingId;
            }

            id = R.id.image_add_helmet;
            ImageView imageAddHelmet = ViewBindings.findChildViewById(rootView, id);
            if (imageAddHelmet == null) {
                break missingId;
            }

            id = R.id.image_add_power_device;
            ImageView imageAddPowerDevice = ViewBindings.findChildViewById(rootView, id);
            if (imageAddPowerDevice == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all four images are found.
            return new FragmentIntelligentDeviceBinding((LinearLayout) rootView, imageAddCodeMeter, imageAddEdsDevice,
                    imageAddHelmet, imageAddPowerDevice);
        }
        // id still holds the id whose lookup returned null when the break left the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
