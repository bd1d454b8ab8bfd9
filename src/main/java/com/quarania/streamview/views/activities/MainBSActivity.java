/*
 * Runs the app's main screen, with one container (R.id.content) whose fragment is swapped by the
 * bottom navigation bar, the three top tabs, the right-hand drawer rows, category menu items and
 * "profile" messages on the fragment_control bus, while the toolbar title and the drawer's
 * selection marker change to match. A MainPresenter does the network work for menu categories and
 * logout and answers through the MainContact.View methods here. A mini radio player is driven
 * through a bound RadioService: commands go out as strings on the notification_control LiveDataBus
 * channel, and status strings that come back on activity_control update the player panel. The
 * current station lives in the mCurrentRadio* fields and is mirrored into SharedPref, so
 * restoreRadioState can rebuild the panel later. Sign-out goes through the presenter, then clears
 * the stored login type and returns to LoginNewActivity.
 */
package com.quarania.streamview.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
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
import androidx.lifecycle.Observer;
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
import com.quarania.streamview.data.bean.RadioStationItem;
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
import com.quarania.streamview.views.fragments.RadioStationsBSFragment;
import com.quarania.streamview.views.fragments.SettingsFragment;
import com.quarania.streamview.views.fragments.VideoHistoryFragment;
import com.quarania.streamview.views.fragments.WishListFragment;
import com.quarania.streamview.views.services.LiveDataBus;
import com.quarania.streamview.views.services.RadioService;
import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppPlayerCommonFeatures.voLog;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityMainBsBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves three roles: failure listener for the Google API client, click handler for the drawer
 * rows and profile views, and the view side of the MainContact presenter contract.
 */
public class MainBSActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, MainContact.View {
    private static final String LOG_TAG = "MainBSActivity";
    private GoogleApiClient googleApiClient;
    /**
     * The first back press with the drawer closed sets this flag, and the next one exits the app.
     * It stays true until closeDrawer() clears it; no timer resets it.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * fragment, manager and transaction are shared scratch fields. Every navigation path
     * overwrites all three before it commits, so they only ever hold the values of the most recent
     * switch.
     */
    Fragment fragment = null;
    FragmentManager manager = null;
    FragmentTransaction transaction = null;
    private SharedPreferences mSf;
    private BottomNavigationViewEx bottomNavigation;
    /**
     * Built lazily on the first showIBODialog call and reused after that, so the dialog is never
     * stacked twice.
     */
    private MaterialDialog mIBODialog;

    /**
     * Three LiveDataBus channels: activity_control carries radio status into this activity,
     * fragment_control carries page requests, and notification_control (assigned at the end of
     * onCreate) carries PLAY, STOP and CLOSE_SERVICE commands out.
     */
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    private LiveDataBus.BusMutableLiveData<String> fragmentLiveData;
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;

    /**
     * Set in onServiceConnected. On disconnect only radioBinder is cleared, so radioService keeps
     * its last value and the null checks on it still pass afterwards.
     */
    private RadioService.RadioBinder radioBinder;
    private RadioService radioService;
    /**
     * Stays true until the service first connects. The CHECK_FIRST_OPEN status uses it to choose
     * between starting and binding the service or just posting CONNECTED again.
     */
    private boolean isFirstOpen = true;
    /**
     * Only the exiting back press in onBackPressed sets this. onDestroy then closes the radio
     * panel and tells the service to stop and close, while a destroy for any other reason leaves
     * those commands unsent.
     */
    private boolean closeApp = false;
    private MainContact.Presenter mPresenter;

    RecyclerView menuRecyclerView;
    ProgressBar rightLoading;
    ImageView spLogoView;
    TextView titleView;
    ImageView meButton;
    FrameLayout topTabsLayout;
    LinearLayout tabLiveLayout;
    View tabLiveLine;
    LinearLayout tabSeriesLayout;
    View tabSeriesLine;
    LinearLayout tabFilmsLayout;
    View tabFilmsLine;
    ImageView searchBtn;
    ProgressBarIndeterminate bottomLineLoading;
    LinearLayout radioPlayerLayout;
    ImageView radioCoverView;
    ImageView radioPlayBtn;
    ImageView radioCloseBtn;
    TextView radioPositionView;
    TextView radioTitleView;

