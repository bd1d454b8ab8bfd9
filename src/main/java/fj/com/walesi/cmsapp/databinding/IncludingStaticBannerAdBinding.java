/*
 * Binds the static banner ad layout: inflate produces the LinearLayout root, and bind looks up the
 * pager, the delete image, the mm_banner_layout frame and the static image, failing fast if any is
 * absent. The root doubles as bannerAdLayout, so only four ids are searched. They are searched in
 * a fixed order, and a binding is built only when every view is non-null.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.rollviewpager.RollPagerView;

import fj.com.walesi.cmsapp.R;

public final class IncludingStaticBannerAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RollPagerView adsViewPager;

  @NonNull
  public final LinearLayout bannerAdLayout;

  @NonNull
  public final ImageView deleteAdBanner;

  @NonNull
  public final FrameLayout mmBannerLayout;

  @NonNull
  public final ImageView staticBannerAd;

  private IncludingStaticBannerAdBinding(@NonNull LinearLayout rootView,
      @NonNull RollPagerView adsViewPager, @NonNull LinearLayout bannerAdLayout,
      @NonNull ImageView deleteAdBanner, @NonNull FrameLayout mmBannerLayout,
      @NonNull ImageView staticBannerAd) {
    this.rootView = rootView;
    this.adsViewPager = adsViewPager;
    this.bannerAdLayout = bannerAdLayout;
    this.deleteAdBanner = deleteAdBanner;
    this.mmBannerLayout = mmBannerLayout;
    this.staticBannerAd = staticBannerAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingStaticBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingStaticBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.including_static_banner_ad, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingStaticBannerAdBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both ads_view_pager and static_banner_ad
      // are missing, only ads_view_pager appears in the exception.
      id = R.id.ads_view_pager;
      RollPagerView adsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (adsViewPager == null) {
        break missingId;
      }

      // bannerAdLayout is the root itself, cast rather than searched, so it can never be the
      // missing view.
      LinearLayout bannerAdLayout = (LinearLayout) rootView;

      id = R.id.delete_ad_banner;
      ImageView deleteAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (deleteAdBanner == null) {
        break missingId;
      }

      id = R.id.mm_banner_layout;
      FrameLayout mmBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mmBannerLayout == null) {
        break missingId;
      }

      id = R.id.static_banner_ad;
      ImageView staticBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (staticBannerAd == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new IncludingStaticBannerAdBinding((LinearLayout) rootView, adsViewPager,
          bannerAdLayout, deleteAdBanner, mmBannerLayout, staticBannerAd);
    }
    // id still holds the last value assigned before the break, which is the first id not found.
    // getResourceName turns it into a full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
