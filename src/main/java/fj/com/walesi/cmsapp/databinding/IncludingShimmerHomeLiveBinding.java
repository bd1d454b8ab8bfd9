/*
 * Wraps the including_shimmer_home_live layout, whose ShimmerFrameLayout root is exposed both by
 * getRoot and as shimmerHomeLive. bind looks up no children.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import fj.com.walesi.cmsapp.R;

public final class IncludingShimmerHomeLiveBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerHomeLive;

  private IncludingShimmerHomeLiveBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerHomeLive) {
    this.rootView = rootView;
    this.shimmerHomeLive = shimmerHomeLive;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingShimmerHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingShimmerHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A true attachToParent leads to addView on parent below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.including_shimmer_home_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingShimmerHomeLiveBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged, so it is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the shimmer view. Both fields end up holding this one object, and a root
    // that is not a ShimmerFrameLayout fails the cast.
    ShimmerFrameLayout shimmerHomeLive = (ShimmerFrameLayout) rootView;

    return new IncludingShimmerHomeLiveBinding((ShimmerFrameLayout) rootView, shimmerHomeLive);
  }
}
