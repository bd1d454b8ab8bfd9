/*
 * Holds typed references to the views of the activity_view_plans layout, including an included
 * shimmer sub-layout that is wrapped in its own binding. inflate builds the tree and passes its
 * root to bind. bind resolves each required id in a fixed order and calls the private constructor
 * only if all of them are found; otherwise it throws a NullPointerException naming the first
 * absent id. mainContent and the root returned by getRoot are the same LinearLayout.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.appbar.AppBarLayout;
import com.quarania.streamview.views.views.ScrollingTextView;

import fj.com.walesi.cmsapp.R;

public final class ActivityViewPlansBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ProgressBarIndeterminate bottomLineLoading;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final RelativeLayout errorLayout;

    @NonNull
    public final ScrollingTextView flashView;

    /**
     * A nested binding made by IncludingShimmerLiveBinding.bind from the view carrying the
     * include's id; the included views are read through its fields.
     */
    @NonNull
    public final IncludingShimmerLiveBinding includingShimmerLive;

    /**
     * The same object as rootView, because bind fills it by casting the root rather than by
     * looking up an id.
     */
    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    private ActivityViewPlansBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull ImageView errorImage,
            @NonNull RelativeLayout errorLayout, @NonNull ScrollingTextView flashView,
            @NonNull IncludingShimmerLiveBinding includingShimmerLive, @NonNull LinearLayout mainContent,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomLineLoading = bottomLineLoading;
        this.errorImage = errorImage;
        this.errorLayout = errorLayout;
        this.flashView = flashView;
        this.includingShimmerLive = includingShimmerLive;
        this.mainContent = mainContent;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewPlansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewPlansBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach the view. When attachToParent is true, the root is added
        // by hand below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_view_plans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewPlansBinding bind(@NonNull View rootView) {
        int id;
        // Each missing lookup breaks here with id still holding that view's id. If both
        // recycler_view and toolbar were absent, recycler_view would be the one reported, because
        // it is looked up first.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.bottom_line_loading;
            ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
            if (bottomLineLoading == null) {
                break missingId;
            }

            id = R.id.error_image;
            ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.error_layout;
            RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.flash_view;
            ScrollingTextView flashView = ViewBindings.findChildViewById(rootView, id);
            if (flashView == null) {
                break missingId;
            }

            id = R.id.including_shimmer_live;
            View includingShimmerLive = ViewBindings.findChildViewById(rootView, id);
            if (includingShimmerLive == null) {
                break missingId;
            }
            // Any failure inside the nested bind propagates from it instead of through this
            // method's missing-id message.
            IncludingShimmerLiveBinding binding_includingShimmerLive = IncludingShimmerLiveBinding.bind(includingShimmerLive);

            // Throws ClassCastException if the layout's root is not a LinearLayout. This cast runs
            // only after the lookups above it have passed.
            LinearLayout mainContent = (LinearLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityViewPlansBinding((LinearLayout) rootView, appbar, bottomLineLoading, errorImage,
                    errorLayout, flashView, binding_includingShimmerLive, mainContent, recyclerView,
                    swipeRefresh, toolbar);
        }
        // Converts the failed id to a name of the form package:type/entry, for example ending in
        // id/swipe_refresh, for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
