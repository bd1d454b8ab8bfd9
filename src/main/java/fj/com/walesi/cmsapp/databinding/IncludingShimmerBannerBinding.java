/*
 * Wraps the ShimmerFrameLayout root of the including_shimmer_banner layout. shimmerBanner and the
 * root are the same object, and bind performs no child lookups.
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

public final class IncludingShimmerBannerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerBanner;

  private IncludingShimmerBannerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerBanner) {
    this.rootView = rootView;
    this.shimmerBanner = shimmerBanner;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingShimmerBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingShimmerBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A true attachToParent is handled by the addView call
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.including_shimmer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingShimmerBannerBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and be stored. This makes it fail
    // at once instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the shimmer container, so the root must be a ShimmerFrameLayout or this
    // cast throws.
    ShimmerFrameLayout shimmerBanner = (ShimmerFrameLayout) rootView;

    return new IncludingShimmerBannerBinding((ShimmerFrameLayout) rootView, shimmerBanner);
  }
}
