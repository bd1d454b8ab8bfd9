/*
 * Shows a two-tab screen that lists a fixed set of live TV channels and radio stations in one
 * RecyclerView. Radio plays in place in an embedded mini player, while choosing a TV channel opens
 * a separate player screen. onCreate fills both lists, builds the views and adapters, then creates
 * a UIPlayer and registers it with CommonFunc; initPlayerView reads it back and attaches the radio
 * surface, event listener and behavior delegate. Radio state lives in mCurrentRadioUrl and
 * mCurrentRadioPosition, which the click listeners, the close button and the behavior delegate
 * read and reset. An empty URL and position -1 mean no station.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.views.SimpleDividerItemDecoration;
import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerDelegate;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.AppPlayerSpecialFeatures.CSpecialFeatures;
import com.telvinex.AppUI.DRMFactory;
import com.telvinex.AppUI.EffectManager;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPUtils.voSurfaceView;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityOlympicBinding;
import fj.com.walesi.cmsapp.databinding.IncludingRadioPlayerBinding;

import java.util.ArrayList;
import java.util.List;

//Including RadioPlayer View.
//Including Toolbar
public class OlympicActivity extends BaseActivity {
    private final String LOG_TAG = "OlympicActivity";
    /**
     * Set by the first back press, so the next press exits the application instead of showing the
     * toast again.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Filled by initData and handed to LiveTVAdapter. Because initData clears the list first,
     * calling it again does not duplicate entries.
     */
    private List<LiveTVChannelItem> liveTVChannelItems = new ArrayList<>();

    //layout view
    //Activity Layout
    ActivityOlympicBinding binding;
    Toolbar toolbar;
    LinearLayout tabLiveLayout, tabRadioLayout;
    View tabLiveLine, tabRadioLine;
    RecyclerView recyclerView;
    ProgressBarIndeterminate bottomLoading;

    //Including Radio Player Layout
    LinearLayout radioPlayerLayout;
    ImageView radioCoverView, radioPlayBtn;
    ImageView radioCloseBtn;
    TextView radioTitleView;
    voSurfaceView radioSV;

    //Live TV
    private LiveTVAdapter mLiveTVAdapter;

    //Radio
    private List<RadioStationItem> radioStationItems = new ArrayList<>();
    private RadioStationAdapter mRadioStationAdapter;
    /**
     * -1 means no station is selected. The value is passed as-is to setPlayingStatus as the
     * adapter row whose status changes.
     */
    private int mCurrentRadioPosition = -1;
    /**
     * An empty string means nothing to play. On a player-stop event the behavior delegate restarts
     * playback only when this is non-empty.
     */
    private String mCurrentRadioUrl = "";


    //player
    private FrameLayout.LayoutParams mCoverParams;
    /**
     * Both cover parameter objects are built by initCoverParams and shared by both adapters. They
     * are rebuilt on a configuration change.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    /**
     * Obtained from CommonFunc in initPlayerView. It stays null if no player was registered, and
     * the radio methods check for that before using it.
     */
    private UIPlayer m_UIPlayer = null;
    private AppBehaviorManager m_abManager = null;
    private CSpecialFeatures m_SpecialFeatures = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOlympicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before anything else touches the view fields, because they are only assigned
        // here from the binding.
        initBinding();
        super.sendPageInfo(LOG_TAG, "activity_olympic");
        AppController.getInstance().addActivity(this);

        // Order matters: initViews hands the filled live list to its adapter, and initPlayerView
        // reads back the player that initPlayer registers with CommonFunc.
        initData();
        initRadioData();
        initViews();
        initPlayer();
        initPlayerView();
    }

    /**
     * Copies views out of the generated binding into fields, including the views of the included
     * radio player layout.
     */
    private void initBinding() {
        toolbar = binding.toolbar;
        tabLiveLayout = binding.tabLiveLayout;
        tabLiveLine = binding.tabLiveLine;
        tabRadioLayout = binding.tabRadioLayout;
        tabRadioLine = binding.tabRadioLine;
        bottomLoading = binding.bottomLineLoading;
        recyclerView = binding.recyclerView;

        //Including Radio Player Layout
        IncludingRadioPlayerBinding includingBinding = binding.includingRadioPlayer;
        radioPlayerLayout = includingBinding.radioPlayerLayout;
        radioCoverView = includingBinding.radioCover;
        radioPlayBtn = includingBinding.radioPlayPauseBtn;
        radioCloseBtn = includingBinding.radioCloseBtn;
        radioTitleView = includingBinding.radioTitle;
        radioSV = includingBinding.radioSv;
    }

    /**
     * Sets the toolbar as the action bar with an empty title and wires the two tab headers. It
     * then opens on the live tab: live underline visible, radio underline invisible, live adapter
     * attached.
     */
    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);


        //set listeners;
        tabLiveLayout.setOnClickListener(v -> showLiveContent());
        tabRadioLayout.setOnClickListener(v -> showRadioContent());

        //recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        //Initialize cover params
        initCoverParams();


        // Both adapters receive the same cover parameter objects computed just above, so
        // initCoverParams must run first.
        mLiveTVAdapter = new LiveTVAdapter();
        mLiveTVAdapter.setCoverParams(mCoverParentParams, mCoverParams);
        mLiveTVAdapter.setOnClickListener(mLiveTVClickListener);

        mRadioStationAdapter = new RadioStationAdapter();
        mRadioStationAdapter.setCoverParams(mCoverParentParams, mCoverParams);
        mRadioStationAdapter.setOnClickListener(mRadioStationClickListener);


        tabLiveLine.setVisibility(View.VISIBLE);
        tabRadioLine.setVisibility(View.INVISIBLE);
        recyclerView.setAdapter(mLiveTVAdapter);
        mLiveTVAdapter.setVideosItems(liveTVChannelItems);
    }

    /**
     * Computes a 16:9 cover box as wide as the display minus one dp_8 margin on each side.
     * Example: a 1080 px wide display with dp_8 at 24 px gives width 1080 - 48 = 1032 and height
     * 1032 * 9 / 16 = 580, since integer division drops the fraction.
     */
    private void initCoverParams() {
        WindowManager wm = getWindowManager();
        Point size = new Point();
        // getSize reports the size for the current orientation, which is why
        // onConfigurationChanged calls this method again.
        wm.getDefaultDisplay().getSize(size);
        int mCoverSpace = getResources().getDimensionPixelSize(R.dimen.dp_8);
        int mCoverW = size.x - mCoverSpace * 2;
        int mCoverH = mCoverW * 9 / 16;

        mCoverParentParams = new LinearLayout.LayoutParams(mCoverW, mCoverH);
        mCoverParams = new FrameLayout.LayoutParams(mCoverW, mCoverH);
    }

    /**
     * Builds the channel list in display order. Each item carries an id, a name, a drawable
     * resource used as its thumbnail and an HLS playlist URL.
     */
    private void initData() {
        liveTVChannelItems.clear();

        liveTVChannelItems.add(new LiveTVChannelItem(12,
                "FBC TV",
                R.mipmap.static_live_channel_3,
                "https://tv1.streams.example/live/FBCTV-0x67-0xca_500_2.m3u8?vhost=__defaultVhost__"));

        liveTVChannelItems.add(new LiveTVChannelItem(9,
                "FijiOne",
                R.mipmap.static_live_channel_1,
                "https://tv2.streams.example/live/FijiOne-0x44d-0xca_500_2.m3u8"));

        liveTVChannelItems.add(new LiveTVChannelItem(42,
                "FBC Sports",
                R.mipmap.static_live_channel_4,
                "https://tv3.streams.example/live/FBCPlus-0xcb-0xcd_500_2.m3u8"));

        liveTVChannelItems.add(new LiveTVChannelItem(10,
                "Mai TV",
                R.mipmap.static_live_channel_2,
                "https://tv4.streams.example/live/MaiTV-0x5e3-0xca_500_2.m3u8"));

        liveTVChannelItems.add(new LiveTVChannelItem(45,
                "Channel 2",
                R.mipmap.static_live_channel_5_1,
                "https://tv5.streams.example/live/Channel2-0x835-0xca_500_2.m3u8"));

        liveTVChannelItems.add(new LiveTVChannelItem(13,
                "FBC 2",
                R.mipmap.static_live_channel_6,
                "https://tv3.streams.example/live/FBC2-0x1000-0xca_500_2.m3u8"));

        liveTVChannelItems.add(new LiveTVChannelItem(14,
                "Parliament TV",
                R.mipmap.static_live_channel_7,
                "https://tv6.streams.example/live/ParliamentChannel-0x1000-0xca_500_2.m3u8?vhost=__defaultVhost__"));

        liveTVChannelItems.add(new LiveTVChannelItem(15,
                "Hope Channel",
                R.mipmap.static_live_channel_8,
                "https://tv7.streams.example/live/HopeChannel-0x1000-0xca_500_2.m3u8"));

        liveTVChannelItems.add(new LiveTVChannelItem(28,
                "Education Channel",
                R.mipmap.static_live_channel_9,
                "https://tv8.streams.example/EducationChannel/EducationChannel-0x3ed-0x3ee_500_2.m3u8"));
    }

    /**
     * Builds the station list the same way and clears it first. The list is passed unchanged to
     * RadioStationAdapter whenever the radio tab opens.
     */
    private void initRadioData() {
        radioStationItems.clear();

        radioStationItems.add(new RadioStationItem(6,
                "Gold FM",
                R.mipmap.static_radio_1,
                "https://radio1.streams.example/GoldFM/GoldFM-0xad-0xad-manifest.m3u8"));

        radioStationItems.add(new RadioStationItem(8,
                "Mirchi FM",
                R.mipmap.static_radio_2,
                "https://radio2.streams.example/MirchiFM/MirchiFM-0xae-0xae-manifest.m3u8"));

        radioStationItems.add(new RadioStationItem(5,
                "2Day FM",
                R.mipmap.static_radio_3,
                "https://radio3.streams.example/2DayFM/2DayFM-0xaf-0xaf-manifest.m3u8"));

        radioStationItems.add(new RadioStationItem(7,
                "Bula FM",
                R.mipmap.static_radio_4,
                "https://radio4.streams.example/BulaFM/BulaFM-0xac-0xac-manifest.m3u8"));

        radioStationItems.add(new RadioStationItem(4,
                "Radio Fiji Two",
                R.mipmap.static_radio_5,
                "https://radio5.streams.example/RF2/RF2-0xab-0xab-manifest.m3u8"));

        radioStationItems.add(new RadioStationItem(3,
                "Radio Fiji One",
                R.mipmap.static_radio_6,
                "https://radio6.streams.example/RF1/RF1-0xb0-0xb0-manifest.m3u8"));
    }


    /**
     * Prepares the shared player. It copies cap.xml under the same name, registers the default
     * shared preferences with CommonFunc and stores a server address and port as preferences. It
     * then loads the behavior config, optionally creates an ad flow manager, and creates the
     * UIPlayer with no DRM.
     */
    private void initPlayer() {
        String srcFileName = "cap.xml";
        String targetFileName = "cap.xml";
        CommonFunc.copyfile(this, srcFileName, targetFileName);
        CommonFunc.setApplicationSharedPreference(PreferenceManager.getDefaultSharedPreferences(this));
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_IP", "203.0.113.10");
        CommonFunc.saveStringPreferenceValue("Verimatrix_VCAS_Server_Port", "8042");

        AppBehaviorManager abManager = new AppBehaviorManagerImpl(this);
        CommonFunc.setAppBehaviorManager(abManager);
        // Options are queried only after the config has been loaded here.
        abManager.loadCfgFile();

        OptionItem item = abManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_ENABLE_AD_FLOW.getValue());
        // The ad flow manager is created and registered only when this option exists and its
        // selection is 1. onDestroy null-checks the manager for the other case.
        if (item != null && item.getSelect() == 1) {
            voLog.d(LOG_TAG, "[CAdFlow] MainActivity adsMgr init because ad Manager is enabled");
            CAdFlowManager adsMgr = new CAdFlowManager(this, abManager);
            CommonFunc.setCAdFlowManager(adsMgr);
        }

        UIPlayer uiplayer = new UIPlayer(this);
        uiplayer.setBehavior(abManager);
        // The player is registered with CommonFunc before createPlayer. initPlayerView later
        // fetches this same instance through getUIPlayer.
        CommonFunc.setUIPlayer(uiplayer);
        uiplayer.createPlayer();
        DRMFactory.getInstance().setCurrentDRMType("com.telvinex.AppUI.DRMNone");
        // The DRM type name is set on the factory before setupDRM runs against the underlying
        // player.
        FeatureManager.getInstance(this).setupDRM(uiplayer.getCommplayer(), null);
    }


    /////////////////////
    // OnClickListener //
    /////////////////////
    //For Live TV
    OnItemClickListener<LiveTVChannelItem> mLiveTVClickListener = new OnItemClickListener<LiveTVChannelItem>() {
        @Override
        public void onItemClick(LiveTVChannelItem channelItem, View v, int position) {
            // Choosing a TV channel first shuts down any radio: it hides the mini player and stops
            // playback. It also clears the current station, so the player-stop delegate will not
            // restart it, and then opens the video screen.
            sendSelectContentInfo(String.valueOf(channelItem.getId()), channelItem.getChannelName());
            closeRadioUI();
            stopRadio();
            mCurrentRadioUrl = "";
            mCurrentRadioPosition = -1;
            openLivePlayer(channelItem);
        }

        @Override
        public void onItemClick(LiveTVChannelItem channelItem, int position) {

        }
    };

    /**
     * Passes the channel name, stream URL, id as a string, poster URL and poster resource id, and
     * marks the stream as live. FLAG_ACTIVITY_CLEAR_TOP reuses an existing player activity in the
     * task by clearing the activities above it.
     */
    private void openLivePlayer(LiveTVChannelItem liveTVItem) {
        Intent intent = new Intent(this, EpgBlockedPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_name", liveTVItem.getChannelName());
        intent.putExtra("video_url", liveTVItem.getHlsUrl());
        intent.putExtra("video_id", String.valueOf(liveTVItem.getId()));
        intent.putExtra("video_poster", liveTVItem.getThumbnail());
        intent.putExtra("video_poster_id", liveTVItem.getThumbnailId());
        intent.putExtra("stream_type", "live");
        startActivity(intent);
    }

    //For Radio Station
    OnItemClickListener<RadioStationItem> mRadioStationClickListener = new OnItemClickListener<RadioStationItem>() {
        @Override
        public void onItemClick(RadioStationItem radioItem, View v, int position) {
            // Reports the selection, then leaves it to playRadio to decide between starting this
            // station and toggling the current one.
            sendSelectContentInfo(String.valueOf(radioItem.getId()), radioItem.getRadioStation());
            playRadio(radioItem, position);
        }

        @Override
        public void onItemClick(RadioStationItem item, int position) {

        }
    };


    //Player
    UIPlayer.APPUIEventListener mEventListener = (eventId, arg1, arg2, data) -> {
        L.i(LOG_TAG + " mEventListener: " + String.valueOf(eventId));
        switch (eventId) {
            case APP_UI_EVENT_VIDEO_START_BUFFER:
            case APP_UI_EVENT_AUDIO_START_BUFFER:
                L.i(LOG_TAG + " >>Start buffer");
                showLoadingIndicator(true);
                break;

            case APP_UI_EVENT_VIDEO_STOP_BUFFER:
            case APP_UI_EVENT_AUDIO_STOP_BUFFER:
                L.i(LOG_TAG + " >>Stop buffer");
                showLoadingIndicator(false);
                break;


        }
        return null;
    };


    /**
     * One listener serves both mini player buttons and dispatches by view id. Play/pause toggles
     * playback. Close hides the UI, stops the player and clears the station state so nothing
     * restarts it.
     */
    View.OnClickListener mControllerListener = view -> {
        if (view.getId() == R.id.radio_play_pause_btn) {
            pauseAndPlay();
        } else if (view.getId() == R.id.radio_close_btn) {
            closeRadioUI();
            stopRadio();
            mCurrentRadioUrl = "";
            mCurrentRadioPosition = -1;
        }
    };

    //for radio item click
    private void playRadio(RadioStationItem item, int position) {
        // Without a player nothing happens. The position is recorded first so every later status
        // update targets this row.
        if (m_UIPlayer == null) return;
        mCurrentRadioPosition = position;
        // status 0: station is standing by
        if (item.getRadioStatus() == 0) {
            // The isEnabledFooter check keeps repeated station picks from adding a second footer.
            if (!mRadioStationAdapter.isEnabledFooter()) {
                mRadioStationAdapter.addFooter();
            }
            radioPlayerLayout.setVisibility(View.VISIBLE);
            radioTitleView.setText(item.getRadioStation());
            radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));

            // Cover source order: a non-empty thumbnail string first, then a drawable resource id
            // above zero. Otherwise it falls back to showRadioPoster with an empty string.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                Utils.showRadioPoster(item.getThumbnail(), radioCoverView);
            } else if (item.getThumbnailId() > 0) {
                radioCoverView.setImageResource(item.getThumbnailId());
            } else {
                Utils.showRadioPoster("", radioCoverView);
            }


            // Must be set before startNewRadio, which reads the URL from this field rather than
            // from the item.
            mCurrentRadioUrl = item.getLiveUrl();
            stopRadio();
            startNewRadio();

        } else {
            pauseAndPlay();
        }
    }

    /**
     * Reacts to behavior manager events. On a player stop it hides the radio UI, detaches this
     * delegate and the UI listener, then starts the current station again if a URL is set. On a
     * pause event it calls pause on the player. It returns the no-error code for every event.
     */
    private AppBehaviorManagerDelegate abManagerDelegate = (eventId, data) -> {
        switch (eventId) {
            case APP_BEHAVIOR_PLAYER_STOP:
                L.i(LOG_TAG + " >>APP_BEHAVIOR_PLAYER_STOP");
                closeRadioUI();
                m_abManager.setPlayerDelegate(null);
                m_UIPlayer.setUIListener(null);
                if (!TextUtils.isEmpty(mCurrentRadioUrl)) {
                    startNewRadio();
                }
                break;

            case APP_BEHAVIOR_PLAYER_CONTINUE:
                L.i(LOG_TAG + " >>APP_BEHAVIOR_PLAYER_CONTINUE");
                break;

            case APP_BEHAVIOR_PLAYER_PAUSE:
                L.i(LOG_TAG + " >>APP_BEHAVIOR_PLAYER_PAUSE");
                m_UIPlayer.pause();
                break;
        }

        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    };


    /**
     * The first press only sets the flag and shows a toast. The second press calls the application
     * controller's exit and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        //close app when press back button
        if (doubleBackToExitPressedOnce) {
            AppController.getInstance().exit();
            finish();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        UIUtils.showShortToast(this, "Press the back button once again to close the application.");
    }

    @Override
    public void onResume() {
        //set Portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.i(LOG_TAG + " onConfigurationChanged");
        // Cover sizes are recomputed for the new display width. Only the adapter currently
        // attached to the RecyclerView is given the new sizes and told to refresh.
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
    public void onDestroy() {
        // Teardown runs only when a player was obtained. It stops the radio, then clears listeners
        // and contexts on the ad manager, the special player, the behavior manager and the effect
        // and feature managers, so they stop referring to this activity.
        if (m_UIPlayer != null) {
            closeRadioUI();
            stopRadio();
            CAdFlowManager adsMgr = CommonFunc.getCAdFlowManager();
            if (adsMgr != null) {
                adsMgr.setUIListener(null);
                adsMgr.setBasePlayerContext(null);
            }
            m_UIPlayer.setUIListener(null);
            CSpecialFeatures sp = m_UIPlayer.getSpecialPlayer();
            if (sp != null) {
                sp.setContext(null);
            }
            // The delegate field is nulled as well as being detached from the manager on the next
            // line.
            abManagerDelegate = null;
            m_abManager.setPlayerDelegate(null);
            EffectManager.getInstance(this).setContext(null);
            m_UIPlayer.setUIListener(null);
            if (FeatureManager.getInstance(this) != null) {
                FeatureManager.getInstance(this).setContext(null);
            }

        }

        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
    }


    /**
     * Switches to the live tab. If the mini player is showing, the live adapter also gets a
     * footer, matching the radio tab while a station is open.
     */
    private void showLiveContent() {
        tabLiveLine.setVisibility(View.VISIBLE);
        tabRadioLine.setVisibility(View.INVISIBLE);
        recyclerView.setAdapter(mLiveTVAdapter);
        mLiveTVAdapter.setVideosItems(liveTVChannelItems);

        if (radioPlayerLayout.getVisibility() == View.VISIBLE
                && !mLiveTVAdapter.isEnabledFooter()) {
            mLiveTVAdapter.addFooter();
        }
    }

    /**
     * Switches to the radio tab, reloading the station list into its adapter. It adds the footer
     * under the same condition as the live tab.
     */
    private void showRadioContent() {
        tabLiveLine.setVisibility(View.INVISIBLE);
        tabRadioLine.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(mRadioStationAdapter);
        mRadioStationAdapter.setRadioStationItems(radioStationItems);

        if (radioPlayerLayout.getVisibility() == View.VISIBLE
                && !mRadioStationAdapter.isEnabledFooter()) {
            mRadioStationAdapter.addFooter();

        }
    }


    //====================================================================================================
    //For BottomLoading Indicator
    //====================================================================================================
    public void showLoadingIndicator(boolean show) {
        // Posts to the UI thread so the player event listener can call it from any thread. Showing
        // sets VISIBLE only when the bar is not already visible, and hiding uses GONE.
        runOnUiThread(() -> {
            if (show) {
                // Show progress item.
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                // Hide progress item
                bottomLoading.setVisibility(View.GONE);
            }
        });

    }


    //====================================================================================================
    //For Radio Player
    //====================================================================================================
    private void initPlayerView() {
        // Fetches the player registered in initPlayer. If none exists it returns before any
        // wiring, so the mini player buttons get no listeners.
        m_UIPlayer = CommonFunc.getUIPlayer();
        if (m_UIPlayer == null) return;
        m_SpecialFeatures = m_UIPlayer.getSpecialPlayer();
        m_abManager = m_UIPlayer.getBehavior();
        // The delegate and UI listener are attached here and detached again on player stop and in
        // onDestroy.
        m_abManager.setPlayerDelegate(abManagerDelegate);
        m_UIPlayer.setUIListener(mEventListener);
        // Radio playback renders into the mini player's surface view.
        m_UIPlayer.setPlayView(radioSV);
        radioPlayBtn.setOnClickListener(mControllerListener);
        radioCloseBtn.setOnClickListener(mControllerListener);

        EffectManager.getInstance(this).addUIIfNeed();
    }

    /**
     * Chooses the icon and row status from isNowPlaying before pausing. If playing, it shows the
     * play icon and marks the row 2 (paused); otherwise it shows the pause icon and marks it 1
     * (playing). The same pause call then handles both directions.
     */
    private void pauseAndPlay() {
        L.i(LOG_TAG + " == pauseAndPlay ==");
        if (m_UIPlayer != null) {
            // status 2: paused, 1: playing
            if (m_UIPlayer.isNowPlaying()) {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
                mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 2);
            } else {
                radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
            }
            m_UIPlayer.pause();
        }
    }

    /**
     * Stops the underlying player first, then has FeatureManager stop the UIPlayer. Does nothing
     * when there is no player.
     */
    private void stopRadio() {
        L.i(LOG_TAG + " == stopRadio ==");
        if (m_UIPlayer == null) return;
        m_UIPlayer.getCommplayer().stop();
        FeatureManager.getInstance(OlympicActivity.this).stopPlayer(m_UIPlayer);
    }

    /**
     * The icon and row status reset to 0 only when a player exists. The layout is hidden and the
     * footers are removed from both adapters, whichever one is attached.
     */
    private void closeRadioUI() {
        L.i(LOG_TAG + " == closeRadio ==");
        if (m_UIPlayer != null) {
            radioPlayBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_black_24dp));
            mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 0);
        }

        radioPlayerLayout.setVisibility(View.GONE);

        if (mRadioStationAdapter.isEnabledFooter()) {
            mRadioStationAdapter.removeFooter();
        }

        if (mLiveTVAdapter.isEnabledFooter()) {
            mLiveTVAdapter.removeFooter();
        }
    }

    /**
     * Pushes the URL into both the underlying player and the UIPlayer before starting, then marks
     * the recorded row as playing (1). It does not check for a null player, so callers must reach
     * it only after initPlayerView succeeded.
     */
    private void startNewRadio() {
        L.i(LOG_TAG + " == startNewRadio ==");
        m_UIPlayer.getCommplayer().updateSourceURL(mCurrentRadioUrl);
        m_UIPlayer.setPlayerURL(mCurrentRadioUrl);
        m_UIPlayer.start();
        mRadioStationAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
    }


}
