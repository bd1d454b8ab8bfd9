/*
 * Runs the app's main screen: a content frame whose fragment is swapped by a bottom navigation
 * bar, a right-side drawer menu, three top tabs and a category list fetched through a presenter.
 * onCreate binds the views, sets up the Facebook and Google sign-in clients and a media player
 * through CommonFunc, wires the click listeners, and selects the home tab, which loads the home
 * fragment. Each screen change replaces R.id.content through the shared fragment, manager and
 * transaction fields, and then calls showNavigation to highlight the matching drawer row and
 * setTitleView to set the title. Server results come back through the MainContact.View callbacks,
 * and a local broadcast or an EventBus message reloads the profile name and avatar from
 * SharedPref. onDestroy releases the player on a background thread, unregisters the receiver and
 * cancels pending presenter requests.
 */
package com.quarania.streamview.views.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarania.streamview.AppController;
import com.quarania.streamview.adapters.MenuCategoryAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.MessageEvent;
import com.quarania.streamview.data.contact.MainContact;
import com.quarania.streamview.data.presenter.MainPresenter;
import com.quarania.streamview.data.remote.MainRemoteDataSource;
import com.quarania.streamview.utils.ConnectionHelper;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.fragments.CollectionFragment;
import com.quarania.streamview.views.fragments.EpgFragment;
import com.quarania.streamview.views.fragments.LiveTVFragment;
import com.quarania.streamview.views.fragments.MarketFragment;
import com.quarania.streamview.views.fragments.NaviHomeFragment;
import com.quarania.streamview.views.fragments.ProfileFragment;
import com.quarania.streamview.views.fragments.RadioStationsFragment;
import com.quarania.streamview.views.fragments.SettingsFragment;
import com.quarania.streamview.views.fragments.VideoHistoryFragment;
import com.quarania.streamview.views.fragments.WishListFragment;
import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppPlayerCommonFeatures.voLog;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityMainBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity serves as its own click handler for every drawer row, as the failure listener for
 * the auto-managed GoogleApiClient, and as the view side of the MainContact presenter contract.
 */
public class MainActivity extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        MainContact.View {
    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    /**
     * Public action name for the local UI-update broadcast; onCreate registers the receiver with
     * the same text written as a literal, so the two must stay equal.
     */
    public static final String UIUpdateEventFilter = "UIUpdate_event";
    /**
     * Set by the first back press outside the drawer; the next back press exits the app. Only
     * closeDrawer clears it, and no timer does, so the second press can come at any later time.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private DrawerLayout drawer;
    private GoogleApiClient googleApiClient;
    CircularImageView circularImageView;
    TextView nameView;
    ImageView meButton, spLogoView;
    ProgressBar rightLoading;
    ProgressBarIndeterminate bottomLineLoading;
    RecyclerView menuRecyclerView;
    FrameLayout topTabsLayout;
    LinearLayout tabLiveLayout, tabSeriesLayout, tabFilmsLayout;
    View tabLiveLine, tabSeriesLine, tabFilmsLine;
    ImageView searchBtn;
    private static final int REQUEST_CODE_READ_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * These three fields are shared by every navigation handler and hold whatever fragment and
     * transaction were created last; the delayed EPG swap also writes them when it runs.
     */
    Fragment fragment = null;
    FragmentManager manager = null;
    FragmentTransaction transaction = null;

    private MenuCategoryAdapter menuCategoryAdapter;
    private MainContact.Presenter mPresenter;
    ActivityMainBinding binding;
    /**
     * Cleared in onDestroy and read by isActive, so presenter callbacks that arrive after teardown
     * can detect that the page is gone.
     */
    private boolean mPageActive = true;
    /**
     * Default shared preferences; onDestroy uses them to drop two URL keys.
     */
    private SharedPreferences mSf;
    private BottomNavigationViewEx bottomNavigation;

    /**
     * The nav_* views are per-row selection markers whose visibility showNavigation switches,
     * while the *icon views below are the row icons it tints.
     */
    private ImageView nav_home, nav_myList, nav_cate, nav_coll, nav_history, nav_payments, nav_setting, nav_logout, nav_epg;
    private ImageView nav_buy_plans, nav_notification, nav_paid_videos;
    private ImageView homeicon, myListicon, cateicon, collicon, historyicon, epgicon;
    private ImageView paymentsicon, settingsicon, logouticon;

    private ImageView buyPlansIcon, paidVideosIcon, notificaitonIcon;
    private Toolbar toolbar;
    TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding must be inflated and set as content before initBinding
        // copies its views, and initPlayer must run before any fragment that plays media is
        // attached.
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBinding();

        sendUserInfo();
        sendPageInfo(LOG_TAG, "activity_main");
        AppController.getInstance().addActivity(this);

