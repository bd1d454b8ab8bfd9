/*
 * Inflates or wraps the activity_main_bs layout and exposes its required child views as typed
 * final fields. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id in a fixed order, wraps the included radio player view in its own binding,
 * and calls the private constructor only after every lookup has succeeded. If a lookup fails, bind
 * throws a NullPointerException that names the first missing id, so no partly filled instance is
 * ever returned. The root must be a DrawerLayout, because bind casts it twice.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.navigation.NavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.mikhaellopez.circularimageview.CircularImageView;

import fj.com.walesi.cmsapp.R;

/**
 * Holds a reference to each required view under one DrawerLayout root, so callers read fields
 * instead of calling findViewById. No field is reassigned after construction, and instances come
 * only from bind, either directly or through inflate.
 */
public final class ActivityMainBsBinding implements ViewBinding {
  /**
   * The same object as the public drawer field, because bind passes the cast root into both
   * constructor slots. getRoot returns it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton addProfile;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final BottomNavigationViewEx bottomNavigation;

  @NonNull
  public final LinearLayout buyPlans;

  @NonNull
  public final ImageView buyPlansIcon;

  @NonNull
  public final RecyclerView cateList;

  @NonNull
  public final LinearLayout category;

  @NonNull
  public final ImageView cateicon;

  @NonNull
  public final ImageView collectionicon;

  @NonNull
  public final LinearLayout collections;

  @NonNull
  public final FrameLayout content;

  /**
   * Not found by id. bind fills it by casting the root itself, so drawer == getRoot() for every
   * instance.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout epg;

  @NonNull
  public final ImageView epgicon;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final ImageView historyicon;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeicon;

  /**
   * A nested binding, not a View. bind finds the view with id including_radio_player_bs and hands
   * it to IncludingRadioPlayerBsBinding.bind, so the included layout's own lookups run as part of
   * binding this layout.
   */
  @NonNull
  public final IncludingRadioPlayerBsBinding includingRadioPlayerBs;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final ImageView logouticon;

  @NonNull
  public final ImageView meButton;

  /**
   * Found under R.id.my_ist and used here under that spelling.
   */
  @NonNull
  public final LinearLayout myIst;

  @NonNull
  public final LinearLayout myPaidVideos;

  @NonNull
  public final ImageView myPaidVideosIcon;

  @NonNull
  public final ImageView mylisticon;

  /**
   * The nav* image views have their own ids, separate from the *icon fields such as homeicon. Both
   * sets are required, so a layout that keeps only one of them fails in bind.
   */
  @NonNull
  public final ImageView navBuyPlans;

  @NonNull
  public final ImageView navCategory;

  @NonNull
  public final ImageView navCollection;

  @NonNull
  public final ImageView navEpg;

  @NonNull
  public final ImageView navHistory;

  @NonNull
  public final ImageView navHome;

  @NonNull
  public final ImageView navLogout;

  @NonNull
  public final ImageView navMyList;

  @NonNull
  public final ImageView navMyPaidVideos;

  @NonNull
  public final ImageView navNotifications;

  @NonNull
  public final ImageView navPayments;

  @NonNull
  public final ImageView navSettings;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final LinearLayout notifications;

  @NonNull
  public final LinearLayout payments;

  @NonNull
  public final ImageView paymentsicon;

  /**
   * Typed as the library's CircularImageView. findChildViewById is generic, so the view with id
   * profile_image must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircularImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final ProgressBar rightLoading;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final ImageView settingsicon;

  @NonNull
  public final ImageView spLogo;

  /**
   * The tabs come in triples of a TextView label, its LinearLayout container and a plain View
   * line, for films, live and series. All nine views are required.
   */
  @NonNull
  public final TextView tabFilms;

  @NonNull
  public final LinearLayout tabFilmsLayout;

  /**
   * Declared as a plain View, so any view type under tab_films_line binds without a cast. The same
   * holds for tabLiveLine and tabSeriesLine.
   */
  @NonNull
  public final View tabFilmsLine;

