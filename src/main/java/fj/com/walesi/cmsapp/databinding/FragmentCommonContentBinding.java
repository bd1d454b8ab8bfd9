/*
 * Inflates or wraps the fragment_common_content layout and exposes its views as final typed
 * fields, so callers skip findViewById and casts. Both inflate overloads end in bind, which is the
 * only way to get an instance because the constructor is private. bind looks up each required view
 * below the root in a fixed order and wraps three included sub-layouts in their own binding
 * classes. It then either returns a complete object or throws naming the first id it could not
 * find. The fields are never reassigned, so one instance stays tied to one inflated view tree.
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

public final class FragmentCommonContentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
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

  @NonNull
  public final FrameLayout fragmentCommonContentLayout;

  /**
   * These three fields hold binding objects for included layouts, built by passing each include's
   * view to that class's own bind.
   */
  @NonNull
  public final IncludingShimmerGridBinding includingShimmerGrid;

  @NonNull
  public final IncludingShimmerHomeLiveBinding includingShimmerHomeLive;

  @NonNull
  public final IncludingShimmerLiveBinding includingShimmerLive;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so every instance comes from bind with each view already checked non-null.
   */
  private FragmentCommonContentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull TextView clearAllBtn,
      @NonNull ImageView errorImage, @NonNull RelativeLayout errorLayout,
      @NonNull FrameLayout fragmentCommonContentLayout,
      @NonNull IncludingShimmerGridBinding includingShimmerGrid,
      @NonNull IncludingShimmerHomeLiveBinding includingShimmerHomeLive,
      @NonNull IncludingShimmerLiveBinding includingShimmerLive,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.clearAllBtn = clearAllBtn;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.fragmentCommonContentLayout = fragmentCommonContentLayout;
    this.includingShimmerGrid = includingShimmerGrid;
    this.includingShimmerHomeLive = includingShimmerHomeLive;
    this.includingShimmerLive = includingShimmerLive;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes give no LayoutParams until
   * the caller adds the returned root to a container.
   */
  @NonNull
  public static FragmentCommonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams for the root, while
    // attachToRoot stays false so the inflated root, not the parent, is returned and handed to
    // bind. Attaching is done by addView instead, and attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_common_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed check jump to the single throw below with id still
    // holding the id just tried; reaching the return means all lookups succeeded. The order of
    // checks decides the message: with both clear_all_btn and recycler_view absent, clear_all_btn
    // is reported.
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

      // The root is not looked up but cast, so there is no missing-id check for this field; a root
      // that is not a FrameLayout throws ClassCastException here, and only after the four lookups
      // above succeeded.
      FrameLayout fragmentCommonContentLayout = (FrameLayout) rootView;

      id = R.id.including_shimmer_grid;
      View includingShimmerGrid = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerGrid == null) {
        break missingId;
      }
      IncludingShimmerGridBinding binding_includingShimmerGrid = IncludingShimmerGridBinding.bind(includingShimmerGrid);

      id = R.id.including_shimmer_home_live;
      View includingShimmerHomeLive = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerHomeLive == null) {
        break missingId;
      }
      IncludingShimmerHomeLiveBinding binding_includingShimmerHomeLive = IncludingShimmerHomeLiveBinding.bind(includingShimmerHomeLive);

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

      return new FragmentCommonContentBinding((FrameLayout) rootView, bottomLineLoading,
          clearAllBtn, errorImage, errorLayout, fragmentCommonContentLayout,
          binding_includingShimmerGrid, binding_includingShimmerHomeLive,
          binding_includingShimmerLive, recyclerView, swipeRefresh);
    }
    // Turns the numeric id into its resource name for the message, so a missing swipe_refresh is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
