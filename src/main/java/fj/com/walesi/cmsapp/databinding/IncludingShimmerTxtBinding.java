/*
 * Binds the shimmer-text layout, a LinearLayout root that is also the shimmerTxt view, so the two
 * fields name one object. Inflation goes through the three-argument inflate, then bind.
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

public final class IncludingShimmerTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerTxt;

  private IncludingShimmerTxtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerTxt) {
    this.rootView = rootView;
    this.shimmerTxt = shimmerTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingShimmerTxtBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingShimmerTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.including_shimmer_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingShimmerTxtBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the cast below would let it through to the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout fails here with ClassCastException.
    LinearLayout shimmerTxt = (LinearLayout) rootView;

    return new IncludingShimmerTxtBinding((LinearLayout) rootView, shimmerTxt);
  }
}