  @NonNull
  public final TextView tabLive;

  @NonNull
  public final LinearLayout tabLiveLayout;

  @NonNull
  public final View tabLiveLine;

  @NonNull
  public final TextView tabSeries;

  @NonNull
  public final LinearLayout tabSeriesLayout;

  @NonNull
  public final View tabSeriesLine;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topTabsLayout;

  private ActivityMainBsBinding(@NonNull DrawerLayout rootView, @NonNull ImageButton addProfile,
      @NonNull ProgressBarIndeterminate bottomLineLoading,
      @NonNull BottomNavigationViewEx bottomNavigation, @NonNull LinearLayout buyPlans,
      @NonNull ImageView buyPlansIcon, @NonNull RecyclerView cateList,
      @NonNull LinearLayout category, @NonNull ImageView cateicon, @NonNull ImageView collectionicon,
      @NonNull LinearLayout collections, @NonNull FrameLayout content, @NonNull DrawerLayout drawer,
      @NonNull LinearLayout epg, @NonNull ImageView epgicon, @NonNull LinearLayout history,
      @NonNull ImageView historyicon, @NonNull LinearLayout home, @NonNull ImageView homeicon,
      @NonNull IncludingRadioPlayerBsBinding includingRadioPlayerBs,
      @NonNull LinearLayout logout, @NonNull ImageView logouticon, @NonNull ImageView meButton,
      @NonNull LinearLayout myIst, @NonNull LinearLayout myPaidVideos,
      @NonNull ImageView myPaidVideosIcon, @NonNull ImageView mylisticon,
      @NonNull ImageView navBuyPlans, @NonNull ImageView navCategory,
      @NonNull ImageView navCollection, @NonNull ImageView navEpg, @NonNull ImageView navHistory,
      @NonNull ImageView navHome, @NonNull ImageView navLogout, @NonNull ImageView navMyList,
      @NonNull ImageView navMyPaidVideos, @NonNull ImageView navNotifications,
      @NonNull ImageView navPayments, @NonNull ImageView navSettings,
      @NonNull NavigationView navigationView, @NonNull ImageView notificationIcon,
      @NonNull LinearLayout notifications, @NonNull LinearLayout payments,
      @NonNull ImageView paymentsicon, @NonNull CircularImageView profileImage,
      @NonNull TextView profileName, @NonNull ProgressBar rightLoading, @NonNull ImageView searchBtn,
      @NonNull LinearLayout settings, @NonNull ImageView settingsicon, @NonNull ImageView spLogo,
      @NonNull TextView tabFilms, @NonNull LinearLayout tabFilmsLayout, @NonNull View tabFilmsLine,
      @NonNull TextView tabLive, @NonNull LinearLayout tabLiveLayout, @NonNull View tabLiveLine,
      @NonNull TextView tabSeries, @NonNull LinearLayout tabSeriesLayout,
      @NonNull View tabSeriesLine, @NonNull TextView titleView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout topTabsLayout) {
    // Plain stores in declaration order. Each parameter lands in the field of the same name, and
    // nothing here reads a view or changes its state.
    this.rootView = rootView;
    this.addProfile = addProfile;
    this.bottomLineLoading = bottomLineLoading;
    this.bottomNavigation = bottomNavigation;
    this.buyPlans = buyPlans;
    this.buyPlansIcon = buyPlansIcon;
    this.cateList = cateList;
    this.category = category;
    this.cateicon = cateicon;
    this.collectionicon = collectionicon;
    this.collections = collections;
    this.content = content;
    this.drawer = drawer;
    this.epg = epg;
    this.epgicon = epgicon;
    this.history = history;
    this.historyicon = historyicon;
    this.home = home;
    this.homeicon = homeicon;
    this.includingRadioPlayerBs = includingRadioPlayerBs;
    this.logout = logout;
    this.logouticon = logouticon;
    this.meButton = meButton;
    this.myIst = myIst;
    this.myPaidVideos = myPaidVideos;
    this.myPaidVideosIcon = myPaidVideosIcon;
    this.mylisticon = mylisticon;
    this.navBuyPlans = navBuyPlans;
    this.navCategory = navCategory;
    this.navCollection = navCollection;
    this.navEpg = navEpg;
    this.navHistory = navHistory;
    this.navHome = navHome;
    this.navLogout = navLogout;
    this.navMyList = navMyList;
    this.navMyPaidVideos = navMyPaidVideos;
    this.navNotifications = navNotifications;
    this.navPayments = navPayments;
    this.navSettings = navSettings;
    this.navigationView = navigationView;
    this.notificationIcon = notificationIcon;
    this.notifications = notifications;
    this.payments = payments;
    this.paymentsicon = paymentsicon;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.rightLoading = rightLoading;
    this.searchBtn = searchBtn;
    this.settings = settings;
    this.settingsicon = settingsicon;
    this.spLogo = spLogo;
    this.tabFilms = tabFilms;
    this.tabFilmsLayout = tabFilmsLayout;
    this.tabFilmsLine = tabFilmsLine;
    this.tabLive = tabLive;
    this.tabLiveLayout = tabLiveLayout;
    this.tabLiveLine = tabLiveLine;
    this.tabSeries = tabSeries;
    this.tabSeriesLayout = tabSeriesLayout;
    this.tabSeriesLine = tabSeriesLine;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.topTabsLayout = topTabsLayout;
  }

