/*
 * Wraps the including_shimmer_channels layout, whose ShimmerFrameLayout root is exposed both
 * through getRoot and as shimmerChannel. No child views are looked up.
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

public final class IncludingShimmerChannelsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerChannel;

  private IncludingShimmerChannelsBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerChannel) {
    this.rootView = rootView;
    this.shimmerChannel = shimmerChannel;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingShimmerChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingShimmerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done by the following addView call when
    // requested, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.including_shimmer_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingShimmerChannelsBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, because the cast below would let null through into the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Uses the root itself as the channel shimmer view. A root of any other type throws
    // ClassCastException here.
    ShimmerFrameLayout shimmerChannel = (ShimmerFrameLayout) rootView;

    return new IncludingShimmerChannelsBinding((ShimmerFrameLayout) rootView, shimmerChannel);
  }
}
