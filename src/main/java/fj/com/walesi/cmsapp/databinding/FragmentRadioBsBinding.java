/*
 * Binds the fragment_radio_bs layout, which carries the same loading bar, error area, list, swipe
 * refresh and two shimmer includes as the radio layout but no player include. The inflate
 * overloads build the tree and hand it to bind; bind resolves the views in field order, wraps each
 * included view in its own binding, and either returns a complete binding or throws naming the
 * first id it could not find.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;

import fj.com.walesi.cmsapp.R;

public final class FragmentRadioBsBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; the same FrameLayout is also stored in
   * fragmentCommonContentLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final TextView clearAllBtn;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final RelativeLayout errorLayout;

  /**
   * Holds the same object as rootView; bind takes it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final FrameLayout fragmentCommonContentLayout;

  /**
   * Nested binding built by passing the included shimmer grid view to its own bind, so its inner
   * views are reached through that object.
   */
  @NonNull
  public final IncludingShimmerGridBinding includingShimmerGrid;

  @NonNull
  public final IncludingShimmerLiveBinding includingShimmerLive;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRadioBsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull TextView clearAllBtn,
      @NonNull ImageView errorImage, @NonNull RelativeLayout errorLayout,
      @NonNull FrameLayout fragmentCommonContentLayout,
      @NonNull IncludingShimmerGridBinding includingShimmerGrid,
      @NonNull IncludingShimmerLiveBinding includingShimmerLive,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.clearAllBtn = clearAllBtn;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.fragmentCommonContentLayout = fragmentCommonContentLayout;
    this.includingShimmerGrid = includingShimmerGrid;
    this.includingShimmerLive = includingShimmerLive;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_radio_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a null result, which breaks out of this block,
    // leaves id pointing at the view that was missing.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.clear_all_btn;
      TextView clearAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearAllBtn == null) {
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

      // A cast with no lookup: a root of any other class throws ClassCastException here, before
      // the shimmer includes, list and swipe refresh are checked.
      FrameLayout fragmentCommonContentLayout = (FrameLayout) rootView;

      id = R.id.including_shimmer_grid;
      View includingShimmerGrid = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerGrid == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates straight out of this method; only a null
      // lookup reaches the missing-id message.
      IncludingShimmerGridBinding binding_includingShimmerGrid = IncludingShimmerGridBinding.bind(includingShimmerGrid);

      id = R.id.including_shimmer_live;
      View includingShimmerLive = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerLive == null) {
        break missingId;
      }
      IncludingShimmerLiveBinding binding_includingShimmerLive = IncludingShimmerLiveBinding.bind(includingShimmerLive);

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

      // Reached only after every lookup returned a view; the same root is passed twice, once as
      // rootView and once as fragmentCommonContentLayout.
      return new FragmentRadioBsBinding((FrameLayout) rootView, bottomLineLoading, clearAllBtn,
          errorImage, errorLayout, fragmentCommonContentLayout, binding_includingShimmerGrid,
          binding_includingShimmerLive, recyclerView, swipeRefresh);
    }
    // getResourceName gives package:type/entry form, so a missing recycler_view yields a message
    // ending in :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
