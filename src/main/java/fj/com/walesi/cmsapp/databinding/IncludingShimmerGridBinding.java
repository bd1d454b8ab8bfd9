/*
 * Wraps the including_shimmer_grid layout, where a LinearLayout root is exposed both by getRoot
 * and as shimmerGrid. bind only checks for null and casts.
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

public final class IncludingShimmerGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerGrid;

  private IncludingShimmerGridBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerGrid) {
    this.rootView = rootView;
    this.shimmerGrid = shimmerGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingShimmerGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingShimmerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater only uses parent for layout params. The manual addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.including_shimmer_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingShimmerGridBinding bind(@NonNull View rootView) {
    // A null rootView would otherwise survive the cast and end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as shimmerGrid, so both fields point to one LinearLayout. Any other root
    // type fails this cast.
    LinearLayout shimmerGrid = (LinearLayout) rootView;

    return new IncludingShimmerGridBinding((LinearLayout) rootView, shimmerGrid);
  }
}
