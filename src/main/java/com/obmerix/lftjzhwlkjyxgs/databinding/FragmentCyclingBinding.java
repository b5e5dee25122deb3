/*
 * Wraps the fragment_cycling layout and exposes no child views, only its LinearLayout root. Both
 * inflate overloads end in bind, which just checks for null and casts.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * 骑行Fragment布局
 */
public final class FragmentCyclingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentCyclingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCyclingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCyclingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view the layout's own root; attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_cycling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCyclingBinding bind(@NonNull View rootView) {
        // With no children to look up, this check is the only guard against a null root. A root
        // that is not a LinearLayout fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentCyclingBinding((LinearLayout) rootView);
    }
}
