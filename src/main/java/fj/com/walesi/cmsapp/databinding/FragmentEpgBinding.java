/*
 * Inflates or wraps the fragment_epg layout, whose FrameLayout root holds two TextViews, an Epg
 * view and a loading indicator, and exposes them as final fields. Both inflate overloads end in
 * bind, which finds each view below the root in a fixed order. It then either builds the object or
 * throws a NullPointerException naming the first missing id.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarania.streamview.utils.epg.Epg;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.cmsapp.R;

public final class FragmentEpgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Epg epg;

  @NonNull
  public final AVLoadingIndicatorView loading;

  private FragmentEpgBinding(@NonNull FrameLayout rootView, @NonNull TextView dateView,
      @NonNull TextView emptyView, @NonNull Epg epg, @NonNull AVLoadingIndicatorView loading) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.emptyView = emptyView;
    this.epg = epg;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets suitable LayoutParams; attachToRoot is false so
    // the returned view is the layout root that bind expects, and attaching happens through
    // addView.
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.epg;
      // The lookup result is assigned to an Epg variable, so a view with id epg of another type
      // fails here with ClassCastException.
      Epg epg = ViewBindings.findChildViewById(rootView, id);
      if (epg == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout is only detected after all
      // four lookups succeed.
      return new FragmentEpgBinding((FrameLayout) rootView, dateView, emptyView, epg, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
