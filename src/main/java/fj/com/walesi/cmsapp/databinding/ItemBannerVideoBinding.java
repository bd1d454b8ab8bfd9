/*
 * Binds a video banner item: the MaterialCardView root, exposed both by getRoot and as
 * itemBannerLayout, plus its image child. bind requires image and throws a NullPointerException
 * naming it when it is missing.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fj.com.walesi.cmsapp.R;

public final class ItemBannerVideoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView itemBannerLayout;

  private ItemBannerVideoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
      @NonNull MaterialCardView itemBannerLayout) {
    this.rootView = rootView;
    this.image = image;
    this.itemBannerLayout = itemBannerLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is then called on it. With
    // false, the caller attaches the root.
    View root = inflater.inflate(R.layout.item_banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerVideoBinding bind(@NonNull View rootView) {
    // image is the sole searched child, so at most one id can ever be reported as missing.
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Because the root is cast rather than found, a non-card root throws ClassCastException, not
    // the missing-view error.
    MaterialCardView itemBannerLayout = (MaterialCardView) rootView;

    return new ItemBannerVideoBinding((MaterialCardView) rootView, image, itemBannerLayout);
  }
}