  /**
   * Required by ViewBinding. It returns the DrawerLayout that bind received, which is the view a
   * caller would typically pass to setContentView.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. With a null parent, LayoutInflater does
    // not turn the layout_* attributes of the XML root into layout params, and the returned root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the new root itself and not the
    // parent. The parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_main_bs, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception leaves this method
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout and must contain every required id somewhere beneath it. A
   * non-null result means all of the typed fields below were found and cast.
   */
  @NonNull
  public static ActivityMainBsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with one break. No
    // flag or nested if chain is needed. For example, if addProfile and bottom_line_loading are
    // found but bottom_navigation is not, the break leaves id equal to R.id.bottom_navigation, and
    // the thrown message names that resource.
    missingId: {
      // The lookup order follows field declaration order. If several views are missing, only the
      // earliest one in this order is reported, and the rest are never checked.
      id = R.id.addProfile;
      ImageButton addProfile = ViewBindings.findChildViewById(rootView, id);
      if (addProfile == null) {
        break missingId;
      }

      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationViewEx bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.buy_plans;
      LinearLayout buyPlans = ViewBindings.findChildViewById(rootView, id);
      if (buyPlans == null) {
        break missingId;
      }

      id = R.id.buy_plans_icon;
      ImageView buyPlansIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyPlansIcon == null) {
        break missingId;
      }

      id = R.id.cate_list;
      RecyclerView cateList = ViewBindings.findChildViewById(rootView, id);
      if (cateList == null) {
        break missingId;
      }

      id = R.id.category;
      LinearLayout category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.cateicon;
      ImageView cateicon = ViewBindings.findChildViewById(rootView, id);
      if (cateicon == null) {
        break missingId;
      }

      id = R.id.collectionicon;
      ImageView collectionicon = ViewBindings.findChildViewById(rootView, id);
      if (collectionicon == null) {
        break missingId;
      }

      id = R.id.collections;
      LinearLayout collections = ViewBindings.findChildViewById(rootView, id);
      if (collections == null) {
        break missingId;
      }

      // content is the last lookup before the root is cast. Eleven lookups, from addProfile
      // through content, must succeed before the cast below runs.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup and no break here. A root that is not a DrawerLayout throws ClassCastException
      // at this cast, not the missing-view NullPointerException, and id still holds R.id.content.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.epg;
      LinearLayout epg = ViewBindings.findChildViewById(rootView, id);
      if (epg == null) {
        break missingId;
      }