        // Lifts the thread policy for this process, so disk or network calls on the main thread no
        // longer trigger StrictMode penalties.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll().build());

        // Initialize the SDK before executing any other operations
        FacebookSdk.sdkInitialize(MainActivity.this);
        // This call is only valid after sdkInitialize above has run.
        AppEventsLogger.activateApp(AppController.getInstance());
        CallbackManager.Factory.create();
        mSf = PreferenceManager.getDefaultSharedPreferences(this);

        initPlayer();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The logo URL stored under SP_LOGO is loaded into spLogoView, which initBinding has
        // already bound.
        String spLogo = SharedPref.getKey(MainActivity.this, "SP_LOGO");
        Utils.showLogoWithGlide(spLogo, spLogoView);
        setSupportActionBar(toolbar);

        // The presenter has to exist before any click handler or top-tab callback calls
        // mPresenter; the handlers still null-check it.
        setPresenter(new MainPresenter(this, MainRemoteDataSource.newInstance(this)));
        mPageActive = true;

        //Configure GoogleSignIn
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports connection failures to onConnectionFailed; logout() needs this client to
        // revoke Google access.
        googleApiClient = new GoogleApiClient.Builder(MainActivity.this)
                .enableAutoManage(MainActivity.this, MainActivity.this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        //Onclick Listener for Navigation_View
        LinearLayout homeLayout = findViewById(R.id.home);
        // Each drawer row is a LinearLayout; onClick tells them apart by view id, so any row added
        // to the layout also needs a branch there.
        LinearLayout myListLayout = findViewById(R.id.my_ist);
        LinearLayout categoryLayout = findViewById(R.id.category);
        LinearLayout collectionsLayout = findViewById(R.id.collections);
        LinearLayout historyLayout = findViewById(R.id.history);
        LinearLayout epg = findViewById(R.id.epg);
        LinearLayout payments = findViewById(R.id.payments);
        LinearLayout setting = findViewById(R.id.settings);
        LinearLayout logout = findViewById(R.id.logout);
        LinearLayout buyPlans = findViewById(R.id.buy_plans);
        LinearLayout paidVideoList = findViewById(R.id.my_paid_videos);
        LinearLayout notification = findViewById(R.id.notifications);

        homeicon = findViewById(R.id.homeicon);
        myListicon = findViewById(R.id.mylisticon);
        cateicon = findViewById(R.id.cateicon);
        collicon = findViewById(R.id.collectionicon);
        historyicon = findViewById(R.id.historyicon);
        epgicon = findViewById(R.id.epgicon);
        paymentsicon = findViewById(R.id.paymentsicon);
        settingsicon = findViewById(R.id.settingsicon);
        logouticon = findViewById(R.id.logouticon);
        buyPlansIcon = findViewById(R.id.buy_plans_icon);
        paidVideosIcon = findViewById(R.id.my_paid_videos_icon);
        notificaitonIcon = findViewById(R.id.notification_icon);

        ImageButton addProfile = findViewById(R.id.addProfile);
        addProfile.setOnClickListener(this);

        homeLayout.setOnClickListener(this);
        myListLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        collectionsLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        epg.setOnClickListener(this);
        payments.setOnClickListener(this);
        setting.setOnClickListener(this);
        logout.setOnClickListener(this);
        buyPlans.setOnClickListener(this);
        paidVideoList.setOnClickListener(this);
        notification.setOnClickListener(this);

        nav_home = findViewById(R.id.nav_home);
        nav_myList = findViewById(R.id.nav_my_list);
        nav_cate = findViewById(R.id.nav_category);
        nav_coll = findViewById(R.id.nav_collection);
        nav_history = findViewById(R.id.nav_history);
        nav_epg = findViewById(R.id.nav_epg);
        nav_payments = findViewById(R.id.nav_payments);
        nav_setting = findViewById(R.id.nav_settings);
        nav_logout = findViewById(R.id.nav_logout);
        nav_buy_plans = findViewById(R.id.nav_buy_plans);
        nav_paid_videos = findViewById(R.id.nav_my_paid_videos);
        nav_notification = findViewById(R.id.nav_notifications);

        //Bottom Navigation
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The listener field is built at construction time, so it is already non-null here. If the
        // layout has no bottom_navigation view, this block is skipped and no start fragment is
        // loaded.
        if (bottomNavigation != null) {
            disableAllAnimation(bottomNavigation);
            bottomNavigation.setTypeface(Typeface.DEFAULT);
            bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            // Selecting the item calls the listener straight away, which loads
            // NaviHomeFragment("home") and calls showNavigation("home"); this is why the drawer
            // views above had to be looked up first.
            bottomNavigation.setSelectedItemId(R.id.navi_home);
        }

        // hide all drawer selection indicators
        nav_home.setVisibility(View.GONE);
        nav_myList.setVisibility(View.GONE);
        nav_cate.setVisibility(View.GONE);
        nav_coll.setVisibility(View.GONE);
        nav_history.setVisibility(View.GONE);
        nav_epg.setVisibility(View.GONE);
        nav_payments.setVisibility(View.GONE);
        nav_setting.setVisibility(View.GONE);
        nav_logout.setVisibility(View.GONE);
        nav_buy_plans.setVisibility(View.GONE);
        nav_paid_videos.setVisibility(View.GONE);
        nav_notification.setVisibility(View.GONE);

        NavigationView navigationView = findViewById(R.id.navigation_view);

        // The profile name and avatar live inside the NavigationView header, so they are looked up
        // through navigationView and not through the activity.
        nameView = navigationView.findViewById(R.id.profile_name);

        circularImageView = navigationView.findViewById(R.id.profile_image);
        circularImageView.setOnClickListener(this);

        // Fills the header from values cached in SharedPref. UIUpdateReceiver and onMessageEvent
        // repeat the same three steps when the profile changes.
        nameView.setText(SharedPref.getKey(MainActivity.this, "NAME"));
        String profileImage = SharedPref.getKey(getApplicationContext(), "PROFILE_IMAGE");
        Utils.showAvatarWithGlide(profileImage, circularImageView);

        drawer = findViewById(R.id.drawer);
        // The drawer is kept for the whole activity; closeDrawer, openDrawer and most onClick
        // branches act on its END gravity side.
        drawer.setStatusBarBackgroundColor(Color.WHITE);

        // Must run before a category row can be clicked, because onClick reads
        // menuCategoryAdapter.getItemCount().
        initMenuCategory();

        initViews();

        // The receiver is unregistered in onDestroy; it only refreshes the header, so it does not
        // rely on the fragment state.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                UIUpdateReceiver, new IntentFilter("UIUpdate_event"));
    }

