/*
 * Binds the fragment_radio layout: besides plain views it holds three nested bindings for included
 * sub-layouts, each built by calling that layout's own bind on the included view. The inflate
 * overloads build the tree and pass it to bind, which checks the required views in field order and
 * either returns a complete binding or throws with the first missing id. The root FrameLayout is
 * exposed twice, through getRoot and as fragmentCommonContentLayout.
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

public final class FragmentRadioBinding implements ViewBinding {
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
   * Same object as rootView; bind casts the root instead of searching for it, which makes this
   * field public access to the root.
   */
  @NonNull
  public final FrameLayout fragmentCommonContentLayout;

  /**
   * A binding for the included player layout rather than a raw view, so the included views are
   * reached through this object's own fields.
   */
  @NonNull
  public final IncludingRadioPlayerBinding includingRadioPlayer;

  @NonNull
  public final IncludingShimmerGridBinding includingShimmerGrid;

  @NonNull
  public final IncludingShimmerLiveBinding includingShimmerLive;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentRadioBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull TextView clearAllBtn,
      @NonNull ImageView errorImage, @NonNull RelativeLayout errorLayout,
      @NonNull FrameLayout fragmentCommonContentLayout,
      @NonNull IncludingRadioPlayerBinding includingRadioPlayer,
      @NonNull IncludingShimmerGridBinding includingShimmerGrid,
      @NonNull IncludingShimmerLiveBinding includingShimmerLive,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.clearAllBtn = clearAllBtn;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.fragmentCommonContentLayout = fragmentCommonContentLayout;
    this.includingRadioPlayer = includingRadioPlayer;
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
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, not the parent; a given
    // parent only supplies layout params, and a true attachToParent needs it non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The root is taken without a lookup and without touching id, so a root that is not a
      // FrameLayout fails here with ClassCastException before the included layouts are even looked
      // up.
      FrameLayout fragmentCommonContentLayout = (FrameLayout) rootView;

      id = R.id.including_radio_player;
      View includingRadioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (includingRadioPlayer == null) {
        break missingId;
      }
      // Any exception from the nested bind call leaves this method unchanged, because the
      // missing-id handling below is reached only by breaking out on a null lookup.
      IncludingRadioPlayerBinding binding_includingRadioPlayer = IncludingRadioPlayerBinding.bind(includingRadioPlayer);

      id = R.id.including_shimmer_grid;
      View includingShimmerGrid = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerGrid == null) {
        break missingId;
      }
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

      return new FragmentRadioBinding((FrameLayout) rootView, bottomLineLoading, clearAllBtn,
          errorImage, errorLayout, fragmentCommonContentLayout, binding_includingRadioPlayer,
          binding_includingShimmerGrid, binding_includingShimmerLive, recyclerView, swipeRefresh);
    }
    // Only a null lookup leads here, with id still holding the last id tried: a missing
    // swipe_refresh gives a message ending in :id/swipe_refresh, and views after the first missing
    // one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
