/*
 * Inflates or wraps the fragment_navi_home layout and exposes its views as final typed fields. The
 * root is a LinearLayout whose descendants include two RecyclerViews, a RollPagerView, a
 * SwipeRefreshLayout, image buttons, labels, an error area and four included sub-layouts. Both
 * inflate overloads finish in bind, the only route to an instance since the constructor is
 * private. bind checks sixteen views in a fixed order; the first one missing stops the search and
 * raises a NullPointerException naming its id, otherwise every field is filled. The fields are
 * never reassigned, so an instance is valid for one view tree only.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.jude.rollviewpager.RollPagerView;

import fj.com.walesi.cmsapp.R;

public final class FragmentNaviHomeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final TextView bannerPagePosition;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final RecyclerView channelRecyclerview;

  @NonNull
  public final LinearLayout channelsLayout;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final RelativeLayout errorLayout;

  /**
   * These four fields hold binding objects for included layouts; their inner views are reached
   * through these objects rather than through fields of this class.
   */
  @NonNull
  public final IncludingShimmerBannerBinding includingShimmerBanner;

  @NonNull
  public final IncludingShimmerChannelsBinding includingShimmerChannels;

  @NonNull
  public final IncludingShimmerGroupBinding includingShimmerGroup;

  @NonNull
  public final IncludingShimmerLiveBinding includingShimmerLive;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final RollPagerView rollViewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private; the parameters arrive in the same order as the ids are checked in bind, and each has
   * been found non-null before this runs.
   */
  private FragmentNaviHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerLayout, @NonNull TextView bannerPagePosition,
      @NonNull ProgressBarIndeterminate bottomLineLoading,
      @NonNull RecyclerView channelRecyclerview, @NonNull LinearLayout channelsLayout,
      @NonNull ImageView errorImage, @NonNull RelativeLayout errorLayout,
      @NonNull IncludingShimmerBannerBinding includingShimmerBanner,
      @NonNull IncludingShimmerChannelsBinding includingShimmerChannels,
      @NonNull IncludingShimmerGroupBinding includingShimmerGroup,
      @NonNull IncludingShimmerLiveBinding includingShimmerLive, @NonNull ImageView leftBtn,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rightBtn,
      @NonNull RollPagerView rollViewPager, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerPagePosition = bannerPagePosition;
    this.bottomLineLoading = bottomLineLoading;
    this.channelRecyclerview = channelRecyclerview;
    this.channelsLayout = channelsLayout;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.includingShimmerBanner = includingShimmerBanner;
    this.includingShimmerChannels = includingShimmerChannels;
    this.includingShimmerGroup = includingShimmerGroup;
    this.includingShimmerLive = includingShimmerLive;
    this.leftBtn = leftBtn;
    this.recyclerView = recyclerView;
    this.rightBtn = rightBtn;
    this.rollViewPager = rollViewPager;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNaviHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes give no LayoutParams until the caller
    // places the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNaviHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated root itself is returned for bind; the
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_navi_home, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNaviHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each missing view breaks out with id naming it, so when several are absent the first in this
    // order wins: missing left_btn and swipe_refresh together reports left_btn.
    missingId: {
      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_page_position;
      TextView bannerPagePosition = ViewBindings.findChildViewById(rootView, id);
      if (bannerPagePosition == null) {
        break missingId;
      }

      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.channel_recyclerview;
      RecyclerView channelRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (channelRecyclerview == null) {
        break missingId;
      }

      id = R.id.channels_layout;
      LinearLayout channelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelsLayout == null) {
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

      id = R.id.including_shimmer_banner;
      View includingShimmerBanner = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerBanner == null) {
        break missingId;
      }
      // The include's view is found first, so a missing include is reported by its own id; only
      // then is its inner binding built from it.
      IncludingShimmerBannerBinding binding_includingShimmerBanner = IncludingShimmerBannerBinding.bind(includingShimmerBanner);

      id = R.id.including_shimmer_channels;
      View includingShimmerChannels = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerChannels == null) {
        break missingId;
      }
      IncludingShimmerChannelsBinding binding_includingShimmerChannels = IncludingShimmerChannelsBinding.bind(includingShimmerChannels);

      id = R.id.including_shimmer_group;
      View includingShimmerGroup = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerGroup == null) {
        break missingId;
      }
      IncludingShimmerGroupBinding binding_includingShimmerGroup = IncludingShimmerGroupBinding.bind(includingShimmerGroup);

      id = R.id.including_shimmer_live;
      View includingShimmerLive = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerLive == null) {
        break missingId;
      }
      IncludingShimmerLiveBinding binding_includingShimmerLive = IncludingShimmerLiveBinding.bind(includingShimmerLive);

      id = R.id.left_btn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.roll_view_pager;
      RollPagerView rollViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rollViewPager == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentNaviHomeBinding((LinearLayout) rootView, bannerLayout, bannerPagePosition,
          bottomLineLoading, channelRecyclerview, channelsLayout, errorImage, errorLayout,
          binding_includingShimmerBanner, binding_includingShimmerChannels,
          binding_includingShimmerGroup, binding_includingShimmerLive, leftBtn, recyclerView,
          rightBtn, rollViewPager, swipeRefresh);
    }
    // getResourceName gives the id's name, so the exception message names the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
