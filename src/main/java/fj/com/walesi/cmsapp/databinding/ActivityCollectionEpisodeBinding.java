/*
 * Gives typed, non-null handles to the views of one inflated episode-list layout, including two
 * nested shimmer bindings. Both inflate methods end in bind, which resolves every required id
 * under the root and builds the instance through the private constructor; callers holding an
 * already inflated root can call bind directly. A missing view makes bind throw rather than return
 * a partial binding, so each public field is set once and is never null afterwards.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import fj.com.walesi.cmsapp.R;

/**
 * Binding for activity_collection_episode, the shared list screen: a toolbar over a container that
 * holds the refreshable list, both shimmer placeholders (nested bindings) and the error layout.
 */
public final class ActivityCollectionEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the binding for the included shimmer grid, built from the view found under the
   * shimmer_grid id rather than that view itself.
   */
  @NonNull
  public final IncludingShimmerGridBinding shimmerGrid;

  @NonNull
  public final IncludingShimmerLiveBinding shimmerLive;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCollectionEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull RelativeLayout errorLayout,
      @NonNull FrameLayout mainContainer, @NonNull RecyclerView recyclerView,
      @NonNull IncludingShimmerGridBinding shimmerGrid,
      @NonNull IncludingShimmerLiveBinding shimmerLive, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.errorLayout = errorLayout;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
    this.shimmerGrid = shimmerGrid;
    this.shimmerLive = shimmerLive;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from it
    // without attaching; the root is added by hand only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_collection_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionEpisodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    // Success returns from inside this labeled block, so only a break reaches the lines after it.
    // The label and the later String can both be named missingId because Java keeps labels apart
    // from variables.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_grid;
      View shimmerGrid = ViewBindings.findChildViewById(rootView, id);
      if (shimmerGrid == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups; if
      // a later view is missing it is dropped with the rest.
      IncludingShimmerGridBinding binding_shimmerGrid = IncludingShimmerGridBinding.bind(shimmerGrid);

      id = R.id.shimmer_live;
      View shimmerLive = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLive == null) {
        break missingId;
      }
      IncludingShimmerLiveBinding binding_shimmerLive = IncludingShimmerLiveBinding.bind(shimmerLive);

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

      return new ActivityCollectionEpisodeBinding((LinearLayout) rootView, bottomLineLoading,
          errorLayout, mainContainer, recyclerView, binding_shimmerGrid, binding_shimmerLive,
          swipeRefresh, toolbar);
    }
    // Example: with error_layout absent, bottom_line_loading is found, the next check breaks with
    // id at R.id.error_layout, and the message ends with a name of the form
    // package:id/error_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