    /**
     * Refreshes the drawer's name and avatar from the NAME and PROFILE_IMAGE keys whenever a local
     * broadcast with the UIUpdateEventFilter action arrives. It is registered at the end of
     * onCreate, after nameView and circularImageView are assigned, and unregistered in onDestroy.
     */
    private BroadcastReceiver UIUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            nameView.setText(SharedPref.getKey(MainBSActivity.this, "NAME"));
            Utils.showAvatarWithGlide(SharedPref.getKey(getApplicationContext(), "PROFILE_IMAGE"), circularImageView);
        }
    };

    TextView nameView;
    CircularImageView circularImageView;
    /**
     * Tags the battery-optimisation settings screens opened by intentToBattery. onActivityResult
     * matches this value and then starts the radio.
     */
    private final int REQUEST_CODE = 10012;
    /**
     * Tags the storage permission request, so onRequestPermissionsResult ignores results for any
     * other request.
     */
    private static final int REQUEST_CODE_READ_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * "" and -1 are the unset values. restoreRadioState and initRadioInfo depend on them staying
     * so.
     */
    private RadioStationItem mCurrentRadioStationItem = null;
    private String mCurrentRadioUrl = "";
    private String mCurrentRadioTitle = "";
    private int mCurrentRadioCoverId = -1;
    private String mCurrentRadioCoverUrl = "";
    /**
     * initRadioInfo does not reset this one. It changes only through updateRadioInfo or
     * restoreRadioState, and getCurrentRadioPosition exposes it.
     */
    private int mCurrentRadioPosition = -1;

    /**
     * Public, so other components can build the local broadcast that UIUpdateReceiver listens for.
     */
    public static final String UIUpdateEventFilter = "UIUpdate_event";
    private DrawerLayout drawer;
    private ImageView homeicon, paymentsicon, settingsicon, logouticon, buyPlansIcon, paidVideosIcon, notificaitonIcon, myListicon, cateicon, collicon, historyicon, epgicon;
    private ImageView nav_home, nav_myList, nav_epg, nav_cate, nav_coll, nav_payments, nav_history, nav_setting, nav_logout, nav_buy_plans, nav_paid_videos, nav_notification;
    private Toolbar toolbar;
    private MenuCategoryAdapter menuCategoryAdapter;
    /**
     * Set true in onCreate and false in onDestroy. isActive reports it only while the activity is
     * neither destroyed nor finishing.
     */
    private boolean mPageActive = true;

    ActivityMainBsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");

        // initBinding must run right after inflation. initPlayerView, the logo load,
        // initMenuCategory and initViews all use the view fields it fills, and calling them first
        // would throw NullPointerException.
        binding = ActivityMainBsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBinding();

        // A launch that carries a NOTIFY_BUNDLE extra opens the notification list on top at once,
        // and this screen keeps building underneath it.
        Bundle b = getIntent().getBundleExtra("NOTIFY_BUNDLE");
        if (null != b) {
            Intent intent = new Intent(this, NotificationListActivity.class);
            startActivity(intent);
        }
        sendUserInfo();

        sendPageInfo(LOG_TAG, "activity_main");

        AppController.getInstance().addActivity(this);
        // permitAll lifts every StrictMode thread check on the main thread, so disk or network
        // calls made there no longer trigger policy penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(AppController.getInstance());
        CallbackManager.Factory.create();
        // The default preference store; onDestroy removes two keys from it.
        mSf = PreferenceManager.getDefaultSharedPreferences(this);

        // Creates the shared player objects held by CommonFunc before any view work, then wires
        // the radio panel's play/pause and close buttons.
        initPlayer();
        initPlayerView();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        Utils.showLogoWithGlide(SharedPref.getKey(this, "SP_LOGO"), spLogoView);

        setSupportActionBar(toolbar);

        // The presenter gets this view and a remote data source. Later calls still null-check
        // mPresenter before they use it.
        setPresenter(new MainPresenter(this, MainRemoteDataSource.newInstance(this)));
        mPageActive = true;

        // The Google sign-in options ask for email, id and profile. The client is auto-managed by
        // this activity with this as its failure listener, and logout() uses it only to revoke
        // access.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Every drawer row found below sends its clicks to onClick(View), which tells them apart
        // by view id.
        LinearLayout homeLayout = findViewById(R.id.home);
        LinearLayout myListLayout = findViewById(R.id.my_ist);
        LinearLayout categoryLayout = findViewById(R.id.category);
        LinearLayout collectionsLayout = findViewById(R.id.collections);
        LinearLayout historyLayout = findViewById(R.id.history);
        LinearLayout epgLayout = findViewById(R.id.epg);
        LinearLayout paymentsLayout = findViewById(R.id.payments);
        LinearLayout settingsLayout = findViewById(R.id.settings);
        LinearLayout logoutLayout = findViewById(R.id.logout);
        LinearLayout buyPlansLayout = findViewById(R.id.buy_plans);
        LinearLayout myPaidVideosLayout = findViewById(R.id.my_paid_videos);
        LinearLayout notificationsLayout = findViewById(R.id.notifications);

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
        epgLayout.setOnClickListener(this);
        paymentsLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        buyPlansLayout.setOnClickListener(this);
        myPaidVideosLayout.setOnClickListener(this);
        notificationsLayout.setOnClickListener(this);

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

        //Bottom Navigation Menu
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The listener must be attached before navi_home is selected. The selection then goes
        // through mOnNavigationItemSelectedListener, which loads the home fragment, shows the top
        // tabs and sets the title.
        if (null != bottomNavigation) {
            disableAllAnimation(bottomNavigation);
            bottomNavigation.setTypeface(Typeface.DEFAULT);
            bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            bottomNavigation.setSelectedItemId(R.id.navi_home);
        }

        // These lines run after the home selection above, so the marker that
        // showNavigation("home") just made visible is hidden again with GONE. The home icon keeps
        // its blue tint.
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
        // The name and avatar come from the same NAME and PROFILE_IMAGE keys that UIUpdateReceiver
        // and onMessageEvent read when they refresh them.
        nameView = navigationView.findViewById(R.id.profile_name);
        circularImageView = navigationView.findViewById(R.id.profile_image);
        circularImageView.setOnClickListener(this);
        nameView.setText(SharedPref.getKey(this, "NAME"));
        Utils.showAvatarWithGlide(SharedPref.getKey(getApplicationContext(), "PROFILE_IMAGE"), circularImageView);

        drawer = findViewById(R.id.drawer);
        drawer.setStatusBarBackgroundColor(Color.WHITE);
        // The category list starts hidden and is filled only on the first tap of the category row.
        initMenuCategory();
        initViews();
        LocalBroadcastManager.getInstance(this).registerReceiver(UIUpdateReceiver, new IntentFilter(UIUpdateEventFilter));

        // The observers are attached before notificationLiveData is assigned. Every method that
        // posts to notificationLiveData runs only after onCreate returns.
        notificationObserver();
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
    }

    /**
     * Copies the view references out of the binding into fields. The radio panel views come from
     * the included radio player layout.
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
        tabFilmsLine = binding.tabFilmsLine;
        searchBtn = binding.searchBtn;
        bottomLineLoading = binding.bottomLineLoading;

        radioPlayerLayout = binding.includingRadioPlayerBs.radioPlayerLayout;
        radioCoverView = binding.includingRadioPlayerBs.radioCover;
        radioPlayBtn = binding.includingRadioPlayerBs.radioPlayPauseBtn;
        radioCloseBtn = binding.includingRadioPlayerBs.radioCloseBtn;
        radioPositionView = binding.includingRadioPlayerBs.radioPosition;
        radioTitleView = binding.includingRadioPlayerBs.radioTitle;
    }

    /**
     * Casts the binder to RadioService.RadioBinder, which works only if the service returns that
     * type, and keeps the service. It then clears isFirstOpen and posts CONNECTED on
     * activity_control. The switch in notificationObserver has no CONNECTED case.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            radioBinder = (RadioService.RadioBinder) iBinder;
            radioService = radioBinder.getService();
            L.i(LOG_TAG + " MainBSActivity connected RadioService");
            isFirstOpen = false;
            activityLiveData.postValue("CONNECTED");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // radioService is left set, so updateRadioProgressUI and startNewRadio keep calling
            // the old service object.
            radioBinder = null;
            L.i(LOG_TAG + " MainBSActivity disconnected RadioService");
        }
    };

    /**
     * On API 26 and up the service is started as a foreground service, and the platform then
     * expects it to call startForeground promptly. Binding with BIND_AUTO_CREATE afterwards is
     * what leads to onServiceConnected.
     */
    private void startRadioService() {
        L.i(LOG_TAG + " >>startRadioService");
        Intent intent = new Intent(MainBSActivity.this, RadioService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            L.i(LOG_TAG + " Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT + " >= 26");
            L.i(LOG_TAG + " startForegroundService");
            startForegroundService(intent);
        } else {
            L.i(LOG_TAG + " startService");
            startService(intent);
        }
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    private void setTitleView(String title) {
        titleView.setText(title);
    }

    @Override
    protected void onDestroy() {
        L.i(LOG_TAG + " >>before onDestroy");
        // The player is destroyed on a new thread, so onDestroy does not wait for it.
        new Thread(() -> CommonFunc.destroyPlayer(MainBSActivity.this)).start();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(UIUpdateReceiver);
        // Drops two entries from the default preferences each time the activity is destroyed, so
        // they do not carry over into the next instance.
        SharedPreferences.Editor editor = mSf.edit();
        editor.remove("detecting_url");
        editor.remove("check_outbound_url");
        editor.apply();

        // Only on a deliberate exit: the panel is reset, then STOP and CLOSE_SERVICE are posted to
        // the service in that order.
        if (closeApp) {
            closeRadioUI();
            notificationLiveData.postValue("STOP");
            L.i(LOG_TAG + " notificationLiveData.postValue:STOP");

            notificationLiveData.postValue("CLOSE_SERVICE");
            L.i(LOG_TAG + " notificationLiveData.postValue:CLOSE_SERVICE");
        }
        // radioService is non-null only after onServiceConnected has run, so unbinding happens
        // only when a bind has completed.
        if (radioService != null) unbindService(connection);
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        // isActive reports false from here on, and any request the presenter still has pending is
        // cancelled.
        mPageActive = false;
        if (mPresenter != null) mPresenter.cancelRequest();
    }

    /**
     * The list is hidden, lays out vertically and does not scroll on its own. showMenuCategories
     * later gives it a fixed height that holds every row, which is why setHasFixedSize and
     * disabled nested scrolling fit together.
     */
    private void initMenuCategory() {
        menuRecyclerView.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        menuRecyclerView.setLayoutManager(manager);
        menuRecyclerView.setHasFixedSize(true);
        menuRecyclerView.setNestedScrollingEnabled(false);

        menuCategoryAdapter = new MenuCategoryAdapter();
        menuCategoryAdapter.setOnClickListener(menuCategoryListener);
        menuRecyclerView.setAdapter(menuCategoryAdapter);
    }

    OnItemClickListener<CategoryItem> menuCategoryListener = new OnItemClickListener<CategoryItem>() {
        @Override
        public void onItemClick(CategoryItem t, int position) {

        }

        // Opens NaviHomeFragment with the tapped category's id, hides the top tabs and closes the
        // drawer. It marks the category row and uses the category name as the title. The
        // two-argument overload above does nothing.
        @Override
        public void onItemClick(CategoryItem obj, View view, int position) {
            showTopTabLayout(false);
            closeDrawer();

            fragment = NaviHomeFragment.newInstance("content_of_menu_category", obj.getId());
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();
            showNavigation("category");
            setTitleView(obj.getName());
        }

    };

    @Override
    public void onClick(View view) {
        // While the launch intent carries changeToPayment, every click is blocked. The user gets a
        // toast, a back press and a drawer close instead of navigation.
        if (getIntent().hasExtra("changeToPayment")) {
            UIUtils.showShortToast(MainBSActivity.this, "Please Complete the Payment");
            onBackPressed();
            drawer.closeDrawer(GravityCompat.END);
        } else {
            if (view.getId() == R.id.addProfile) {
                Intent intent = new Intent(MainBSActivity.this, ManageProfileActivity.class);
                startActivity(intent);

            } else if (view.getId() == R.id.profile_image) {
                showTopTabLayout(false);
                // The profile page opens only when there is a connection; otherwise a network
                // alert shows and the drawer stays open.
                if (ConnectionHelper.isConnectingToInternet(this)) {
                    drawer.closeDrawer(GravityCompat.END);
                    setTitleView(getResources().getString(R.string.nav_profile));
                    fragment = new ProfileFragment();
                    manager = getSupportFragmentManager();
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.content, fragment);
                    transaction.commit();
                } else {
                    UIUtils.showNetworkAlert(this, R.string.check_network);
                }
            } else if (view.getId() == R.id.home) {
                closeDrawer();

                if (ConnectionHelper.isConnectingToInternet(this)) {
                    // The home row reselects the bottom bar item instead of replacing the fragment
                    // itself, so both home paths share one listener.
                    bottomNavigation.setSelectedItemId(R.id.navi_home);
                } else {
                    UIUtils.showNetworkAlert(this, R.string.check_network);
                }

            } else if (view.getId() == R.id.buy_plans) {
                openBuyPlans();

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
                // The drawer marker moves to logout first. The presenter's answer then arrives in
                // logoutSuccess or logoutFailed. Without a presenter nothing else happens.
                showNavigation("logout");

                drawer.closeDrawer(GravityCompat.END);
                if (null != mPresenter)
                    mPresenter.logout(id, token);

            } else if (view.getId() == R.id.epg) {
                showTopTabLayout(false);
                showNavigation("epg");
                setTitleView(getResources().getString(R.string.nav_epg));
                drawer.closeDrawer(GravityCompat.END);

                // The EPG fragment is swapped in 380 ms after the drawer close call.
                // commitAllowingStateLoss is used because the delayed callback can run after state
                // is saved, where commit() would throw IllegalStateException.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    fragment = new EpgFragment();
                    manager = getSupportFragmentManager();
                    transaction = manager.beginTransaction();
                    transaction.replace(R.id.content, fragment);
                    transaction.commitAllowingStateLoss();
                }, 380);

            } else if (view.getId() == R.id.notifications) {
                openNotifications();

            } else if (view.getId() == R.id.category) {
                // While the adapter reports no items, a tap fetches the categories and shows the
                // right-hand spinner, and showMenuCategories reveals the list. Once items exist,
                // taps only toggle the list between VISIBLE and GONE.
                if (menuCategoryAdapter.getItemCount() == 0) {
                    if (null != mPresenter) {
                        showRightLoading(true);
                        mPresenter.getMenuCategories(id, token, subProfileId, deviceType);
                    }

                } else {
                    if (menuRecyclerView.getVisibility() != View.VISIBLE) {
                        menuRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        menuRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Handles the toolbar button and top tabs. Each tab underlines itself through initTopTabs (0
     * live, 1 series, 2 films) and loads its fragment, and search opens SearchNewActivity with
     * CLEAR_TOP.
     */
    View.OnClickListener mClickListener = view -> {
        if (view.getId() == R.id.me_button) {
            openDrawer();

        } else if (view.getId() == R.id.tab_live_layout) {
            initTopTabs(0);
            fragment = LiveTVFragment.newInstance("home_live");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();

        } else if (view.getId() == R.id.tab_series_layout) {
            initTopTabs(1);
            fragment = NaviHomeFragment.newInstance("home_series");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();

        } else if (view.getId() == R.id.tab_films_layout) {
            initTopTabs(2);
            fragment = NaviHomeFragment.newInstance("home_films");
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.content, fragment);
            transaction.commit();

        } else if (view.getId() == R.id.search_btn) {
            Intent intent = new Intent(this, SearchNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    };

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Resets the bar's background alpha to fully opaque on every selection.
            if (null != bottomNavigation) bottomNavigation.getBackground().setAlpha(255);

            // Each branch sets the top tabs, replaces the content, marks the drawer and sets the
            // title, then returns true so the bar shows the item as selected. Home shows the tabs
            // with no underline (-1). Any unknown id returns false and the selection stays
            // unchanged.
            if (item.getItemId() == R.id.navi_home) {
                showTopTabLayout(true);
                initTopTabs(-1);

                fragment = NaviHomeFragment.newInstance("home");
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.content, fragment);
                transaction.commit();
                showNavigation("home");
                setTitleView(MainBSActivity.this.getResources().getString(R.string.bottom_navi_home));
                return true;

            } else if (item.getItemId() == R.id.navi_catch_up) {
                showTopTabLayout(false);

                fragment = NaviHomeFragment.newInstance("catch_up");
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.content, fragment);
                transaction.commit();
                showNavigation("catch up");
                setTitleView(MainBSActivity.this.getResources().getString(R.string.bottom_navi_catch_up));
                return true;

            } else if (item.getItemId() == R.id.navi_radio) {
                showTopTabLayout(false);

                fragment = RadioStationsBSFragment.newInstance("radio");
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.content, fragment);
                transaction.commit();
                showNavigation("radio");
                setTitleView(MainBSActivity.this.getResources().getString(R.string.bottom_navi_radio));
                return true;

            } else if (item.getItemId() == R.id.navi_public) {
                showTopTabLayout(false);

                fragment = NaviHomeFragment.newInstance("public");
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.content, fragment);
                transaction.commit();
                showNavigation("public");
                setTitleView(MainBSActivity.this.getResources().getString(R.string.bottom_navi_public));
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
                setTitleView(MainBSActivity.this.getResources().getString(R.string.bottom_navi_market));
                return true;
            }

            return false;
        }
    };

    /**
     * Turns off item animation and both shifting modes, so every label stays visible at a fixed
     * width.
     */
    private void disableAllAnimation(BottomNavigationViewEx navigation) {
        //Disable all kinds of Animations
        navigation.enableAnimation(false);
        navigation.enableShiftingMode(false);
        navigation.enableItemShiftingMode(false);
    }

    /**
     * Signs out according to the stored login_type: Facebook logs out of LoginManager, Google
     * revokes access, and manual only navigates. Each of these clears login_type and returns to
     * LoginNewActivity. Any other value, including an empty one, does nothing, and with no
     * connection only a network alert appears.
     */
    public void logout() {
        if (ConnectionHelper.isConnectingToInternet(this)) {

            if (SharedPref.getKey(this, "login_type").equalsIgnoreCase("facebook")) {
                LoginManager.getInstance().logOut();
                Intent intent = new Intent(this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SharedPref.putKey(MainBSActivity.this, "login_type", "");
                startActivity(intent);
                finish();
            } else if (SharedPref.getKey(this, "login_type").equalsIgnoreCase("google")) {
                // The revoke call is asynchronous and its status is only logged. The activity
                // finishes without waiting for it.
                Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        L.i(LOG_TAG + " " + status.toString());
                    }
                });
                Intent intent = new Intent(this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SharedPref.putKey(MainBSActivity.this, "login_type", "");
                startActivity(intent);
                finish();
            } else if (SharedPref.getKey(this, "login_type").equalsIgnoreCase("manual")) {
                Intent intent = new Intent(this, LoginNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SharedPref.putKey(MainBSActivity.this, "login_type", "");
                startActivity(intent);
                finish();
            }

        } else {
            UIUtils.showNetworkAlert(this, R.string.check_network);
        }
    }


    /**
     * Resets every drawer icon to the default colour, then tints and marks the one matching item,
     * ignoring case. Non-selected markers are INVISIBLE, so they keep their layout space. Keys
     * with no branch, such as "catch up", "radio", "public" or "market", hide all markers.
     */
    private void showNavigation(String item) {
        setDefaultIconColors();

        if (item.equalsIgnoreCase("home")) {
            nav_home.setVisibility(View.VISIBLE);
            homeicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            myListicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            cateicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            collicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            historyicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            epgicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            epgicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            paymentsicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            settingsicon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
            logouticon.setColorFilter(ContextCompat.getColor(this, R.color.logoBlue), android.graphics.PorterDuff.Mode.SRC_IN);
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
     * Must run before showNavigation tints its chosen icon, or the icon picked last time would
     * stay blue. SRC_IN replaces each icon's colour and keeps its alpha shape. No branch of
     * showNavigation tints buyPlansIcon, paidVideosIcon or notificaitonIcon.
     */
    private void setDefaultIconColors() {
        homeicon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        myListicon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        cateicon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        collicon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        historyicon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        epgicon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        paymentsicon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        settingsicon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        logouticon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        buyPlansIcon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        paidVideosIcon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
        notificaitonIcon.setColorFilter(ContextCompat.getColor(this, R.color.cms_color_tab_text), PorterDuff.Mode.SRC_IN);
    }


    /**
     * Also clears the double-back flag, so a back press after drawer navigation starts the
     * two-press count again.
     */
    private void closeDrawer() {
        drawer.closeDrawer(GravityCompat.END);
        doubleBackToExitPressedOnce = false;
    }

    private void openDrawer() {
        drawer.openDrawer(GravityCompat.END);
    }

    /**
     * Three cases in order: an open drawer just closes, an armed flag exits the app, and otherwise
     * a toast arms the flag. For example, with the drawer shut, press one shows the toast and
     * press two calls exit, sets closeApp and finishes. Closing the drawer through this path does
     * not clear the flag.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer);

        if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else if (doubleBackToExitPressedOnce) {
            // closeApp is set before finish(), so onDestroy sees it and stops the radio service.
            AppController.getInstance().exit();
            closeApp = true;
            this.finish();

        } else {
            UIUtils.showShortToast(this, "Press the back button once again to close the application.");
            this.doubleBackToExitPressedOnce = true;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }


    /**
     * Registration is paired with onStop, so events arrive only while the activity is started, and
     * EventBus never sees a second registration of the same object.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it may touch views directly. Only action 1 refreshes the
     * drawer name and avatar; every other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getAction() == 1) {
            nameView.setText(SharedPref.getKey(this, "NAME"));
            Utils.showAvatarWithGlide(SharedPref.getKey(getApplicationContext(), "PROFILE_IMAGE"), circularImageView);
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Sets up the player objects shared through CommonFunc. The preference store is handed to
     * CommonFunc before the two values are saved, and loadCfgFile runs before the ad-flow option
     * is read. An ad manager is created only when that option exists and its getSelect() is 1. The
     * UIPlayer is registered and created last, and onDestroy tears it down through
     * CommonFunc.destroyPlayer.
     */
    private void initPlayer() {
        CommonFunc.copyfile(this, "cap.xml", "cap.xml");

        CommonFunc.setApplicationSharedPreference(PreferenceManager.getDefaultSharedPreferences(this));
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_IP", "203.0.113.10");
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_Port", "8042");

        AppBehaviorManager abmgr = new AppBehaviorManagerImpl(this);
        CommonFunc.setAppBehaviorManager(abmgr);

        // load config file
        abmgr.loadCfgFile();

        // init CAdFlowManager with AppBehaviorManager
        OptionItem oi = abmgr.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AD_FLOW.getValue());
        if (oi != null && oi.getSelect() == 1) {
            voLog.d(LOG_TAG, "[CAdFlow] MainActivity adsMgr init because ad Manager is enabled");
            CAdFlowManager adsMgr = new CAdFlowManager(this, abmgr);
            CommonFunc.setCAdFlowManager(adsMgr);
        }


        UIPlayer player = new UIPlayer(this);
        player.setBehavior(abmgr);
        CommonFunc.setUIPlayer(player);

        player.createPlayer();
    }

    @Override
    public void setPresenter(MainContact.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * The toolbar button, the three top tabs and search all share mClickListener.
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
     * Lets callers of the view contract check whether this screen can still take callbacks. It
     * returns false as soon as the activity is finishing or destroyed, even while mPageActive is
     * still true.
     */
    @Override
    public boolean isActive() {
        if (isDestroyed() || isFinishing()) {
            return false;
        } else {
            return mPageActive;
        }
    }

    /**
     * Changes the bottom line indicator only when it is not already in the requested state. Unlike
     * showLoadingIndicator, this runs on the caller's thread.
     */
    @Override
    public void showLoading(final boolean show) {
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
     * The spinner beside the category row, shown while the category request is in flight.
     */
    public void showRightLoading(final boolean show) {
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
     * On success the list is sized to one dp_50 row per category. For example, if dp_50 resolves
     * to 150 px and six categories arrive, the height becomes 900 px, and zero categories gives a
     * height of 0. On failure the screen shows the message and finishes only when Utils.isReLogin
     * accepts the error code; otherwise nothing is shown.
     */
    @Override
    public void showMenuCategories(CommonResponse<CategoryItem> rs) {
        L.i(LOG_TAG + " >>showMenuCategories");
        showRightLoading(false);
        if (rs.isSuccess()) {
            int itemH = getResources().getDimensionPixelSize(R.dimen.dp_50);
            ViewGroup.LayoutParams lp = menuRecyclerView.getLayoutParams();
            lp.height = itemH * rs.getCategories().size();
            menuRecyclerView.setLayoutParams(lp);
            menuCategoryAdapter.setMenuCategories(rs.getCategories());
            menuRecyclerView.setVisibility(View.VISIBLE);

        } else {
            if (Utils.isReLogin(this, rs.getErrorCode())) {
                Utils.toastMsg(this, rs.getErrorMessages());
                finish();
            }
        }
    }

    /**
     * Hides the spinner and shows the network toast. The adapter stays empty, so the next tap on
     * the category row tries again.
     */
    @Override
    public void failedToGetCategories() {
        L.e(LOG_TAG + " !!failedToGetCategories");
        showRightLoading(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * A success proceeds to doAfterLogout. A failure shows its message, and error codes 103 or 104
     * still proceed to doAfterLogout.
     */
    @Override
    public void logoutSuccess(BaseData rs) {
        L.i(LOG_TAG + " >>logoutSuccess");
        if (rs.isSuccess()) {
            doAfterLogout();
        } else {
            Utils.toastMsg(this, rs.getErrorMessages());
            if (rs.getErrorCode() == 103 || rs.getErrorCode() == 104)
                doAfterLogout();
        }
    }

    /**
     * The session stays as it was; only the network toast appears.
     */
    @Override
    public void logoutFailed() {
        L.e(LOG_TAG + " !!logoutFailed");
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Logs out of Facebook only for that login type, clears login_type and opens LoginNewActivity
     * with CLEAR_TOP before finishing. Unlike logout(), it does not revoke Google access.
     */
    public void doAfterLogout() {
        if (SharedPref.getKey(this, "login_type").equalsIgnoreCase("facebook")) {
            LoginManager.getInstance().logOut();
        }
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SharedPref.putKey(MainBSActivity.this, "login_type", "");
        startActivity(intent);
        finish();
    }

    /**
     * Shows the dialog only when either storage permission is missing. It cannot be dismissed: OK
     * requests both permissions, and Cancel finishes the activity.
     */
    public void requestExternalStoragePermission() {
        int result1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result1 != PackageManager.PERMISSION_GRANTED || result2 != PackageManager.PERMISSION_GRANTED) {
            new MaterialDialog.Builder(this)
                    .title("Ask for permission")
                    .content("Need permission to write log")
                    .cancelable(false)
                    .positiveText("OK")
                    .onPositive((dialog, which) -> ActivityCompat.requestPermissions(MainBSActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_READ_WRITE_EXTERNAL_STORAGE))
                    .negativeText("Cancel")
                    .onNegative((dialog, which) -> finish())
                    .show();
        }
    }

    /**
     * Only the storage request code is handled. An empty results array is treated as a cancelled
     * request, and the first denied entry shows one toast and stops the loop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_READ_WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length != 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Access to external storage is denied.\nSome functionalities may not work", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                Toast.makeText(this, "Permission request is cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locks portrait orientation again on every resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i(LOG_TAG + " >>onActivityResult, requestCode:" + requestCode + ", resultCode:" + resultCode);
        // The user's choice does not change the outcome: whatever comes back, playRadio runs.
        // isIgnoring stays false below API 23 and is only logged.
        if (requestCode == REQUEST_CODE) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            boolean isIgnoring = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                isIgnoring = pm.isIgnoringBatteryOptimizations(getPackageName());
            L.i(LOG_TAG + " onActivityResult, ignore battery optimizations: " + isIgnoring);
            playRadio();
        }
    }


    private void showTopTabLayout(boolean show) {
        if (show) topTabsLayout.setVisibility(View.VISIBLE);
        else topTabsLayout.setVisibility(View.GONE);
    }

    /**
     * -1 hides all three underlines. Any value other than 0, 1, 2 or -1 leaves them as they were.
     */
    private void initTopTabs(int tabId) {
        switch (tabId) {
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
        }
    }

    private void openBuyPlans() {
        Intent intent = new Intent(this, ViewPlansActivity.class);
        intent.putExtra("plan_page_type", 3);
        startActivity(intent);
    }

    private void openPaidVideos() {
        Intent intent = new Intent(this, PaidVideoListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openNotifications() {
        Intent intent = new Intent(this, NotificationListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // play the radio
    private void playRadio() {
        L.i(LOG_TAG + " >>playRadio");
        // Needs mCurrentRadioStationItem to be set, normally by updateRadioInfo, or this read
        // throws NullPointerException. Status 0 starts the station fresh; any other status just
        // toggles playback through pauseAndPlay.
        if (mCurrentRadioStationItem.getRadioStatus() == 0) {
            radioPlayerLayout.setVisibility(View.VISIBLE);
            showLoadingIndicator(true);
            mCurrentRadioTitle = mCurrentRadioStationItem.getRadioStation();
            mCurrentRadioCoverId = mCurrentRadioStationItem.getThumbnailId();
            mCurrentRadioCoverUrl = mCurrentRadioStationItem.getThumbnail();
            // An empty thumbnail URL falls back to the station's logo URL.
            if (TextUtils.isEmpty(mCurrentRadioCoverUrl))
                mCurrentRadioCoverUrl = mCurrentRadioStationItem.getLogo();
            radioTitleView.setText(mCurrentRadioTitle);
            radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));

            // A cover id of 0 or below means there is no local drawable, so the poster is loaded
            // from the URL; a positive id is set as a resource directly.
            if (mCurrentRadioCoverId <= 0) {
                L.i(LOG_TAG + " show radio poster, " + mCurrentRadioCoverUrl);
                runOnUiThread(() -> Utils.showRadioPoster(mCurrentRadioCoverUrl, radioCoverView));
            } else {
                radioCoverView.setImageResource(mCurrentRadioStationItem.getThumbnailId());
            }

            mCurrentRadioUrl = mCurrentRadioStationItem.getLiveUrl();
            L.i(LOG_TAG + " radio url: " + mCurrentRadioUrl);
            // startNewRadio does nothing until the service is bound, though the panel above is
            // already shown.
            startNewRadio();

            sendContentInfo(mCurrentRadioTitle);

        } else {
            pauseAndPlay();
        }
    }

    private void initPlayerView() {
        radioPlayBtn.setOnClickListener(mControllerListener);
        radioCloseBtn.setOnClickListener(mControllerListener);
    }

    /**
     * These reset values ("" and -1) must match the checks in restoreRadioState, or stored station
     * info will never be reloaded.
     */
    private void initRadioInfo() {
        mCurrentRadioStationItem = null;
        mCurrentRadioTitle = "";
        mCurrentRadioUrl = "";
        mCurrentRadioCoverId = -1;
        mCurrentRadioCoverUrl = "";
    }

    View.OnClickListener mControllerListener = view -> {
        // The PLAY command is posted first, then the icon is flipped from the current tag: PLAYING
        // becomes PAUSED and the reverse. A null tag still sends the command but leaves the icon
        // untouched.
        if (view.getId() == R.id.radio_play_pause_btn) {
            pauseAndPlay();

            String radioPlayTag = (String) radioPlayBtn.getTag();
            if (null == radioPlayTag) return;
            if (radioPlayTag.equals("PLAYING")) {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
                radioPlayBtn.setTag("PAUSED");
            } else {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                radioPlayBtn.setTag("PLAYING");
            }

        } else if (view.getId() == R.id.radio_close_btn) {
            closeRadioUI();
            // Resets the fields to their unset values, which lets a later restoreRadioState refill
            // them from storage. mCurrentRadioPosition is not reset.
            notificationLiveData.postValue("STOP");
            initRadioInfo();
        }
    };

    private void pauseAndPlay() {
        L.i(LOG_TAG + " == pauseAndPlay ==");
        // Pause and resume both post the same "PLAY" value.
        notificationLiveData.postValue("PLAY");
    }

    private void updatePausePlayUI() {
        L.i(LOG_TAG + " == updatePausePlayUI ==");
        // Reads the actual media player state. When the service is not bound or has no player, the
        // button is left as it is.
        if (null != radioService && null != radioService.mediaPlayer) {
            if (radioService.mediaPlayer.isPlaying()) {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                radioPlayBtn.setTag("PLAYING");
            } else {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
                radioPlayBtn.setTag("PAUSED");
            }
        }
    }

    /**
     * Resets the button to play with the PAUSED tag and hides the panel and loader. It sends
     * nothing to the service itself.
     */
    private void closeRadioUI() {
        L.i(LOG_TAG + " == closeRadioUI ==");
        radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
        radioPlayBtn.setTag("PAUSED");
        radioPlayerLayout.setVisibility(View.GONE);
        showLoadingIndicator(false);
    }

    // Update Radio progress
    private void updateRadioProgressUI() {
        L.i(LOG_TAG + " == updateRadioProgressUI ==");
        // A hidden panel means the screen is showing progress it did not start, such as after
        // recreation, so the panel is shown and the station fields are refilled from storage.
        if (radioPlayerLayout.getVisibility() != View.VISIBLE) {
            radioPlayerLayout.setVisibility(View.VISIBLE);
            restoreRadioState();
        }

        // A bound service without a media player is asked to play the current station again, using
        // the fields just restored.
        if (null != radioService && null == radioService.mediaPlayer) {
            radioService.play(mCurrentRadioTitle, mCurrentRadioUrl, mCurrentRadioCoverId, mCurrentRadioCoverUrl);
        } else {
            try {
                if (null != radioService) {
                    // With the service bound, the position is shown as HH:MM:SS.
                    int position = radioService.mediaPlayer.getCurrentPosition();
                    radioPositionView.setText(millisecondsConvertToHMS(position));
                } else {
                    // Without a service, an empty title means there is nothing to show. Otherwise
                    // the panel is rebuilt from the fields, and a null tag counts as playing.
                    if (mCurrentRadioTitle.equals("")) {
                        return;
                    }

                    //update UI
                    radioTitleView.setText(mCurrentRadioTitle);

                    String radioPlayTag = (String) radioPlayBtn.getTag();
                    if (null != radioPlayTag && !radioPlayTag.equals("PLAYING")) {
                        radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
                        radioPlayBtn.setTag("PAUSED");
                    } else {
                        radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                        radioPlayBtn.setTag("PLAYING");
                    }

                    //update radio poster
                    if (mCurrentRadioCoverId <= 0) {
                        L.i(LOG_TAG + " show radio poster, " + mCurrentRadioCoverUrl);
                        runOnUiThread(() -> Utils.showRadioPoster(mCurrentRadioCoverUrl, radioCoverView));
                    } else {
                        radioCoverView.setImageResource(mCurrentRadioStationItem.getThumbnailId());
                    }

                    radioPositionView.setText("");

                    // Setting status 1 makes the next playRadio call toggle playback instead of
                    // restarting the station.
                    if (null != mCurrentRadioStationItem) {
                        mCurrentRadioStationItem.setRadioStatus(1);
                    }
                }
            } catch (Exception e) {
                // Any exception in these steps shows --:--:-- in place of the position and logs
                // the message.
                radioPositionView.setText("--:--:--");
                L.e(LOG_TAG + " error," + e.getMessage());
            }
        }
    }

    private void startNewRadio() {
        L.i(LOG_TAG + " == startNewRadio ==");
        if (null != radioService)
            radioService.play(mCurrentRadioTitle, mCurrentRadioUrl, mCurrentRadioCoverId, mCurrentRadioCoverUrl);
    }

    public void showLoadingIndicator(boolean show) {
        // Posted to the UI thread, so callers on any thread may use it. Hiding sets GONE without
        // checking the current state.
        runOnUiThread(() -> {
            if (show) {
                if (bottomLineLoading.getVisibility() != View.VISIBLE) {
                    bottomLineLoading.setVisibility(View.VISIBLE);
                }
            } else {
                bottomLineLoading.setVisibility(View.GONE);
            }
        });
    }

    // Observers
    private void notificationObserver() {
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        // Maps radio status strings to panel updates: PROGRESS refreshes the panel, PAUSE and PLAY
        // resync the button, STOP closes the panel and PREPARED hides the loader. Unknown values
        // fall through the switch with no effect.
        activityLiveData.observe(MainBSActivity.this, true, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                //Update Radio UI By Radio Periodic Broadcast
                L.i(LOG_TAG + " notificationObserver: RADIO_STATUS - " + status);
                switch (status) {
                    case "PROGRESS":
                        updateRadioProgressUI();
                        break;

                    case "PAUSE":
                    case "PLAY":
                        updatePausePlayUI();
                        break;

                    case "STOP":
                        closeRadioUI();
                        break;

                    case "PREPARED":
                        showLoading(false);
                        break;

                    // The first request starts and binds the service, and onServiceConnected then
                    // posts CONNECTED. Later requests post CONNECTED straight away.
                    case "CHECK_FIRST_OPEN":
                        if (isFirstOpen) {
                            startRadioService();
                        } else {
                            activityLiveData.postValue("CONNECTED");
                        }
                        break;
                }
            }
        });

        fragmentLiveData = LiveDataBus.getInstance().with("fragment_control", String.class);
        fragmentLiveData.observe(MainBSActivity.this, true, new Observer<String>() {
            @Override
            public void onChanged(String control) {
                L.i(LOG_TAG + " notificationObserver: FRAGMENT_CONTROL - " + control);
                switch (control) {
                    // Opens the profile page without the connectivity check that the drawer avatar
                    // path performs.
                    case "profile":
                        setTitleView(getResources().getString(R.string.nav_profile));
                        fragment = new ProfileFragment();
                        manager = getSupportFragmentManager();
                        transaction = manager.beginTransaction();
                        transaction.replace(R.id.content, fragment);
                        transaction.commit();
                        break;
                }
            }
        });
    }

    /**
     * Whole seconds only, each part zero-padded to at least two digits. For example 3,725,000 ms
     * gives 3725 s, which is 1 h, 2 min and 5 s, so "01:02:05". Hours are not capped, so
     * 360,000,000 ms gives "100:00:00".
     */
    private String millisecondsConvertToHMS(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;

        String hh = hours < 10 ? "0" + hours : "" + hours;
        String mm = minutes < 10 ? "0" + minutes : "" + minutes;
        String ss = seconds < 10 ? "0" + seconds : "" + seconds;
        return hh + ":" + mm + ":" + ss;
    }

    // ignore battery optimize
    public void ignoreBatteryOptimization(Activity activity) {
        L.i(LOG_TAG + " >>ignoreBatteryOptimization");
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // On API 23 and up, an app not yet exempt is sent to the settings screen, and playback
        // waits for onActivityResult. The flag stored here makes later startPlayRadio calls skip
        // this check. An exempt app, or an older API level, plays at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            L.i(LOG_TAG + " hasIgnored, " + hasIgnored);
            if (!hasIgnored) {
                intentToBattery();
                SharedPref.putKey(activity, "SETTINGS_AUTO_START", "read");
                settingsAutoStart = "read";
            } else {
                playRadio();
            }
        } else {
            playRadio();
        }
    }

    /**
     * Tries the direct exemption request first and falls back to the platform's battery settings
     * list if that launch throws. If both throw, the radio plays at once so playback is never
     * blocked. A result for a new-task launch is delivered as cancelled right away, so the
     * fallback plays through onActivityResult without waiting.
     */
    private void intentToBattery() {
        L.i(LOG_TAG + " >>intentToBattery");
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName componentName = ComponentName.unflattenFromString("com.android.settings/.Settings$HighPowerApplicationsActivity");
                intent.setComponent(componentName);
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception ex) {
                L.e(LOG_TAG + " error, " + ex.getMessage());
                playRadio();
            }
        }
    }

    /**
     * Caches the chosen station in memory and persists it, so the player can be rebuilt by
     * restoreRadioState after the activity is recreated.
     */
    public void updateRadioInfo(RadioStationItem obj, String title, String url, int coverId, String coverUrl, int position) {
        mCurrentRadioStationItem = obj;
        mCurrentRadioTitle = title;
        mCurrentRadioUrl = url;
        mCurrentRadioCoverId = coverId;
        mCurrentRadioCoverUrl = coverUrl;
        L.i(LOG_TAG + " " + mCurrentRadioTitle + ", " + mCurrentRadioUrl + ", " + mCurrentRadioCoverId + ", " + mCurrentRadioCoverUrl);
        mCurrentRadioPosition = position;
        // Numbers are stored as strings. For example, coverId 27 becomes "27", and
        // restoreRadioState parses it back.
        saveRadioState(mCurrentRadioTitle, mCurrentRadioUrl, String.valueOf(mCurrentRadioCoverId), mCurrentRadioCoverUrl, String.valueOf(mCurrentRadioPosition));
    }

    public int getCurrentRadioPosition() {
        // Returns -1 until a station has been chosen or restored from storage.
        return mCurrentRadioPosition;
    }

    public void startPlayRadio() {
        // When the battery prompt has already been shown once, play directly; otherwise run the
        // battery check first.
        if (settingsAutoStart.equals("read")) {
            playRadio();
        } else {
            ignoreBatteryOptimization(this);
        }
    }


    /**
     * Prefers the real player state. Without a player it falls back to the button tag, and it
     * returns false when neither can tell.
     */
    public boolean checkPlayerStatus() {
        if (null != radioService && null != radioService.mediaPlayer) {
            return radioService.mediaPlayer.isPlaying();
        } else {
            String radioPlayTag = (String) radioPlayBtn.getTag();
            if (null != radioPlayTag)
                return radioPlayTag.equals("PLAYING");
        }
        return false;
    }

    private void showIBODialog() {
        L.i(LOG_TAG + " >>show IgnoringBatteryOptimizations dialog");
        // Built once and reused. It is shown only when not already showing, and OK dismisses it
        // before opening the battery settings.
        if (mIBODialog == null) {
            mIBODialog = new MaterialDialog.Builder(this)
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.dialog_ignore_battery_optimize_title)
                    .content(R.string.dialog_ignore_battery_optimize_content)
                    .cancelable(true)
                    .positiveText(R.string.dialog_ok)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        intentToBattery();
                    })
                    .build();
        }
        if (!mIBODialog.isShowing()) {
            mIBODialog.show();
        }
    }

    /**
     * Every value, numeric or not, goes into storage as a string under its own RADIO_* key.
     */
    private void saveRadioState(String title, String url, String coverId, String coverUrl, String position) {
        SharedPref.putKey(this, "RADIO_TITLE", title);
        SharedPref.putKey(this, "RADIO_URL", url);
        SharedPref.putKey(this, "RADIO_COVER_ID", coverId);
        SharedPref.putKey(this, "RADIO_COVER_URL", coverUrl);
        SharedPref.putKey(this, "RADIO_POSITION", position);
    }

    /**
     * Only fields still at their reset values ("" or -1) are filled, so in-memory station info
     * always wins over stored info. Numbers are stored as strings by saveRadioState and parsed back
     * here.
     */
    private void restoreRadioState() {
        if (mCurrentRadioTitle.equals(""))
            mCurrentRadioTitle = SharedPref.getKey(this, "RADIO_TITLE");
        if (mCurrentRadioUrl.equals(""))
            mCurrentRadioUrl = SharedPref.getKey(this, "RADIO_URL");
        // An empty stored cover id leaves -1 in place, so the cover falls back to the URL path; a
        // stored "27" becomes 27.
        if (mCurrentRadioCoverId == -1) {
            String coverId = SharedPref.getKey(this, "RADIO_COVER_ID");
            if (!coverId.equals("")) mCurrentRadioCoverId = Integer.parseInt(coverId);
        }
        if (mCurrentRadioCoverUrl.equals(""))
            mCurrentRadioCoverUrl = SharedPref.getKey(this, "RADIO_COVER_URL");
        // The position is filled the same way: it is parsed only while still at -1 and only from a
        // non-empty stored string.
        if (mCurrentRadioPosition == -1) {
            String position = SharedPref.getKey(this, "RADIO_POSITION");
            if (!position.equals("")) mCurrentRadioPosition = Integer.parseInt(position);
        }
    }
}
