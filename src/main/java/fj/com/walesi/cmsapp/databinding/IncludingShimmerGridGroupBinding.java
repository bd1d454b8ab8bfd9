/*
 * Wraps the including_shimmer_grid_group layout, whose LinearLayout root is also exposed as
 * shimmerGridGroup. No child lookup happens, so the only failures are a null root or a root of the
 * wrong type.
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

public final class IncludingShimmerGridGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerGridGroup;

  private IncludingShimmerGridGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerGridGroup) {
    this.rootView = rootView;
    this.shimmerGridGroup = shimmerGridGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingShimmerGridGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingShimmerGridGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent is carried out below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.including_shimmer_grid_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingShimmerGridGroupBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check a null root would be stored
    // silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is kept as rootView and shimmerGridGroup. The cast requires a LinearLayout
    // root.
    LinearLayout shimmerGridGroup = (LinearLayout) rootView;

    return new IncludingShimmerGridGroupBinding((LinearLayout) rootView, shimmerGridGroup);
  }
}
