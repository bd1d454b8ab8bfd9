/*
 * Binds a banner ad item whose MaterialCardView root also serves as itemBannerLayout, with one
 * looked-up child, image. inflate builds the view and hands it to bind, which fails at once if
 * image is absent.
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

public final class ItemBannerAdsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView itemBannerLayout;

  private ItemBannerAdsBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image,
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
  public static ItemBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only shapes the layout params. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerAdsBinding bind(@NonNull View rootView) {
    // With a single required child no labeled block is needed; the missing-id message is built
    // directly from R.id.image.
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // itemBannerLayout is the root cast again, so it and getRoot return the same card.
    MaterialCardView itemBannerLayout = (MaterialCardView) rootView;

    return new ItemBannerAdsBinding((MaterialCardView) rootView, image, itemBannerLayout);
  }
}