      id = R.id.epgicon;
      ImageView epgicon = ViewBindings.findChildViewById(rootView, id);
      if (epgicon == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historyicon;
      ImageView historyicon = ViewBindings.findChildViewById(rootView, id);
      if (historyicon == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeicon;
      ImageView homeicon = ViewBindings.findChildViewById(rootView, id);
      if (homeicon == null) {
        break missingId;
      }

      id = R.id.including_radio_player_bs;
      // Found as a plain View, because its fields live in the nested binding and not in this
      // class.
      View includingRadioPlayerBs = ViewBindings.findChildViewById(rootView, id);
      if (includingRadioPlayerBs == null) {
        break missingId;
      }
      // Runs only after the null check above. Any exception thrown inside this call propagates out
      // of bind directly, not through the missingId path, so the error text then comes from the
      // nested binding.
      IncludingRadioPlayerBsBinding binding_includingRadioPlayerBs = IncludingRadioPlayerBsBinding.bind(includingRadioPlayerBs);

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logouticon;
      ImageView logouticon = ViewBindings.findChildViewById(rootView, id);
      if (logouticon == null) {
        break missingId;
      }

      // The same null check pattern continues for every remaining required view. Each assignment
      // to id comes before its lookup, so a break always reports the id that was just tried.
      id = R.id.me_button;
      ImageView meButton = ViewBindings.findChildViewById(rootView, id);
      if (meButton == null) {
        break missingId;
      }

      id = R.id.my_ist;
      LinearLayout myIst = ViewBindings.findChildViewById(rootView, id);
      if (myIst == null) {
        break missingId;
      }

      id = R.id.my_paid_videos;
      LinearLayout myPaidVideos = ViewBindings.findChildViewById(rootView, id);
      if (myPaidVideos == null) {
        break missingId;
      }

      id = R.id.my_paid_videos_icon;
      ImageView myPaidVideosIcon = ViewBindings.findChildViewById(rootView, id);
      if (myPaidVideosIcon == null) {
        break missingId;
      }

      id = R.id.mylisticon;
      ImageView mylisticon = ViewBindings.findChildViewById(rootView, id);
      if (mylisticon == null) {
        break missingId;
      }

      id = R.id.nav_buy_plans;
      ImageView navBuyPlans = ViewBindings.findChildViewById(rootView, id);
      if (navBuyPlans == null) {
        break missingId;
      }

      id = R.id.nav_category;
      ImageView navCategory = ViewBindings.findChildViewById(rootView, id);
      if (navCategory == null) {
        break missingId;
      }

      id = R.id.nav_collection;
      ImageView navCollection = ViewBindings.findChildViewById(rootView, id);
      if (navCollection == null) {
        break missingId;
      }

      id = R.id.nav_epg;
      ImageView navEpg = ViewBindings.findChildViewById(rootView, id);
      if (navEpg == null) {
        break missingId;
      }

      id = R.id.nav_history;
      ImageView navHistory = ViewBindings.findChildViewById(rootView, id);
      if (navHistory == null) {
        break missingId;
      }

      id = R.id.nav_home;
      ImageView navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.nav_logout;
      ImageView navLogout = ViewBindings.findChildViewById(rootView, id);
      if (navLogout == null) {
        break missingId;
      }

      id = R.id.nav_my_list;
      ImageView navMyList = ViewBindings.findChildViewById(rootView, id);
      if (navMyList == null) {
        break missingId;
      }

      id = R.id.nav_my_paid_videos;
      ImageView navMyPaidVideos = ViewBindings.findChildViewById(rootView, id);
      if (navMyPaidVideos == null) {
        break missingId;
      }

      id = R.id.nav_notifications;
      ImageView navNotifications = ViewBindings.findChildViewById(rootView, id);
      if (navNotifications == null) {
        break missingId;
      }

      id = R.id.nav_payments;
      ImageView navPayments = ViewBindings.findChildViewById(rootView, id);
      if (navPayments == null) {
        break missingId;
      }

      id = R.id.nav_settings;
      ImageView navSettings = ViewBindings.findChildViewById(rootView, id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      // NavigationView comes from the Material library. As with every generic lookup here, a view
      // of another class under this id fails at the assignment with ClassCastException, not
      // through the null check.
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notifications;
      LinearLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.payments;
      LinearLayout payments = ViewBindings.findChildViewById(rootView, id);
      if (payments == null) {
        break missingId;
      }

      id = R.id.paymentsicon;
      ImageView paymentsicon = ViewBindings.findChildViewById(rootView, id);
      if (paymentsicon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircularImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.right_loading;
      // Typed as the platform ProgressBar, unlike bottomLineLoading, which uses the library's
      // ProgressBarIndeterminate. Each id must hold a view of its declared type.
      ProgressBar rightLoading = ViewBindings.findChildViewById(rootView, id);
      if (rightLoading == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settingsicon;
      ImageView settingsicon = ViewBindings.findChildViewById(rootView, id);
      if (settingsicon == null) {
        break missingId;
      }

      id = R.id.sp_logo;
      ImageView spLogo = ViewBindings.findChildViewById(rootView, id);
      if (spLogo == null) {
        break missingId;
      }

      id = R.id.tab_films;
      TextView tabFilms = ViewBindings.findChildViewById(rootView, id);
      if (tabFilms == null) {
        break missingId;
      }

      id = R.id.tab_films_layout;
      LinearLayout tabFilmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabFilmsLayout == null) {
        break missingId;
      }

      id = R.id.tab_films_line;
      View tabFilmsLine = ViewBindings.findChildViewById(rootView, id);
      if (tabFilmsLine == null) {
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

      id = R.id.tab_series;
      TextView tabSeries = ViewBindings.findChildViewById(rootView, id);
      if (tabSeries == null) {
        break missingId;
      }

      id = R.id.tab_series_layout;
      LinearLayout tabSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabSeriesLayout == null) {
        break missingId;
      }

      id = R.id.tab_series_line;
      View tabSeriesLine = ViewBindings.findChildViewById(rootView, id);
      if (tabSeriesLine == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under R.id.toolbar must be the AndroidX appcompat Toolbar or a subclass, because
      // that is the declared type of the local variable.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every required view was found and the
      // root cast succeeded.
      id = R.id.top_tabs_layout;
      FrameLayout topTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabsLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot, so rootView and drawer refer to the same
      // object. Arguments must stay in constructor order. Many neighbours share a type, such as
      // the ImageViews, so swapping two of them would still compile but would wire each field to
      // the other's view.
      return new ActivityMainBsBinding((DrawerLayout) rootView, addProfile, bottomLineLoading,
          bottomNavigation, buyPlans, buyPlansIcon, cateList, category, cateicon, collectionicon,
          collections, content, drawer, epg, epgicon, history, historyicon, home, homeicon,
          binding_includingRadioPlayerBs, logout, logouticon, meButton, myIst, myPaidVideos,
          myPaidVideosIcon, mylisticon, navBuyPlans, navCategory, navCollection, navEpg, navHistory,
          navHome, navLogout, navMyList, navMyPaidVideos, navNotifications, navPayments, navSettings,
          navigationView, notificationIcon, notifications, payments, paymentsicon, profileImage,
          profileName, rightLoading, searchBtn, settings, settingsicon, spLogo, tabFilms,
          tabFilmsLayout, tabFilmsLine, tabLive, tabLiveLayout, tabLiveLine, tabSeries,
          tabSeriesLayout, tabSeriesLine, titleView, toolbar, topTabsLayout);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception. Neither inflate overload catches it, so it reaches whichever caller
    // first asked for this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
