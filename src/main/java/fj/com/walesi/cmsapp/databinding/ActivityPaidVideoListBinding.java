/*
 * Binds the activity_paid_video_list layout, whose root is a RelativeLayout holding a loading bar,
 * a list and an error area made of a RelativeLayout with an image. Both inflate overloads inflate
 * that layout and call bind. bind looks up each of the four required ids and either returns a
 * fully filled instance or throws NullPointerException naming the first one missing.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;

import fj.com.walesi.cmsapp.R;

public final class ActivityPaidVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final ImageView errorImage;

  /**
   * errorLayout is a child RelativeLayout, distinct from the root that getRoot returns, even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final RecyclerView paidlist;

  private ActivityPaidVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull ImageView errorImage,
      @NonNull RelativeLayout errorLayout, @NonNull RecyclerView paidlist) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.paidlist = paidlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaidVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaidVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to the root, and attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_paid_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaidVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried as bottom_line_loading, error_image, error_layout, paidlist; id keeps the one
    // being tried, so a break leaves the first absent id for the message below.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.paidlist;
      RecyclerView paidlist = ViewBindings.findChildViewById(rootView, id);
      if (paidlist == null) {
        break missingId;
      }

      // Unlike the other screens, the root is cast to RelativeLayout, so the layout's root element
      // must be one or this throws ClassCastException.
      return new ActivityPaidVideoListBinding((RelativeLayout) rootView, bottomLineLoading,
          errorImage, errorLayout, paidlist);
    }
    // The message ends with the package:id/entry name of that id, e.g. id/paidlist when only the
    // list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
