/*
 * Shows hardcoded live TV channels and radio stations in two tabs that share one RecyclerView, and
 * runs a small radio player bar along the bottom. Tapping a channel stops any radio, sets up the
 * player library without DRM and opens VOSamPlayerActivity with the stream details as extras.
 * Tapping a station posts CHECK_FIRST_OPEN on the "activity_control" bus; the first time, this
 * starts and binds RadioService, whose connection posts CONNECTED, which leads through
 * prepareRadio and an optional battery-optimisation prompt to playRadio. Commands go out on the
 * "notification_control" bus, and events that come back on "activity_control" (PROGRESS, PLAY,
 * PAUSE, STOP, PREPARED) drive the player bar. The current station's details are also saved in
 * shared preferences so restoreRadioState can fill in fields that are unset.
 */
package com.quarania.streamview.views.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.AppController;
import com.quarania.streamview.adapters.LiveTVAdapter;
import com.quarania.streamview.adapters.RadioStationAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.bean.LiveTVChannelItem;
import com.quarania.streamview.data.bean.RadioStationItem;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.services.LiveDataBus;
import com.quarania.streamview.views.services.RadioService;
import com.quarania.streamview.views.views.SimpleDividerItemDecoration;
import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;
import com.telvinex.AppPlayerCommonFeatures.CDownloader;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.Definition;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.AppUI.DRMFactory;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.AppUI.VOSamPlayerActivity;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityOlympicBsBinding;
import fj.com.walesi.cmsapp.databinding.IncludingRadioPlayerBsBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OlympicBSActivity extends BaseActivity {

    private final String LOG_TAG = "OlympicBSActivity";
    /**
     * Tags the battery-optimisation settings request so onActivityResult can tell its result apart
     * and then start the radio.
     */
    private final int REQUEST_CODE = 10012;

    /**
     * Set in onServiceConnected; several methods check it for null to choose between calling the
     * service directly and falling back on values held in this activity.
     */
    private RadioService radioService;
    private RadioService.RadioBinder radioBinder;

    /**
     * Armed by the first back press; the next back press exits the app.
     */
    private boolean doubleBackToExitPressedOnce = false;

    private LiveTVAdapter mLiveTVAdapter;
    private RadioStationAdapter mRadioStationAdapter;
    /**
     * Built by initCoverParams and handed to both adapters so live and radio covers have the same
     * 16:9 size.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;
    private List<LiveTVChannelItem> liveTVChannelItems = new ArrayList<>();
    private List<RadioStationItem> radioStationItems = new ArrayList<>();
    /**
     * The station tapped most recently; playRadio reads its status to decide between starting a
     * new stream and toggling the current one. initRadioInfo sets it back to null.
     */
    private RadioStationItem mCurrentRadioStationItem = null;
    /**
     * An empty string or -1 in these fields means "unset". restoreRadioState relies on this to
     * decide what to restore.
     */
    private String mCurrentRadioUrl = "", mCurrentRadioTitle = "", mCurrentRadioCoverUrl = "";
    /**
     * Cover resource id and adapter row of the current station; -1 means unset, and a cover id of
     * 0 or less makes updateRadioProgressUI load the cover from mCurrentRadioCoverUrl instead.
     */
    private int mCurrentRadioCoverId = -1;
    private int mCurrentRadioPosition = -1;

    /**
     * activityLiveData carries events into this activity and is observed in notificationObserver;
     * notificationLiveData is where this activity posts commands such as PLAY, STOP and
     * CLOSE_SERVICE.
     */
    private LiveDataBus.BusMutableLiveData<String> activityLiveData, notificationLiveData;

    /**
     * Stays true until the service first connects; the CHECK_FIRST_OPEN handler uses it to choose
     * between starting the service and reposting CONNECTED.
     */
    private boolean isFirstOpen = true;
    /**
     * Makes updateRadioUI mark the restored station as playing only once.
     */
    private boolean isFirstUpdateUI = true;
    ActivityOlympicBsBinding binding;
    Toolbar toolbar;
    LinearLayout tabLiveLayout;
    View tabLiveLine;
    LinearLayout tabRadioLayout;
    View tabRadioLine;
    RecyclerView recyclerView;
    LinearLayout radioPlayerLayout;
    ImageView radioCoverView, radioPlayBtn, radioCloseBtn;
    TextView radioTitleView, radioPositionView;
    ProgressBarIndeterminate bottomLoading;

    /**
     * Set only by the second back press; onDestroy then stops playback and posts CLOSE_SERVICE.
     * Any other destroy only unbinds.
     */
    private boolean closeApp = false;

    /**
     * The connection result arrives asynchronously after bindService. Posting CONNECTED here,
     * rather than calling prepareRadio directly, sends the first start through the same observer
     * path that later taps take.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            radioBinder = (RadioService.RadioBinder) service;
            radioService = radioBinder.getService();
            L.i(LOG_TAG + " OlympicBSActivity connected RadioService");
            // Cleared before CONNECTED is posted, so later station taps repost CONNECTED instead
            // of starting the service again.
            isFirstOpen = false;
            activityLiveData.postValue("CONNECTED");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            radioBinder = null;
            L.i(LOG_TAG + " OlympicBSActivity disconnected RadioService");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before anything else, because initViews and initPlayerView use the
        // fields that initBinding fills in.
        binding = ActivityOlympicBsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBinding();

        sendPageInfo(LOG_TAG, "activity_olympic");

        AppController.getInstance().addActivity(this);

        // Data - show a list of Live TV channels
        initData();
        // Data - show a list of Radio Stations
        initRadioData();
        // Use recyclerview to display videos
        initViews();

        // initPlayer builds the shared player objects once here; openLivePlayer builds them again
        // before every live playback.
        initPlayer();
        initPlayerView();

        // Listen to Notification
        notificationObserver();
        // Assigned last, but the click handlers that post to it can only run after onCreate
        // returns, so it is set before any of them use it.
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
    }

    private void initBinding() {
        toolbar = binding.toolbar;
        tabLiveLayout = binding.tabLiveLayout;
        tabLiveLine = binding.tabLiveLine;
        tabRadioLayout = binding.tabRadioLayout;
        tabRadioLine = binding.tabRadioLine;
        bottomLoading = binding.bottomLineLoading;
        recyclerView = binding.recyclerView;

        IncludingRadioPlayerBsBinding includingRadioPlayerBs = binding.includingRadioPlayerBs;
        radioPlayerLayout = includingRadioPlayerBs.radioPlayerLayout;
        radioCoverView = includingRadioPlayerBs.radioCover;
        radioPlayBtn = includingRadioPlayerBs.radioPlayPauseBtn;
        radioCloseBtn = includingRadioPlayerBs.radioCloseBtn;
        radioTitleView = includingRadioPlayerBs.radioTitle;
        radioPositionView = includingRadioPlayerBs.radioPosition;
    }

    /**
     * On API 26 and above a started service has to be a foreground service. Starting it before
     * binding keeps it running when onDestroy later unbinds.
     */
    private void startRadioService() {
        L.i(LOG_TAG + " >>startRadioService");
        Intent service = new Intent(this, RadioService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            L.i(LOG_TAG + " Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT + " >= 26");
            L.i(LOG_TAG + " startForegroundService");
            startForegroundService(service);
        } else {
            L.i(LOG_TAG + " startService");
            startService(service);
        }
        // BIND_AUTO_CREATE creates the service if the start has not done so yet; radioService is
        // filled in later by the connection callback.
        bindService(service, connection, BIND_AUTO_CREATE);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tabLiveLayout.setOnClickListener(view -> showLiveContent());

        tabRadioLayout.setOnClickListener(view -> showRadioContent());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        initCoverParams();

        mLiveTVAdapter = new LiveTVAdapter();
        mLiveTVAdapter.setCoverParams(mCoverParentParams, mCoverParams);
        mLiveTVAdapter.setOnClickListener(mLiveTVClickListener);

        mRadioStationAdapter = new RadioStationAdapter();
        mRadioStationAdapter.setCoverParams(mCoverParentParams, mCoverParams);
        mRadioStationAdapter.setOnClickListener(mRadioStationClickListener);

        // The live tab is the default: its underline is shown and its adapter is attached with the
        // channel list.
        tabLiveLine.setVisibility(View.VISIBLE);
        tabRadioLine.setVisibility(View.INVISIBLE);
        recyclerView.setAdapter(mLiveTVAdapter);
        mLiveTVAdapter.setVideosItems(liveTVChannelItems);
    }

    /**
     * Width is the screen width minus the dp_8 margin on each side, and height is 9/16 of that
     * using integer division. For example, a 1080 px screen with a 24 px margin gives a width of
     * 1032 and a height of 9288 / 16 = 580.
     */
    private void initCoverParams() {
        WindowManager wm = getWindowManager();
        Point sizePoint = new Point();
        wm.getDefaultDisplay().getSize(sizePoint);

        int context_margin = getResources().getDimensionPixelSize(R.dimen.dp_8);
        int thumb_width = sizePoint.x - context_margin * 2;
        int thumb_height = (int) (thumb_width * 9 / 16);
        mCoverParentParams = new LinearLayout.LayoutParams(thumb_width, thumb_height);
        mCoverParams = new FrameLayout.LayoutParams(thumb_width, thumb_height);
    }

    /**
     * Picking a channel shuts down the radio first: the player bar closes, STOP is posted, and the
     * URL and row are reset to their unset values before the video player opens.
     */
    private OnItemClickListener<LiveTVChannelItem> mLiveTVClickListener = new OnItemClickListener<LiveTVChannelItem>() {
        @Override
        public void onItemClick(LiveTVChannelItem item, View view, int position) {
            sendSelectContentInfo(String.valueOf(item.getId()), item.getChannelName());
            closeRadioUI();
            notificationLiveData.postValue("STOP");
            mCurrentRadioUrl = "";
            mCurrentRadioPosition = -1;
            openLivePlayer(item);
        }

        @Override
        public void onItemClick(LiveTVChannelItem item, int position) {

        }
    };

    /**
     * Only records the station and its row; playback waits for the CHECK_FIRST_OPEN round trip
     * through the bus so it runs after the service is bound.
     */
    private OnItemClickListener<RadioStationItem> mRadioStationClickListener = new OnItemClickListener<RadioStationItem>() {
        @Override
        public void onItemClick(RadioStationItem item, View view, int position) {
            sendSelectContentInfo(String.valueOf(item.getId()), item.getRadioStation());
            sendContentInfo(item.getRadioStation());

            mCurrentRadioStationItem = item;
            mCurrentRadioPosition = position;
            activityLiveData.postValue("CHECK_FIRST_OPEN");
        }

        @Override
        public void onItemClick(RadioStationItem item, int position) {

        }
    };

    private void prepareRadio() {
        L.i(LOG_TAG + " >>prepareRadio");
        // Play directly once the battery optimization request has been made
        if (settingsAutoStart.equals("read")) {
            // settingsAutoStart is inherited from BaseActivity. Once ignoreBatteryOptimization has
            // set it to "read", later taps play straight away and are not asked again.
            playRadio();
        } else {
            // Either opens the battery settings, in which case onActivityResult plays later, or
            // plays at once when optimisation is already ignored or the API level is below 23.
            ignoreBatteryOptimization(this);
        }
    }

    private void initData() {
        // Cleared first so that calling this again does not duplicate rows. Each entry holds an
        // id, a name, a thumbnail resource and an HLS URL, and the order of the adds is the
        // display order.
        liveTVChannelItems.clear();

        liveTVChannelItems.add(new LiveTVChannelItem(12, "FBC TV", R.mipmap.static_live_channel_3, "https://fbctv.tv-streams.example/live/FBCTV-0x67-0xca_500_2.m3u8?vhost=__defaultVhost__"));
        liveTVChannelItems.add(new LiveTVChannelItem(9, "FijiOne", R.mipmap.static_live_channel_1, "https://fijione.tv-streams.example/live/FijiOne-0x44d-0xca_500_2.m3u8"));
        liveTVChannelItems.add(new LiveTVChannelItem(42, "FBC Sports HD", R.mipmap.static_live_channel_4, "https://fbcsports.tv-streams.example/FBCSportsHD/FBCSportsHD-0x12e-0x13a-manifest.m3u8"));
        liveTVChannelItems.add(new LiveTVChannelItem(10, "Mai TV", R.mipmap.static_live_channel_2, "https://maitv.tv-streams.example/live/MaiTV-0x5e3-0xca_500_2.m3u8"));
        liveTVChannelItems.add(new LiveTVChannelItem(45, "NA LOLOLO", R.mipmap.static_live_channel_5_2, "https://channeltwo.tv-streams.example/live/Channel2-0x835-0xca_500_2.m3u8"));
        liveTVChannelItems.add(new LiveTVChannelItem(13, "FBC 2", R.mipmap.static_live_channel_6, "https://fbctwo.tv-streams.example/live/FBC2-0x1000-0xca_500_2.m3u8"));
        liveTVChannelItems.add(new LiveTVChannelItem(14, "Parliament TV", R.mipmap.static_live_channel_7, "https://parliament.tv-streams.example/live/ParliamentChannel-0x1000-0xca_500_2.m3u8?vhost=__defaultVhost__"));
        liveTVChannelItems.add(new LiveTVChannelItem(15, "Hope Channel", R.mipmap.static_live_channel_8, "https://hope.tv-streams.example/live/HopeChannel-0x1000-0xca_500_2.m3u8"));
        liveTVChannelItems.add(new LiveTVChannelItem(28, "Education Channel", R.mipmap.static_live_channel_9, "https://education.tv-streams.example/EducationChannel/EducationChannel-0x3ed-0x3ee-500_2.m3u8"));
    }

    private void initRadioData() {
        // Same pattern as initData; the id, name, thumbnail resource and stream URL of each
        // station are later read by playRadio.
        radioStationItems.clear();

        radioStationItems.add(new RadioStationItem(6, "Gold FM", R.mipmap.static_radio_1, "https://goldfm.radio-streams.example/GoldFM/GoldFM-0xad-0xad-manifest.m3u8"));
        radioStationItems.add(new RadioStationItem(8, "Mirchi FM", R.mipmap.static_radio_2, "https://mirchifm.radio-streams.example/MirchiFM/MirchiFM-0xae-0xae-manifest.m3u8"));
        radioStationItems.add(new RadioStationItem(5, "2Day FM", R.mipmap.static_radio_3, "https://2dayfm.radio-streams.example/2DayFM/2DayFM-0xaf-0xaf-manifest.m3u8"));
        radioStationItems.add(new RadioStationItem(7, "Bula FM", R.mipmap.static_radio_4, "https://bulafm.radio-streams.example/BulaFM/BulaFM-0xac-0xac-manifest.m3u8"));
        radioStationItems.add(new RadioStationItem(4, "Radio Fiji Two", R.mipmap.static_radio_5, "https://rf2.radio-streams.example/RF2/RF2-0xab-0xab-manifest.m3u8"));
        radioStationItems.add(new RadioStationItem(3, "Radio Fiji One", R.mipmap.static_radio_6, "https://rf1.radio-streams.example/RF1/RF1-0xb0-0xb0-manifest.m3u8"));
    }

    /**
     * Player configuration
     */
    private void initPlayer() {
        CommonFunc.copyfile(this, "cap.xml", "cap.xml");
        // The shared preference store is registered before the saveStringPreferenceValue calls
        // that follow.
        CommonFunc.setApplicationSharedPreference(PreferenceManager.getDefaultSharedPreferences(this));

        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_IP", "203.0.113.10");
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_Port", "8042");

        AppBehaviorManager abManager = new AppBehaviorManagerImpl(this);
        CommonFunc.setAppBehaviorManager(abManager);

        // The option lookup below reads from the configuration loaded here, so the load has to
        // come first.
        abManager.loadCfgFile();
        OptionItem optionItem = abManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AD_FLOW.getValue());
        // The ad flow manager is created only when the option exists and its select value is 1.
        if (optionItem != null && optionItem.getSelect() == 1) {
            voLog.d(LOG_TAG, "[CAdFlow] MainActivity adsMgr init because ad Manager is enabled");
            CommonFunc.setCAdFlowManager(new CAdFlowManager(this, abManager));
        }

        // The behaviour manager is attached before createPlayer, and the player is registered
        // globally so initPlayerBeforePlay can fetch it through CommonFunc.
        UIPlayer uiPlayer = new UIPlayer(this);
        uiPlayer.setBehavior(abManager);
        CommonFunc.setUIPlayer(uiPlayer);
        uiPlayer.createPlayer();
    }

    /**
     * Chooses the DRM type by class-name string and hands it to FeatureManager. The DRM branch
     * first creates the local and download folders (mkdir creates only the last level) and a
     * downloader. If no UIPlayer is registered it only logs, and if the behaviour manager is
     * missing it returns before any DRM type is set.
     */
    private void initPlayerBeforePlay(boolean isDRMNeed) {
        UIPlayer m_UIPlayer = CommonFunc.getUIPlayer();
        if (m_UIPlayer != null) {
            if (isDRMNeed) {
                File folder = new File(Definition.LOCALFILE_PATH);
                File folder2 = new File(Definition.DOWNLOAD_PATH);
                if (!folder.exists()) folder.mkdir();
                if (!folder2.exists()) folder2.mkdir();
                CDownloader downloader = new CDownloader(this);
                AppBehaviorManager abManager = CommonFunc.getAppBehaviorManager();
                if (abManager == null) {
                    L.e(LOG_TAG + " abManager is null");
                    return;
                }
                downloader.setBehavior(abManager);
                CommonFunc.setCDownloader(downloader);
                DRMFactory.getInstance().setCurrentDRMType("com.telvinex.AppUI.DRMVerimatrix");
                FeatureManager.getInstance(this).setupDRM(m_UIPlayer.getCommplayer(), downloader);
            } else {
                DRMFactory.getInstance().setCurrentDRMType("com.telvinex.AppUI.DRMNone");
                FeatureManager.getInstance(this).setupDRM(m_UIPlayer.getCommplayer(), null);
            }
        } else {
            L.e(LOG_TAG + " m_UIPlayer is null");
        }
    }

    /**
     * Opens the live player for the given channel.
     */
    private void openLivePlayer(LiveTVChannelItem mLiveTVChannelItem) {
        // Rebuilds the player and selects no DRM on every call, so each live playback starts from
        // a fresh UIPlayer.
        initPlayer();
        initPlayerBeforePlay(false);

        Intent intent = new Intent(this, VOSamPlayerActivity.class);
        // With CLEAR_TOP, if a player activity is already in the task, the activities above it are
        // closed instead of a second player being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("video_name", mLiveTVChannelItem.getChannelName());
        intent.putExtra("video_url", mLiveTVChannelItem.getHlsUrl());
        intent.putExtra("video_id", String.valueOf(mLiveTVChannelItem.getId()));
        intent.putExtra("video_poster", mLiveTVChannelItem.getThumbnail());
        intent.putExtra("video_poster_id", mLiveTVChannelItem.getThumbnailId());
        intent.putExtra("stream_type", "live");

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // On the second press the app exits through AppController. closeApp is set before finish
        // so that onDestroy sees it.
        if (doubleBackToExitPressedOnce) {
            AppController.getInstance().exit();
            closeApp = true;
            finish();
            return;
        }

        UIUtils.showShortToast(this, "Press the back button once again to close the application.");

        doubleBackToExitPressedOnce = true;
    }

    @Override
    public void onResume() {
        L.i(LOG_TAG + " >>onResume");

        // Locks this screen to portrait on every resume, before the base class resumes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        L.i(LOG_TAG + " onConfigurationChanged");

        // The screen width changes with the configuration, so the cover size is recomputed and
        // pushed to whichever adapter is attached, which then redraws.
        initCoverParams();
        if (recyclerView.getAdapter() instanceof RadioStationAdapter) {
            if (mRadioStationAdapter != null) {
                mRadioStationAdapter.setCoverParams(mCoverParentParams, mCoverParams);
                mRadioStationAdapter.updateUI();
            }
        } else if (recyclerView.getAdapter() instanceof LiveTVAdapter) {
            if (mLiveTVAdapter != null) {
                mLiveTVAdapter.setCoverParams(mCoverParentParams, mCoverParams);
                mLiveTVAdapter.updateUI();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i(LOG_TAG + " >>onActivityResult, requestCode:" + requestCode + ", resultCode:" + resultCode);

        // Whether or not the user allowed it, playback goes ahead; the ignoring flag is only
        // logged and stays false below API 23.
        if (requestCode == REQUEST_CODE) {
            boolean ignoring = false;
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ignoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            }
            L.i(LOG_TAG + " onActivityResult, ignore battery optimizations: " + ignoring);
            playRadio();
        }
    }

    @Override
    public void onDestroy() {
        // STOP is posted before CLOSE_SERVICE so playback halts before the service is asked to
        // close.
        if (closeApp) {
            closeRadioUI();
            notificationLiveData.postValue("STOP");
            L.i(LOG_TAG + " notificationLiveData.postValue:STOP");
            notificationLiveData.postValue("CLOSE_SERVICE");
            L.i(LOG_TAG + " notificationLiveData.postValue:CLOSE_SERVICE");
        }
        // Unbinds only after a connection has been made, because unbinding a connection that was
        // never bound throws IllegalArgumentException.
        if (radioService != null) unbindService(connection);

        super.onDestroy();

        L.i(LOG_TAG + " >>onDestroy");
    }

    private void showLiveContent() {
        tabLiveLine.setVisibility(View.VISIBLE);
        tabRadioLine.setVisibility(View.INVISIBLE);
        recyclerView.setAdapter(mLiveTVAdapter);
        mLiveTVAdapter.setVideosItems(liveTVChannelItems);
        // Adds a footer to the list while the player bar is showing, at most once; the
        // isEnabledFooter check keeps it from being added twice.
        if (radioPlayerLayout.getVisibility() == View.VISIBLE && !mLiveTVAdapter.isEnabledFooter()) {
            mLiveTVAdapter.addFooter();
        }
    }

    private void showRadioContent() {
        tabLiveLine.setVisibility(View.INVISIBLE);
        tabRadioLine.setVisibility(View.VISIBLE);
        // Mirrors showLiveContent for the radio list, with the same footer rule.
        recyclerView.setAdapter(mRadioStationAdapter);
        mRadioStationAdapter.setRadioStationItems(radioStationItems);
        if (radioPlayerLayout.getVisibility() == View.VISIBLE && !mRadioStationAdapter.isEnabledFooter()) {
            mRadioStationAdapter.addFooter();
        }
    }

    private void playRadio() {
        L.i(LOG_TAG + " >>playRadio");
        // Status 0: the station has not been started yet
        if (mCurrentRadioStationItem.getRadioStatus() == 0) {
            // A new start: footer, player bar and loading spinner are shown, and the spinner stays
            // up until a PREPARED event hides it.
            if (!mRadioStationAdapter.isEnabledFooter()) {
                mRadioStationAdapter.addFooter();
            }
            radioPlayerLayout.setVisibility(View.VISIBLE);
            showLoadingIndicator(true);

            mCurrentRadioTitle = mCurrentRadioStationItem.getRadioStation();
            mCurrentRadioCoverId = mCurrentRadioStationItem.getThumbnailId();

            radioTitleView.setText(mCurrentRadioTitle);
            radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
            // The tag records the button's state, and the click handler and update methods read it
            // when no player state is available.
            radioPlayBtn.setTag("PLAYING");
            radioCoverView.setImageResource(mCurrentRadioStationItem.getThumbnailId());

            // mCurrentRadioCoverUrl is not set on this path, so whatever value it already holds is
            // saved with the rest.
            mCurrentRadioUrl = mCurrentRadioStationItem.getLiveUrl();

            L.i(LOG_TAG + " radio url: " + mCurrentRadioUrl);

            // Title, URL, cover and position are stored as strings so that restoreRadioState can
            // restore them when this activity has lost its fields.
            saveRadioState(mCurrentRadioTitle, mCurrentRadioUrl, String.valueOf(mCurrentRadioCoverId), mCurrentRadioCoverUrl, String.valueOf(mCurrentRadioPosition));
            startNewRadio();
        } else {
            // Any other status means this station is already active, so the tap toggles play and
            // pause.
            pauseAndPlay();
        }
    }

    private void initPlayerView() {
        radioPlayBtn.setOnClickListener(mControllerListener);
        radioCloseBtn.setOnClickListener(mControllerListener);
    }

    /**
     * A play or pause tap posts PLAY and then flips the icon and tag straight away; a later PLAY
     * or PAUSE event corrects them through updatePausePlayUI. If the tag is null the icon is left
     * as it is.
     */
    View.OnClickListener mControllerListener = (view) -> {
        if (view.getId() == R.id.radio_play_pause_btn) {
            //pause_play
            L.i(LOG_TAG + " click play btn");
            pauseAndPlay();
            String radioPlayTag = (String) radioPlayBtn.getTag();
            if (radioPlayTag == null) return;
            if (radioPlayTag.equals("PLAYING")) {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
                radioPlayBtn.setTag("PAUSED");
            } else {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                radioPlayBtn.setTag("PLAYING");
            }
        } else if (view.getId() == R.id.radio_close_btn) {
            L.i(LOG_TAG + " click close btn");
            closeRadioUI();
            notificationLiveData.postValue("STOP");

            // Clears the fields, so a new tap is needed before playRadio runs again, and
            // restoreRadioState would read the values back from preferences.
            initRadioInfo();
        }
    };

    /**
     * These are the same unset values that restoreRadioState checks before reading from storage.
     */
    private void initRadioInfo() {
        mCurrentRadioStationItem = null;
        mCurrentRadioTitle = "";
        mCurrentRadioUrl = "";
        mCurrentRadioCoverId = -1;
        mCurrentRadioPosition = -1;
    }

    private void pauseAndPlay() {
        L.i(LOG_TAG + " == pauseAndPlay ==");
        // The same "PLAY" command is posted whether pausing or resuming.
        notificationLiveData.postValue("PLAY");
    }

    private void updatePausePlayUI() {
        L.i(LOG_TAG + " == updatePausePlayUI ==");
        // Status codes passed to the adapter: 0 stopped, 1 playing, 2 paused. With a live media
        // player its real state decides; otherwise the button tag is used instead.
        if (radioService != null && radioService.mediaPlayer != null) {
            if (radioService.mediaPlayer.isPlaying()) {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                radioPlayBtn.setTag("PLAYING");
                mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
            } else {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
                radioPlayBtn.setTag("PAUSED");
                mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 2);
            }
        } else {
            String radioPlayTag = (String) radioPlayBtn.getTag();
            if (radioPlayTag != null) {
                if (radioPlayTag.equals("PLAYING")) {
                    mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
                } else {
                    mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 2);
                }
            }
        }
    }

    private void closeRadioUI() {
        L.i(LOG_TAG + " == closeRadioUI ==");
        // Resets the button icon, marks the current row as stopped, hides the bar, and removes
        // footers from both adapters, since either one may be attached.
        radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));

        mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 0);

        radioPlayerLayout.setVisibility(View.GONE);

        if (mRadioStationAdapter.isEnabledFooter()) {
            mRadioStationAdapter.removeFooter();
        }
        if (mLiveTVAdapter.isEnabledFooter()) {
            mLiveTVAdapter.removeFooter();
        }

        showLoadingIndicator(false);
    }

    private void updateRadioProgressUI() {
        L.i(LOG_TAG + " == updateRadioProgressUI ==");
        // A hidden bar while PROGRESS events keep arriving means playback went on without this
        // activity's fields, so the bar is shown again and unset fields are refilled from
        // preferences.
        if (radioPlayerLayout.getVisibility() != View.VISIBLE) {
            radioPlayerLayout.setVisibility(View.VISIBLE);
            restoreRadioState();
        }

        // When the service is bound but has no media player yet, it is asked to play the current
        // title, URL and cover.
        if (radioService != null && radioService.mediaPlayer == null) {
            radioService.play(mCurrentRadioTitle, mCurrentRadioUrl, mCurrentRadioCoverId, "");
        } else {
            try {
                if (radioService != null) {
                    // For example, 3725000 ms is shown as "01:02:05"; any exception here shows
                    // "--:--:--" instead.
                    int currentPosition = radioService.mediaPlayer.getCurrentPosition();
                    radioPositionView.setText(millisecondsConvertToHMS(currentPosition));
                } else {
                    // Unbound case: with no title there is nothing to redraw, so the bar is left
                    // as it is.
                    if (mCurrentRadioTitle.equals("")) return;
                    radioTitleView.setText(mCurrentRadioTitle);
                    String radioPlayTag = (String) radioPlayBtn.getTag();
                    if (radioPlayTag != null) {
                        if (!radioPlayTag.equals("PLAYING")) {
                            radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
                            radioPlayBtn.setTag("PAUSED");
                        } else {
                            radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                            radioPlayBtn.setTag("PLAYING");
                        }
                    } else {
                        radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                        radioPlayBtn.setTag("PLAYING");
                    }
                    // A cover id of 0 or less (unset is -1) means there is no local resource, so
                    // the poster is loaded from the cover URL on the UI thread.
                    if (mCurrentRadioCoverId <= 0) {
                        L.i(LOG_TAG + " show radio poster, " + mCurrentRadioCoverUrl);
                        runOnUiThread(() -> {
                            Utils.showRadioPoster(mCurrentRadioCoverUrl, radioCoverView);
                        });
                    } else {
                        radioCoverView.setImageResource(mCurrentRadioCoverId);
                    }

                    radioPositionView.setText("");

                    if (mCurrentRadioStationItem != null) {
                        // Marks the station as active so a later tap on it toggles it instead of
                        // starting it again.
                        mCurrentRadioStationItem.setRadioStatus(1);
                    }
                }
            } catch (Exception e) {
                radioPositionView.setText("--:--:--");
                L.e(LOG_TAG + " error," + e.getMessage());
            }
        }
    }

    private void updateRadioUI() {
        int saveRadioPosition = mCurrentRadioPosition;
        // Runs at most once, and only for a row index between 0 and one less than the item count;
        // for example, position -1 or a position equal to getItemCount() is skipped.
        if (mRadioStationAdapter != null && mRadioStationAdapter.getItemCount() > 0 && saveRadioPosition < mRadioStationAdapter.getItemCount() && saveRadioPosition >= 0 && isFirstUpdateUI) {
            mRadioStationAdapter.setPlayingStatus(saveRadioPosition, 1);
            isFirstUpdateUI = false;
        }
    }

    private void startNewRadio() {
        L.i(LOG_TAG + " == startNewRadio ==");
        // If the service is not bound yet, only the row status is set; the stream starts when a
        // later PROGRESS event finds no media player.
        if (radioService != null) {
            radioService.play(mCurrentRadioTitle, mCurrentRadioUrl, mCurrentRadioCoverId, "");
        }
        mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
    }

    public void showLoadingIndicator(boolean show) {
        // Posted with runOnUiThread so callers on any thread can toggle the bar. Showing checks
        // visibility first, while hiding always sets GONE.
        runOnUiThread(() -> {
            if (show) {
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                bottomLoading.setVisibility(View.GONE);
            }
        });

    }

    private void notificationObserver() {
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        activityLiveData.observe(this, true, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                L.i(LOG_TAG + " status: PLAY - " + s);
                // Strings not listed here are ignored. CHECK_FIRST_OPEN starts the service only
                // until the first connection; after that it reposts CONNECTED so prepareRadio runs
                // straight away.
                switch (s) {
                    case "CONNECTED":
                        prepareRadio();
                        break;
                    case "PROGRESS":
                        updateRadioProgressUI();
                        updateRadioUI();
                        break;
                    case "CHECK_FIRST_OPEN":
                        if (isFirstOpen) {
                            startRadioService();
                        } else {
                            activityLiveData.postValue("CONNECTED");
                        }
                        break;
                    case "PLAY":
                    case "PAUSE":
                        updatePausePlayUI();
                        break;
                    case "STOP":
                        closeRadioUI();
                        break;
                    case "PREPARED":
                        showLoadingIndicator(false);
                        break;
                }
            }
        });
    }

    /**
     * Splits whole seconds into two-digit fields, and hours above 99 are printed in full. For
     * example, 3725000 ms gives 3725 s, hours 1 ("01"), remainder 125, minutes 2 (":02") and
     * seconds 5 (":05"), so the result is "01:02:05".
     */
    private String millisecondsConvertToHMS(long millis) {
        String strHMS = "";
        long remainder = millis / 1000;
        long hours = remainder / 3600;
        if (hours < 10) {
            strHMS += "0" + hours;
        } else {
            strHMS += hours + "";
        }
        remainder = remainder % 3600;
        long minutes = remainder / 60;
        if (minutes < 10) {
            strHMS += ":0" + minutes;
        } else {
            strHMS += ":" + minutes;
        }
        remainder = remainder % 60;
        long seconds = remainder;
        if (seconds < 10) {
            strHMS += ":0" + seconds;
        } else {
            strHMS += ":" + seconds;
        }
        return strHMS;
    }

    public void ignoreBatteryOptimization(Activity activity) {
        L.i(LOG_TAG + " >>ignoreBatteryOptimization");
        boolean hasIgnored = false;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
            L.i(LOG_TAG + " hasIgnored, " + hasIgnored);
            // "read" is stored in preferences and in the inherited field before the result comes
            // back, so prepareRadio skips this prompt from then on; playback resumes in
            // onActivityResult.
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

    private void intentToBattery() {
        L.i(LOG_TAG + " >>intentToBattery");
        try {
            // First tries the system dialog that asks to exempt this package. If launching it
            // throws, the settings list activity is opened instead, and if that also throws,
            // playback starts at once so the tap is not lost.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            try {
                // Fall back to the system battery optimization list
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Targets the settings component by its explicit class name for the fallback
                // launch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$HighPowerApplicationsActivity");
                intent.setComponent(cn);
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e2) {
                L.e(LOG_TAG + " error, " + e2.getMessage());
                playRadio();
            }
        }
    }

    /**
     * Everything is stored as strings under five keys, and restoreRadioState reads the same keys,
     * so both key lists have to match.
     */
    private void saveRadioState(String title, String url, String coverId, String coverUrl, String position) {
        SharedPref.putKey(this, "RADIO_TITLE", title);
        SharedPref.putKey(this, "RADIO_URL", url);
        SharedPref.putKey(this, "RADIO_COVER_ID", coverId);
        SharedPref.putKey(this, "RADIO_COVER_URL", coverUrl);
        SharedPref.putKey(this, "RADIO_POSITION", position);
    }

    private void restoreRadioState() {
        // Only fields that are still unset are filled, so values already in memory win over stored
        // ones. Title, URL and cover URL are copied as they are returned.
        if (mCurrentRadioTitle.equals("")) {
            String tmpTitle = SharedPref.getKey(this, "RADIO_TITLE");
            mCurrentRadioTitle = tmpTitle;
        }
        if (mCurrentRadioUrl.equals("")) {
            String tmpUrl = SharedPref.getKey(this, "RADIO_URL");
            mCurrentRadioUrl = tmpUrl;
        }
        if (mCurrentRadioCoverId == -1) {
            String tmpCoverId = SharedPref.getKey(this, "RADIO_COVER_ID");
            // Numeric keys are parsed only when the stored string is not empty; for example, a
            // position field of -1 with a stored "3" becomes 3.
            if (!tmpCoverId.equals("")) {
                mCurrentRadioCoverId = Integer.parseInt(tmpCoverId);
            }
        }
        if (mCurrentRadioCoverUrl.equals("")) {
            String tmpCoverUrl = SharedPref.getKey(this, "RADIO_COVER_URL");
            mCurrentRadioCoverUrl = tmpCoverUrl;
        }
        if (mCurrentRadioPosition == -1) {
            String tmpPosition = SharedPref.getKey(this, "RADIO_POSITION");
            if (!tmpPosition.equals("")) {
                mCurrentRadioPosition = Integer.parseInt(tmpPosition);
            }
        }
    }
}
