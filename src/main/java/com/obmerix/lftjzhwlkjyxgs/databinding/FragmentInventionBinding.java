/*
 * Binds the fragment_invention layout to typed fields under a LinearLayout root: a
 * BannerViewPager, a RecyclerView, a NestedScrollView and four LinearLayouts. The inflate
 * overloads build the view tree and delegate to bind, which is the single constructor path. bind
 * resolves the seven children by id in a fixed order and returns a binding only if every one is
 * present. On the first absent child it throws a NullPointerException with that child's resource
 * name. The fields are final and non-null, so the binding always reflects the views it was created
 * with.
 */
package com.obmerix.lftjzhwlkjyxgs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmerix.lftjzhwlkjyxgs.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 发现Fragment布局
 */
public final class FragmentInventionBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final RecyclerView inventionRecyclerView;

    @NonNull
    public final NestedScrollView inventionScrollView;

    @NonNull
    public final LinearLayout llActivity;

    @NonNull
    public final LinearLayout llNews;

    @NonNull
    public final LinearLayout llPost;

    @NonNull
    public final LinearLayout llShop;

    /**
     * Private constructor; bind passes it only non-null views.
     */
    private FragmentInventionBinding(@NonNull LinearLayout rootView,
            @NonNull BannerViewPager bannerView, @NonNull RecyclerView inventionRecyclerView,
            @NonNull NestedScrollView inventionScrollView, @NonNull LinearLayout llActivity,
            @NonNull LinearLayout llNews, @NonNull LinearLayout llPost, @NonNull LinearLayout llShop) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.inventionRecyclerView = inventionRecyclerView;
        this.inventionScrollView = inventionScrollView;
        this.llActivity = llActivity;
        this.llNews = llNews;
        this.llPost = llPost;
        this.llShop = llShop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInventionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInventionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view the layout root, which is what bind receives; parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_invention, parent, false);
        // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInventionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // The order of lookups decides the error. For example, with ll_news and ll_shop both
        // absent, the message names ll_news, since it is checked first.
        missingId: {
            id = R.id.banner_view;
            BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.invention_recycler_view;
            RecyclerView inventionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (inventionRecyclerView == null) {
                break missingId;
            }

            id = R.id.invention_scroll_view;
            // Each child, including the scroll view, is looked up from rootView directly, so
            // nesting inside the scroll view does not change how it is found.
            NestedScrollView inventionScrollView = ViewBindings.findChildViewById(rootView, id);
            if (inventionScrollView == null) {
                break missingId;
            }

            id = R.id.ll_activity;
            LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
            if (llActivity == null) {
                break missingId;
            }

            id = R.id.ll_news;
            LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
            if (llNews == null) {
                break missingId;
            }

            id = R.id.ll_post;
            LinearLayout llPost = ViewBindings.findChildViewById(rootView, id);
            if (llPost == null) {
                break missingId;
            }

            id = R.id.ll_shop;
            LinearLayout llShop = ViewBindings.findChildViewById(rootView, id);
            if (llShop == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all seven lookups succeed; a different
            // root type throws ClassCastException here.
            return new FragmentInventionBinding((LinearLayout) rootView, bannerView, inventionRecyclerView,
                    inventionScrollView, llActivity, llNews, llPost, llShop);
        }
        // Reached only through a break, with id set to the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
