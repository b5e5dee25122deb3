/*
 * Gives typed access to the ten required child views of the fragment_mine layout under a
 * LinearLayout root: two ImageViews, six RelativeLayouts and two TextViews. The inflate overloads
 * create the view tree and pass its root to bind. bind finds each child by id in declaration order
 * and constructs the binding only when all ten are found. The first missing one aborts with a
 * NullPointerException naming its resource. Because every field is final, one instance keeps
 * pointing at the same views for its whole life.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;

/**
 * 我的Fragment布局
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * Private root exposed through getRoot; it is the same view that was handed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageMedal;

    @NonNull
    public final ImageView imageMineIconFragment;

    @NonNull
    public final RelativeLayout rlContactCustomerService;

    @NonNull
    public final RelativeLayout rlHomeNotice;

    @NonNull
    public final RelativeLayout rlHomeSetting;

    @NonNull
    public final RelativeLayout rlMinInfo;

    @NonNull
    public final RelativeLayout rlPersonalData;

    @NonNull
    public final RelativeLayout rlSportRecord;

    /**
     * Typed as TextView. If the view under text_mine_nickname_fragment is another type, the
     * assignment in bind throws ClassCastException rather than reporting a missing view.
     */
    @NonNull
    public final TextView textMineNicknameFragment;

    @NonNull
    public final TextView textMinePhoneFragment;

    /**
     * Private, so the only way to get an instance is through bind, which null-checks every
     * argument first.
     */
    private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMedal,
            @NonNull ImageView imageMineIconFragment,
            @NonNull RelativeLayout rlContactCustomerService, @NonNull RelativeLayout rlHomeNotice,
            @NonNull RelativeLayout rlHomeSetting, @NonNull RelativeLayout rlMinInfo,
            @NonNull RelativeLayout rlPersonalData, @NonNull RelativeLayout rlSportRecord,
            @NonNull TextView textMineNicknameFragment, @NonNull TextView textMinePhoneFragment) {
        this.rootView = rootView;
        this.imageMedal = imageMedal;
        this.imageMineIconFragment = imageMineIconFragment;
        this.rlContactCustomerService = rlContactCustomerService;
        this.rlHomeNotice = rlHomeNotice;
        this.rlHomeSetting = rlHomeSetting;
        this.rlMinInfo = rlMinInfo;
        this.rlPersonalData = rlPersonalData;
        this.rlSportRecord = rlSportRecord;
        this.textMineNicknameFragment = textMineNicknameFragment;
        this.textMinePhoneFragment = textMinePhoneFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, the view bind needs. A
        // non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // When true, parent must be non-null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Ids are tried in this order. For example, if rl_home_setting and
        // text_mine_phone_fragment are both missing, the exception names rl_home_setting and the
        // later lookups never run.
        missingId: {
            id = R.id.image_medal;
            ImageView imageMedal = ViewBindings.findChildViewById(rootView, id);
            if (imageMedal == null) {
                break missingId;
            }

            id = R.id.image_mine_icon_fragment;
            ImageView imageMineIconFragment = ViewBindings.findChildViewById(rootView, id);
            if (imageMineIconFragment == null) {
                break missingId;
            }

            id = R.id.rl_contact_customer_service;
            RelativeLayout rlContactCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (rlContactCustomerService == null) {
                break missingId;
            }

            id = R.id.rl_home_notice;
            RelativeLayout rlHomeNotice = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeNotice == null) {
                break missingId;
            }

            id = R.id.rl_home_setting;
            RelativeLayout rlHomeSetting = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeSetting == null) {
                break missingId;
            }

            id = R.id.rl_min_info;
            RelativeLayout rlMinInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlMinInfo == null) {
                break missingId;
            }

            id = R.id.rl_personal_data;
            RelativeLayout rlPersonalData = ViewBindings.findChildViewById(rootView, id);
            if (rlPersonalData == null) {
                break missingId;
            }

            id = R.id.rl_sport_record;
            RelativeLayout rlSportRecord = ViewBindings.findChildViewById(rootView, id);
            if (rlSportRecord == null) {
                break missingId;
            }

            id = R.id.text_mine_nickname_fragment;
            TextView textMineNicknameFragment = ViewBindings.findChildViewById(rootView, id);
            if (textMineNicknameFragment == null) {
                break missingId;
            }

            id = R.id.text_mine_phone_fragment;
            TextView textMinePhoneFragment = ViewBindings.findChildViewById(rootView, id);
            if (textMinePhoneFragment == null) {
                break missingId;
            }

            // Built only when all ten lookups returned non-null; the LinearLayout cast here throws
            // ClassCastException for any other root type.
            return new FragmentMineBinding((LinearLayout) rootView, imageMedal, imageMineIconFragment,
                    rlContactCustomerService, rlHomeNotice, rlHomeSetting, rlMinInfo, rlPersonalData, rlSportRecord,
                    textMineNicknameFragment, textMinePhoneFragment);
        }
        // Only reached via a break, when id holds the failed id; getResourceName turns it into a
        // readable package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