    /**
     * Copies views out of the view binding into fields, so the rest of the class uses plain field
     * names. It must run before initViews and initMenuCategory, which dereference these fields.
     */
    private void initBinding() {
        menuRecyclerView = binding.cateList;
        rightLoading = binding.rightLoading;
        spLogoView = binding.spLogo;
        titleView = binding.titleView;
        meButton = binding.meButton;

        topTabsLayout = binding.topTabsLayout;
        tabLiveLayout = binding.tabLiveLayout;
        tabLiveLine = binding.tabLiveLine;
        tabSeriesLayout = binding.tabSeriesLayout;
        tabSeriesLine = binding.tabSeriesLine;
        tabFilmsLayout = binding.tabFilmsLayout;
        tabSeriesLayout = binding.tabSeriesLayout;
        tabSeriesLine = binding.tabSeriesLine;
        tabFilmsLine = binding.tabFilmsLine;
        searchBtn = binding.searchBtn;

        bottomLineLoading = binding.bottomLineLoading;
    }

    /**
     * The title text is set after each navigation so that it matches the fragment just shown.
     */
    private void setTitleView(String str) {
        titleView.setText(str);
    }

    /**
     * Teardown releases the player, the receiver, two stored URLs and pending requests.
     */
    @Override
    protected void onDestroy() {
        L.i(LOG_TAG + " >>before onDestroy");
        // The player is destroyed on a new thread, so onDestroy does not wait for it to finish.
        new Thread(() -> CommonFunc.destroyPlayer(MainActivity.this)).start();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(UIUpdateReceiver);
        // Removes the detecting_url and check_outbound_url keys so they do not carry over to the
        // next launch; apply() writes them asynchronously.
        SharedPreferences.Editor spEdit = mSf.edit();
        spEdit.remove("detecting_url");
        spEdit.remove("check_outbound_url");
        spEdit.apply();
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        // Cleared after super.onDestroy, and cancelRequest follows, so isActive is already false
        // for any callback that fires during cancellation.
        mPageActive = false;
        if (mPresenter != null) mPresenter.cancelRequest();
    }

    /**
     * The category list starts hidden and empty. Its height is not measured from content but set
     * explicitly in showMenuCategories, and nested scrolling is off so the drawer scrolls as a
     * whole.
     */
    private void initMenuCategory() {
        menuRecyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        menuRecyclerView.setLayoutManager(linearLayoutManager);
        menuRecyclerView.setHasFixedSize(true);
        menuRecyclerView.setNestedScrollingEnabled(false);
        menuCategoryAdapter = new MenuCategoryAdapter();
        menuCategoryAdapter.setOnClickListener(menuCategoryListener);
        menuRecyclerView.setAdapter(menuCategoryAdapter);
    }

