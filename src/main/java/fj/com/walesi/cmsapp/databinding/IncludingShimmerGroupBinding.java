/*
 * Wraps the including_shimmer_group layout, whose LinearLayout root is exposed both by getRoot and
 * as shimmerGroup. bind only rejects null and casts.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fj.com.walesi.cmsapp.R;

public final class IncludingShimmerGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerGroup;

  private IncludingShimmerGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerGroup) {
    this.rootView = rootView;
    this.shimmerGroup = shimmerGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingShimmerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingShimmerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. If attachToParent is true, the addView
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.including_shimmer_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingShimmerGroupBinding bind(@NonNull View rootView) {
    // Catches a null root that the cast below would let through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shimmerGroup and rootView are the same LinearLayout. A root of another type throws
    // ClassCastException.
    LinearLayout shimmerGroup = (LinearLayout) rootView;

    return new IncludingShimmerGroupBinding((LinearLayout) rootView, shimmerGroup);
  }
}
