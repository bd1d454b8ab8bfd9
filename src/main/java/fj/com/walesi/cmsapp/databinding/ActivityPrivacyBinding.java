/*
 * Binds the activity_privacy layout: an app bar with toolbar, a loading bar, a text view for the
 * content, and an included shimmer-text layout. inflate builds the tree and calls bind. bind
 * resolves the ids in order, wraps the include in its own binding and calls the private
 * constructor only when every view was found, so each field of a returned instance is non-null.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.appbar.AppBarLayout;

import fj.com.walesi.cmsapp.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final TextView contentDetails;

  /**
   * A nested binding over the included layout, so its inner views are reached through this object,
   * not by searching the root again.
   */
  @NonNull
  public final IncludingShimmerTxtBinding includingShimmerTxt;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull TextView contentDetails,
      @NonNull IncludingShimmerTxtBinding includingShimmerTxt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomLineLoading = bottomLineLoading;
    this.contentDetails = contentDetails;
    this.includingShimmerTxt = includingShimmerTxt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only shapes the layout parameters,
    // and the addView below attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Order is appbar, bottom_line_loading, content_details, including_shimmer_txt, toolbar; id
    // holds the current one, so a break leaves the first missing id and later ids go unsearched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.content_details;
      TextView contentDetails = ViewBindings.findChildViewById(rootView, id);
      if (contentDetails == null) {
        break missingId;
      }

      id = R.id.including_shimmer_txt;
      // The include's root is fetched as a plain View under including_shimmer_txt, the id on the
      // include in this layout.
      View includingShimmerTxt = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerTxt == null) {
        break missingId;
      }
      // The nested bind runs before toolbar is looked up, and its result, not the raw View, goes
      // to the constructor.
      IncludingShimmerTxtBinding binding_includingShimmerTxt = IncludingShimmerTxtBinding.bind(includingShimmerTxt);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPrivacyBinding((LinearLayout) rootView, appbar, bottomLineLoading,
          contentDetails, binding_includingShimmerTxt, toolbar);
    }
    // The message appends the resource name, in package:id/entry form, of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
