/*
 * Binds the activity_olympic layout, a screen with a toolbar holding a logo, title and button, a
 * row of two tabs each with a label, container and underline view, a list, a loading bar and an
 * included radio-player layout. inflate builds the tree and defers to bind. bind finds each view
 * by id, wraps the included layout in its own binding, and passes all fourteen results to the
 * private constructor. A single missing id stops the whole bind with an exception, so every field
 * of a returned instance is set.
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

public final class ActivityOlympicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  /**
   * Holds a nested binding rather than a raw View, so the included layout's own views are reached
   * through this object.
   */
  @NonNull
  public final IncludingRadioPlayerBinding includingRadioPlayer;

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
   * Typed as a plain View because only the id is needed to find it; no widget-specific methods are
   * available through this field.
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
   * Private, so bind is the only way an instance is created and the non-null guarantee on every
   * field holds.
   */
  private ActivityOlympicBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading,
      @NonNull IncludingRadioPlayerBinding includingRadioPlayer, @NonNull ImageView meButton,
      @NonNull RecyclerView recyclerView, @NonNull ImageView spLogo, @NonNull TextView tabLive,
      @NonNull LinearLayout tabLiveLayout, @NonNull View tabLiveLine, @NonNull TextView tabRadio,
      @NonNull LinearLayout tabRadioLayout, @NonNull View tabRadioLine,
      @NonNull TextView titleView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topTabsLayout) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.includingRadioPlayer = includingRadioPlayer;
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
  public static ActivityOlympicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOlympicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the root here, and attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_olympic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOlympicBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a break leaves the block it still holds the
    // first id not found; for example, a missing tab_live_line stops the search there and
    // tab_radio through top_tabs_layout are never looked up.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.including_radio_player;
      // The include's root is fetched as a plain View under including_radio_player, the id set on
      // the include in this layout.
      View includingRadioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (includingRadioPlayer == null) {
        break missingId;
      }
      // IncludingRadioPlayerBinding.bind runs at once, before the remaining lookups, and only its
      // result, not the raw View, is passed to the constructor.
      IncludingRadioPlayerBinding binding_includingRadioPlayer = IncludingRadioPlayerBinding.bind(includingRadioPlayer);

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

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new ActivityOlympicBinding((LinearLayout) rootView, bottomLineLoading,
          binding_includingRadioPlayer, meButton, recyclerView, spLogo, tabLive, tabLiveLayout,
          tabLiveLine, tabRadio, tabRadioLayout, tabRadioLine, titleView, toolbar,
          topTabsLayout);
    }
    // The thrown message holds the resource name of the first missing id, in package:id/entry
    // form, e.g. ending in id/top_tabs_layout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