    /**
     * Only the three-argument onItemClick acts; the two-argument variant does nothing here.
     */
    OnItemClickListener<CategoryItem> menuCategoryListener = new OnItemClickListener<CategoryItem>() {
        @Override
        public void onItemClick(CategoryItem entity, int position) {
        }

        @Override
        public void onItemClick(CategoryItem item, View view, int position) {
            // Hides the top tabs and closes the drawer, then shows NaviHomeFragment for the
            // clicked category id, highlights the category row and uses the category name as the
            // title.
            showTopTabLayout(false);
            closeDrawer();
            fragment = NaviHomeFragment.newInstance("content_of_menu_category", item.getId());
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
            showNavigation("category");
            setTitleView(item.getName());
        }
    };

    @Override
    public void onClick(View view) {
        // links are disabled while a payment is pending
        if (!getIntent().hasExtra("changeToPayment")) {
            // The profile and home entries first check connectivity and show a network alert
            // instead of navigating when offline.
            if (view.getId() == R.id.profile_image) {
                showTopTabLayout(false);
                if (ConnectionHelper.isConnectingToInternet(MainActivity.this)) {
                    drawer.closeDrawer(GravityCompat.END);
                    setTitleView(getResources().getString(R.string.nav_profile));
                    fragment = new ProfileFragment();
                    manager = getSupportFragmentManager();
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.content, fragment);
                    transaction.commit();
                } else {
                    UIUtils.showNetworkAlert(MainActivity.this, R.string.check_network);
                }
            } else if (view.getId() == R.id.home) {
                closeDrawer();
                if (ConnectionHelper.isConnectingToInternet(MainActivity.this)) {
                    // Home does not swap fragments itself: selecting the bottom item runs
                    // mOnNavigationItemSelectedListener, which loads the home fragment, restores
                    // the top tabs and highlights the home row.
                    bottomNavigation.setSelectedItemId(R.id.navi_home);
                } else {
                    UIUtils.showNetworkAlert(MainActivity.this, R.string.check_network);
                }
            } else if (view.getId() == R.id.buy_plans) {
                openBuyPlans();
            } else if (view.getId() == R.id.my_ist) {
                showTopTabLayout(false);
                showNavigation("myList");
                setTitleView(getResources().getString(R.string.nav_my_list));
                closeDrawer();
                fragment = new WishListFragment();
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.content, fragment);
                transaction.commit();
            } else if (view.getId() == R.id.my_paid_videos) {
                openPaidVideos();
            } else if (view.getId() == R.id.category) {
                // The first click with an empty adapter fetches the categories, and
                // showMenuCategories shows them when they arrive; later clicks only toggle the
                // list between VISIBLE and GONE. If a fetch fails the adapter stays empty, so the
                // next click fetches again.
                if (menuCategoryAdapter.getItemCount() == 0) {
                    if (mPresenter != null) {
                        showRightLoading(true);
                        // The session values id, token, subProfileId and deviceType are passed
                        // unchanged to the presenter; its answer arrives in showMenuCategories or
                        // failedToGetCategories.
                        mPresenter.getMenuCategories(id, token, subProfileId, deviceType);
                    }
                } else {
                    if (menuRecyclerView.getVisibility() != View.VISIBLE) {
                        menuRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        menuRecyclerView.setVisibility(View.GONE);
                    }
                }
            } else if (view.getId() == R.id.collections) {
                showTopTabLayout(false);
                showNavigation("collections");
                setTitleView(getResources().getString(R.string.nav_collections));
                drawer.closeDrawer(GravityCompat.END);
                fragment = CollectionFragment.newInstance("collections");
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.content, fragment);
                transaction.commit();
            } else if (view.getId() == R.id.history) {
                showTopTabLayout(false);
                showNavigation("history");
                setTitleView(getResources().getString(R.string.nav_history));
                drawer.closeDrawer(GravityCompat.END);
                fragment = new VideoHistoryFragment();
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.content, fragment);
                transaction.commit();
            } else if (view.getId() == R.id.epg) {
                showTopTabLayout(false);
                showNavigation("epg");
                setTitleView(getResources().getString(R.string.nav_epg));
                drawer.closeDrawer(GravityCompat.END);
                // The swap runs 380 ms later, after the drawer has started closing.
                // commitAllowingStateLoss is used because the activity may have saved its state by
                // then, and a plain commit would throw in that case.
                new Handler().postDelayed(() -> {
                    fragment = new EpgFragment();
                    manager = getSupportFragmentManager();
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.content, fragment);
                    transaction.commitAllowingStateLoss();
                }, 380);
            } else if (view.getId() == R.id.notifications) {
                openNotifications();
            } else if (view.getId() == R.id.settings) {
                showTopTabLayout(false);
                showNavigation("setting");
                setTitleView(getResources().getString(R.string.nav_settings));
                drawer.closeDrawer(GravityCompat.END);
                fragment = new SettingsFragment();
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.content, fragment);
                transaction.commit();
            } else if (view.getId() == R.id.logout) {
                // Logging out goes through the server first; the local session is cleared only in
                // logoutSuccess, and logoutFailed just shows a toast.
                showNavigation("logout");
                drawer.closeDrawer(GravityCompat.END);
                if (mPresenter != null) mPresenter.logout(id, token);
            } else if (view.getId() == R.id.addProfile) {
                // Profile management opens as a separate activity, with no fragment swap and no
                // row highlight.
                Intent intent = new Intent(this, ManageProfileActivity.class);
                startActivity(intent);
            }
        } else {
            // While the intent carries changeToPayment, every drawer row lands here. onBackPressed
            // closes the drawer if it is open, otherwise it runs the double-back exit logic, so a
            // repeated tap can close the app.
            UIUtils.showShortToast(this, "Please Complete the Payment");
            onBackPressed();
            drawer.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * Turns off the item animation and both shifting modes so that all items keep fixed positions
     * and labels.
     */
    private void disableAllAnimation(BottomNavigationViewEx view) {
        view.enableAnimation(false);
        view.enableShiftingMode(false);
        view.enableItemShiftingMode(false);
    }

    /**
     * Signs the user out locally by login_type with no server call. Facebook logs out through
     * LoginManager, Google revokes access, and manual only navigates. Any other value does nothing
     * while online. Each branch clears login_type and opens LoginNewActivity with CLEAR_TOP before
     * finishing.
     */
    public void logout() {
        if (ConnectionHelper.isConnectingToInternet(MainActivity.this)) {
            if (SharedPref.getKey(MainActivity.this, "login_type").equalsIgnoreCase("facebook")) {
                LoginManager.getInstance().logOut();
                Intent intent = new Intent(MainActivity.this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SharedPref.putKey(MainActivity.this, "login_type", "");
                startActivity(intent);
                finish();
            } else if (SharedPref.getKey(MainActivity.this, "login_type").equalsIgnoreCase("google")) {
                // The revoke is asynchronous and its callback only logs the status; the activity
                // switch below does not wait for it.
                Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(
                        new ResultCallback<Status>() {
                            @Override
                            public void onResult(@NonNull Status status) {
                                L.i(LOG_TAG + " " + status.toString());
                            }
                        });
                Intent intent = new Intent(MainActivity.this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SharedPref.putKey(MainActivity.this, "login_type", "");
                startActivity(intent);
                finish();
            } else if (SharedPref.getKey(MainActivity.this, "login_type").equalsIgnoreCase("manual")) {
                Intent intent = new Intent(MainActivity.this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SharedPref.putKey(MainActivity.this, "login_type", "");
                startActivity(intent);
                finish();
            }
        } else {
            UIUtils.showNetworkAlert(MainActivity.this, R.string.check_network);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Resets every icon to the default tint, then shows the marker and applies the logoBlue tint
     * for the named row, matched case-insensitively. The other markers become INVISIBLE, which
     * keeps their layout space, unlike the GONE set at startup.
     */
    private void showNavigation(String item) {

        setDefaultIconColors();

        if (item.equalsIgnoreCase("home")) {
            nav_home.setVisibility(View.VISIBLE);
            homeicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("myList")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.VISIBLE);
            myListicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("category")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.VISIBLE);
            cateicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("collections")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.VISIBLE);
            collicon.setColorFilter(
                    ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("history")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.VISIBLE);
            historyicon.setColorFilter(
                    ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("epg")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.VISIBLE);
            epgicon.setColorFilter(
                    ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("spam")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.VISIBLE);
            epgicon.setColorFilter(
                    ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("payments")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.VISIBLE);
            paymentsicon.setColorFilter(
                    ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_history.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("setting")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.VISIBLE);
            settingsicon.setColorFilter(
                    ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else if (item.equalsIgnoreCase("logout")) {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.VISIBLE);
            logouticon.setColorFilter(
                    ContextCompat.getColor(MainActivity.this, R.color.logoBlue),
                    PorterDuff.Mode.SRC_IN);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        } else {
            nav_home.setVisibility(View.INVISIBLE);
            nav_myList.setVisibility(View.INVISIBLE);
            nav_cate.setVisibility(View.INVISIBLE);
            nav_coll.setVisibility(View.INVISIBLE);
            nav_epg.setVisibility(View.INVISIBLE);
            nav_payments.setVisibility(View.INVISIBLE);
            nav_history.setVisibility(View.INVISIBLE);
            nav_setting.setVisibility(View.INVISIBLE);
            nav_logout.setVisibility(View.INVISIBLE);
            nav_buy_plans.setVisibility(View.INVISIBLE);
            nav_paid_videos.setVisibility(View.INVISIBLE);
            nav_notification.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same tab-text colour with SRC_IN to all twelve drawer icons; showNavigation
     * relies on this so that only one icon is blue afterwards.
     */
    private void setDefaultIconColors() {
        homeicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        myListicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        cateicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        collicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        historyicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        epgicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        paymentsicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        settingsicon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        logouticon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        buyPlansIcon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        paidVideosIcon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
        notificaitonIcon.setColorFilter(ContextCompat.getColor(MainActivity.this, R.color.cms_color_tab_text),
                PorterDuff.Mode.SRC_IN);
    }

    /**
     * Closing the drawer through this helper also cancels a pending first back press, so the exit
     * toast has to be shown again before the app closes.
     */
    private void closeDrawer() {
        drawer.closeDrawer(GravityCompat.END);
        doubleBackToExitPressedOnce = false;
    }

    private void openDrawer() {
        drawer.openDrawer(GravityCompat.END);
    }

    /**
     * With the drawer open, back only closes it. Otherwise the first press shows a toast and arms
     * the flag, and the second press exits the app through AppController and finishes.
     */
    @Override
    public void onBackPressed() {
        // A local lookup of the drawer view shadows the drawer field; both refer to the same
        // R.id.drawer view.
        DrawerLayout drawer = findViewById(R.id.drawer);
        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else {
            if (doubleBackToExitPressedOnce) {
                AppController.getInstance().exit();
                finish();
            } else {
                UIUtils.showShortToast(this, "Press the back button once again to close the application.");
                doubleBackToExitPressedOnce = true;
            }
        }
    }

    /**
     * Each branch swaps the fragment, highlights a drawer row and sets the title, then returns
     * true so the bar marks the item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
         = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Resets the bar background to fully opaque (alpha 255) on each selection.
            if (bottomNavigation != null) bottomNavigation.getBackground().setAlpha(255);
            if (item.getItemId() == R.id.navi_home) {
            showTopTabLayout(true);
            // Home shows the top tabs but with no underline selected (index -1); picking Live,
            // Series or Films later underlines one of them.
            initTopTabs(-1);
            fragment = NaviHomeFragment.newInstance("home");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
            showNavigation("home");
            setTitleView(getResources().getString(R.string.bottom_navi_home));
            return true;

        } else

        if (item.getItemId() == R.id.navi_catch_up) {
            showTopTabLayout(false);
            fragment = NaviHomeFragment.newInstance("catch_up");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
            // The catch up label has no branch in showNavigation, so it clears all highlights; the
            // same holds for radio, public and market below.
            showNavigation("catch up");
            setTitleView(getResources().getString(R.string.bottom_navi_catch_up));
            return true;
        } else

        if (item.getItemId() == R.id.navi_radio) {
            showTopTabLayout(false);
            fragment = RadioStationsFragment.newInstance("radio");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
            showNavigation("radio");
            setTitleView(getResources().getString(R.string.bottom_navi_radio));
            return true;
        } else if (item.getItemId() == R.id.navi_public) {
            showTopTabLayout(false);
            fragment = NaviHomeFragment.newInstance("public");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
            showNavigation("public");
            setTitleView(getResources().getString(R.string.bottom_navi_public));
            return true;
        } else if (item.getItemId() == R.id.navi_market) {
            showTopTabLayout(false);
            // Only the market branch also closes the drawer.
            drawer.closeDrawer(GravityCompat.END);
            fragment = MarketFragment.newInstance("markets");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
            showNavigation("market");
            setTitleView(getResources().getString(R.string.bottom_navi_market));
            return true;
        } else {
            // An unknown item id is logged and false is returned, so the bar does not select it.
            L.e(LOG_TAG, "error item id " + item.getItemId());
        }
        return false;
    }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with the unregistration in onStop; EventBus does not allow the
        // same subscriber to be registered twice, so the pair must stay matched.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the header name and avatar from SharedPref when the UIUpdate_event local broadcast
     * arrives.
     */
    private BroadcastReceiver UIUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            nameView.setText(SharedPref.getKey(MainActivity.this, "NAME"));
            String profileImage = SharedPref.getKey(getApplicationContext(), "PROFILE_IMAGE");
            Utils.showAvatarWithGlide(profileImage, circularImageView);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only action 1 refreshes the header; any other action is ignored. It is delivered on the
        // main thread because of ThreadMode.MAIN.
        if (event.getAction() == 1) {
            nameView.setText(SharedPref.getKey(MainActivity.this, "NAME"));
            String profileImage = SharedPref.getKey(getApplicationContext(), "PROFILE_IMAGE");
            Utils.showAvatarWithGlide(profileImage, circularImageView);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (!isFinishing()) {

        }
    }

    /**
     * Prepares the shared player state held by CommonFunc: it copies cap.xml, attaches
     * preferences, stores two server settings, loads the behaviour config, optionally sets up the
     * ad flow, and then creates the UI player.
     */
    private void initPlayer() {
        /*
         * Initialize CommonFunc data
         */
        CommonFunc.copyfile(this, "cap.xml", "cap.xml");
        // Preferences are attached before the two saveStringPreferenceValue calls below, which
        // store into them.
        CommonFunc.setApplicationSharedPreference(PreferenceManager.getDefaultSharedPreferences(this));
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_IP", "203.0.113.10");
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_Port", "8042");

        /*
         * Load xml file
         */
        AppBehaviorManager appBehaviorManager = new AppBehaviorManagerImpl(MainActivity.this);
        // The manager is registered with CommonFunc before loadCfgFile, and the option lookup
        // comes after loading, so it reads the loaded values.
        CommonFunc.setAppBehaviorManager(appBehaviorManager);
        appBehaviorManager.loadCfgFile();
        OptionItem optionItem = appBehaviorManager.getOptionItemByID(
                AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AD_FLOW.getValue());
        // The ad flow manager is created only when the option exists and its select value is
        // exactly 1; a missing option or any other value leaves it unset.
        if (null != optionItem && 1 == optionItem.getSelect()) {
            voLog.d(LOG_TAG, "[CAdFlow] MainActivity adsMgr init because ad Manager is enabled");
            CommonFunc.setCAdFlowManager(new CAdFlowManager(this, appBehaviorManager));
        }

        //setup the player
        UIPlayer uiPlayer = new UIPlayer(this);
        // The behaviour config is attached before createPlayer so that the player is built with
        // it.
        uiPlayer.setBehavior(appBehaviorManager);
        CommonFunc.setUIPlayer(uiPlayer);
        uiPlayer.createPlayer();
    }

    @Override
    public void setPresenter(MainContact.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Wires the toolbar me button, the three top tabs and the search button to mClickListener.
     */
    @Override
    public void initViews() {
        meButton.setOnClickListener(mClickListener);
        tabLiveLayout.setOnClickListener(mClickListener);
        tabSeriesLayout.setOnClickListener(mClickListener);
        tabFilmsLayout.setOnClickListener(mClickListener);
        searchBtn.setOnClickListener(mClickListener);
    }

    /**
     * Top-tab clicks underline the chosen tab and swap the fragment, but they call neither
     * showNavigation nor setTitleView, so the drawer highlight and title stay as they were.
     */
    View.OnClickListener mClickListener = (v) -> {
        if (v.getId() == R.id.me_button) {
            openDrawer();
        } else if (v.getId() == R.id.tab_live_layout) {
            initTopTabs(0);
            fragment = LiveTVFragment.newInstance("home_live");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
        } else if (v.getId() == R.id.tab_series_layout) {
            initTopTabs(1);
            fragment = NaviHomeFragment.newInstance("home_series");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
        } else if (v.getId() == R.id.tab_films_layout) {
            initTopTabs(2);
            fragment = NaviHomeFragment.newInstance("home_films");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
        } else if (v.getId() == R.id.search_btn) {
            // CLEAR_TOP reuses an existing SearchNewActivity in the task and removes the
            // activities above it.
            Intent searchIntent = new Intent(MainActivity.this, SearchNewActivity.class);
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(searchIntent);
        }
    };

    /**
     * True only while the activity is neither destroyed nor finishing and onDestroy has not yet
     * cleared mPageActive.
     */
    @Override
    public boolean isActive() {
        return !isDestroyed() && !isFinishing() && mPageActive;
    }

    /**
     * Visibility changes only when the state actually differs, so repeated calls with the same
     * flag do nothing.
     */
    @Override
    public void showLoading(boolean show) {
        if (show) {
            if (bottomLineLoading.getVisibility() != View.VISIBLE) {
                bottomLineLoading.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomLineLoading.getVisibility() == View.VISIBLE) {
                bottomLineLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as showLoading, for the spinner shown while categories load.
     */
    public void showRightLoading(boolean show) {
        if (show) {
            if (rightLoading.getVisibility() != View.VISIBLE) {
                rightLoading.setVisibility(View.VISIBLE);
            }
        } else {
            if (rightLoading.getVisibility() == View.VISIBLE) {
                rightLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always stops the spinner first. On success it sizes the list to fit every row, fills the
     * adapter and shows it. On failure it finishes the activity only when Utils.isReLogin says so
     * for the error code.
     */
    @Override
    public void showMenuCategories(CommonResponse<CategoryItem> response) {
        L.i(LOG_TAG + " >>showMenuCategories");
        showRightLoading(false);
        if (response.isSuccess()) {
            int itemHeight = (int) getResources().getDimensionPixelSize(R.dimen.dp_50);
            ViewGroup.LayoutParams layoutParams = menuRecyclerView.getLayoutParams();
            // Height is the dp_50 pixel size times the category count; for example 150 px per row
            // and 6 categories give 900 px, and an empty list gives height 0.
            layoutParams.height = itemHeight * response.getCategories().size();
            menuRecyclerView.setLayoutParams(layoutParams);
            menuCategoryAdapter.setMenuCategories(response.getCategories());
            menuRecyclerView.setVisibility(View.VISIBLE);
        } else {
            if (Utils.isReLogin(MainActivity.this, response.getErrorCode())) {
                Utils.toastMsg(MainActivity.this, response.getErrorMessages());
                finish();
            }
        }
    }

    @Override
    public void failedToGetCategories() {
        L.e(LOG_TAG + " !!failedToGetCategories");
        showRightLoading(false);
        // A failed fetch leaves the adapter empty, so the next click on the category row retries.
        Utils.toastMsg(MainActivity.this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * A successful logout clears the session. On failure the error message is shown, and error
     * codes 103 and 104 still clear the session.
     */
    @Override
    public void logoutSuccess(BaseData response) {
        L.i(LOG_TAG + " >>logoutSuccess");
        if (response.isSuccess()) {
            doAfterLogout();
        } else {
            Utils.toastMsg(MainActivity.this, response.getErrorMessages());
            if (response.getErrorCode() == 103 || response.getErrorCode() == 104) {
                doAfterLogout();
            }
        }
    }

    @Override
    public void logoutFailed() {
        L.e(LOG_TAG + " !!logoutFailed");
        Utils.toastMsg(MainActivity.this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Unlike logout(), this only needs Facebook to log out locally; it then clears login_type and
     * opens LoginNewActivity with CLEAR_TOP before finishing.
     */
    public void doAfterLogout() {
        if (SharedPref.getKey(MainActivity.this, "login_type").equalsIgnoreCase("facebook")) {
            LoginManager.getInstance().logOut();
        }
        Intent intent = new Intent(MainActivity.this, LoginNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SharedPref.putKey(MainActivity.this, "login_type", "");
        startActivity(intent);
        finish();
    }

    /**
     * If either storage permission is missing, shows a dialog that cannot be cancelled. OK asks
     * for both permissions under request code 1, and Cancel finishes the activity.
     */
    public void requestExternalStoragePermission() {
        int writePermissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writePermissionCheck != PackageManager.PERMISSION_GRANTED
                || readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            new MaterialDialog.Builder(this)
                    .title("Ask for permission")
                    .content("Need permission to write log")
                    .cancelable(false)
                    .positiveText("OK")
                    .onPositive((dialog, which) -> ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_READ_WRITE_EXTERNAL_STORAGE))
                    .negativeText("Cancel")
                    .onNegative((dialog, which) -> finish())
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_READ_WRITE_EXTERNAL_STORAGE) {
            // An empty result array means the request was cancelled before the user answered.
            if (grantResults.length == 0) {
                Toast.makeText(MainActivity.this,
                        "Permission request is cancelled", Toast.LENGTH_SHORT).show();
            } else {
                // Stops at the first denied permission and shows one toast, so a double denial
                // gives a single message.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(MainActivity.this,
                                "Access to external storage is denied.\n" +
                                        "Some functionalities may not work", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, which locks this screen to portrait even after another
        // activity has changed the orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The top tabs show only on the home tab; every other navigation hides them.
     */
    private void showTopTabLayout(boolean isShow) {
        if (isShow) {
            topTabsLayout.setVisibility(View.VISIBLE);
        } else {
            topTabsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Indexes 0, 1 and 2 underline Live, Series and Films, and -1 clears all three; any other
     * value leaves the underlines unchanged.
     */
    private void initTopTabs(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                tabLiveLine.setVisibility(View.VISIBLE);
                tabSeriesLine.setVisibility(View.INVISIBLE);
                tabFilmsLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tabLiveLine.setVisibility(View.INVISIBLE);
                tabSeriesLine.setVisibility(View.VISIBLE);
                tabFilmsLine.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tabLiveLine.setVisibility(View.INVISIBLE);
                tabSeriesLine.setVisibility(View.INVISIBLE);
                tabFilmsLine.setVisibility(View.VISIBLE);
                break;
            case -1:
                tabLiveLine.setVisibility(View.INVISIBLE);
                tabSeriesLine.setVisibility(View.INVISIBLE);
                tabFilmsLine.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void openBuyPlans() {
        Intent intent = new Intent(this, ViewPlansActivity.class);
        // The plan page type 3 is passed as an extra so that ViewPlansActivity can tell which
        // entry point opened it.
        intent.putExtra("plan_page_type", 3);
        startActivity(intent);
    }

    private void openPaidVideos() {
        Intent intent = new Intent(this, PaidVideoListActivity.class);
        // CLEAR_TOP reuses an existing PaidVideoListActivity in the task instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openNotifications() {
        // Opens the notification list the same way, with CLEAR_TOP.
        Intent intent = new Intent(this, NotificationListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
