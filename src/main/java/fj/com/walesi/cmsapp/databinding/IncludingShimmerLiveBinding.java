/*
 * Binds the shimmer-live layout, whose root is itself the single exposed view, so rootView and
 * shimmerLive always hold the same ShimmerFrameLayout. Both inflate overloads end in bind, and
 * callers may also pass bind a root they inflated themselves.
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

public final class IncludingShimmerLiveBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLive;

  private IncludingShimmerLiveBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLive) {
    this.rootView = rootView;
    this.shimmerLive = shimmerLive;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingShimmerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingShimmerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // Attachment is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.including_shimmer_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingShimmerLiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not looked up, so a root of any other type throws ClassCastException.
    ShimmerFrameLayout shimmerLive = (ShimmerFrameLayout) rootView;

    return new IncludingShimmerLiveBinding((ShimmerFrameLayout) rootView, shimmerLive);
  }
}
