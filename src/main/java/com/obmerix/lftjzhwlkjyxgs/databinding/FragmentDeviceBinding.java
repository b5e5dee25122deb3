/*
 * Binds the fragment_device layout to typed fields: a LinearLayout root, a ViewPager2 and a
 * TabLayout. The inflate overloads create the view tree and delegate to bind. bind finds both
 * children by id and constructs the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The fields are final, so an instance
 * keeps referring to the same views.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * 设备Fragment布局
 */
public final class FragmentDeviceBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 deviceViewPager;

    @NonNull
    public final TabLayout tabLayoutDevice;

    private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 deviceViewPager,
            @NonNull TabLayout tabLayoutDevice) {
        this.rootView = rootView;
        this.deviceViewPager = deviceViewPager;
        this.tabLayoutDevice = tabLayoutDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the layout's own root, with parent used only for layout
        // params; the manual attach that follows requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The pager is looked up before the tab layout, so if both are missing the exception names
        // device_viewPager.
        missingId: {
            id = R.id.device_viewPager;
            ViewPager2 deviceViewPager = ViewBindings.findChildViewById(rootView, id);
            if (deviceViewPager == null) {
                break missingId;
            }

            id = R.id.tab_layout_device;
            TabLayout tabLayoutDevice = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutDevice == null) {
                break missingId;
            }

            return new FragmentDeviceBinding((LinearLayout) rootView, deviceViewPager, tabLayoutDevice);
        }
        // Only reached through a break; id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
