/*
 * Binds the activity_olympic_bs layout, which has the same toolbar, two-tab row, list and loading
 * bar as activity_olympic but includes a different radio-player layout under the id
 * including_radio_player_bs. inflate produces the view tree and calls bind. bind resolves fifteen
 * ids in a fixed order, turns the include into an IncludingRadioPlayerBsBinding, and builds the
 * object only when every id was found; otherwise it throws naming the first absent id.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;

import fj.com.walesi.cmsapp.R;

public final class ActivityOlympicBsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  /**
   * A nested binding for the included player layout, typed as IncludingRadioPlayerBsBinding rather
   * than the player binding used by the activity_olympic screen.
   */
  @NonNull
  public final IncludingRadioPlayerBsBinding includingRadioPlayerBs;

  @NonNull
  public final ImageView meButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView spLogo;

  @NonNull
  public final TextView tabLive;

  @NonNull
  public final LinearLayout tabLiveLayout;

  /**
   * Kept as a plain View, so only generic View operations apply to this tab underline.
   */
  @NonNull
  public final View tabLiveLine;

  @NonNull
  public final TextView tabRadio;

  @NonNull
  public final LinearLayout tabRadioLayout;

  @NonNull
  public final View tabRadioLine;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topTabsLayout;

  /**
   * Reachable only through bind, which fills every argument, so no field of an instance is null.
   */
  private ActivityOlympicBsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading,
      @NonNull IncludingRadioPlayerBsBinding includingRadioPlayerBs, @NonNull ImageView meButton,
      @NonNull RecyclerView recyclerView, @NonNull ImageView spLogo, @NonNull TextView tabLive,
      @NonNull LinearLayout tabLiveLayout, @NonNull View tabLiveLine, @NonNull TextView tabRadio,
      @NonNull LinearLayout tabRadioLayout, @NonNull View tabRadioLine,
      @NonNull TextView titleView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topTabsLayout) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.includingRadioPlayerBs = includingRadioPlayerBs;
    this.meButton = meButton;
    this.recyclerView = recyclerView;
    this.spLogo = spLogo;
    this.tabLive = tabLive;
    this.tabLiveLayout = tabLiveLayout;
    this.tabLiveLine = tabLiveLine;
    this.tabRadio = tabRadio;
    this.tabRadioLayout = tabRadioLayout;
    this.tabRadioLine = tabRadioLine;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.topTabsLayout = topTabsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOlympicBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOlympicBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; parent, if given, is used for
    // layout parameters only, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_olympic_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOlympicBsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out leaves it on the first missing id; the
    // order runs from bottom_line_loading to top_tabs_layout, and ids after a missing one are
    // never searched.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.including_radio_player_bs;
      // The include is found under including_radio_player_bs, the id given to the include tag in
      // this layout, not under the included layout's own root id.
      View includingRadioPlayerBs = ViewBindings.findChildViewById(rootView, id);
      if (includingRadioPlayerBs == null) {
        break missingId;
      }
      // The nested bind runs before me_button and the later ids are looked up, and its result is
      // what the constructor stores.
      IncludingRadioPlayerBsBinding binding_includingRadioPlayerBs = IncludingRadioPlayerBsBinding.bind(includingRadioPlayerBs);

      id = R.id.me_button;
      ImageView meButton = ViewBindings.findChildViewById(rootView, id);
      if (meButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sp_logo;
      ImageView spLogo = ViewBindings.findChildViewById(rootView, id);
      if (spLogo == null) {
        break missingId;
      }

      id = R.id.tab_live;
      TextView tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_live_layout;
      LinearLayout tabLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLiveLayout == null) {
        break missingId;
      }

      id = R.id.tab_live_line;
      View tabLiveLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLiveLine == null) {
        break missingId;
      }

      id = R.id.tab_radio;
      TextView tabRadio = ViewBindings.findChildViewById(rootView, id);
      if (tabRadio == null) {
        break missingId;
      }

      id = R.id.tab_radio_layout;
      LinearLayout tabRadioLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabRadioLayout == null) {
        break missingId;
      }

      id = R.id.tab_radio_line;
      View tabRadioLine = ViewBindings.findChildViewById(rootView, id);
      if (tabRadioLine == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_tabs_layout;
      LinearLayout topTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabsLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; another root type raises
      // ClassCastException.
      return new ActivityOlympicBsBinding((LinearLayout) rootView, bottomLineLoading,
          binding_includingRadioPlayerBs, meButton, recyclerView, spLogo, tabLive, tabLiveLayout,
          tabLiveLine, tabRadio, tabRadioLayout, tabRadioLine, titleView, toolbar,
          topTabsLayout);
    }
    // getResourceName returns a package:id/entry string, which is appended to the fixed prefix to
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
