/*
 * Plays one video, live or radio stream full screen in landscape through a shared UIPlayer taken
 * from CommonFunc, and drives its on-screen controls, remote-key seeking, retries and progress
 * tracking. onCreate reads the intent extras, binds the player and picks the play view: the
 * layout's voSurfaceView, or an added TextureView when the VIEW_TYPE preference is "1". onStart
 * registers the surface callback, and a usable surface leads into MainViewReady, which starts
 * playback directly or, for live streams, through loadEpgBlocked. Player events arrive in onEvent
 * and behavior events in abManagerDelegate; these paths, a 500 ms Timer and the key handlers all
 * post to one main-thread handler, which refreshes the seek bar, applies loop mode on completion,
 * runs delayed seeks and repeats a tracking tick every 5 seconds. Shared flags such as
 * m_isPlayerRun, m_isPlayerStop, m_isAppStop and m_isResumePlayerNeeded decide whether playerStart
 * really starts the player or a resume happens instead.
 */
package com.telvinex.AppUI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.quarania.streamview.utils.BUtils;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.TrackerUtils;
import com.quarania.streamview.utils.Utils;
import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerDelegate;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppPlayerCommonFeatures.APPCommonPlayerAssetHelper;
import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppPlayerSpecialFeatures.CSpecialFeatures;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPUtils.voSurfaceView;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.cmsapp.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements APPUIEventListener so the shared UIPlayer reports playback events through onEvent,
 * and CheckBlockedCallback for the live-start hooks near the end of the class.
 */
public class VOSamPlayerActivity extends FragmentActivity
        implements UIPlayer.APPUIEventListener, CheckBlockedCallback {
    private static final String LOG_TAG = "VOSamPlayerActivity";

    // View
    private View m_vMain = null;
    /**
     * Surface view from the layout; it stays the play view unless the texture path is chosen, and
     * it is the view marked secure and given the surface holder callback.
     */
    private voSurfaceView m_svMain = null;
    /**
     * Created only when VIEW_TYPE is "1" and null otherwise, so code that reads it has to check
     * viewType first.
     */
    private TextureView m_txMain = null;
    private RelativeLayout m_rlMain = null;

    private SurfaceHolder m_shMain = null;
    /**
     * Seek bar whose progress is a fraction of getMax(); doUpdateUI also hands it the window's min
     * and max positions.
     */
    private CustomSeekBar m_sbMain = null;
    private TextView m_tvCurrentTime = null;
    private TextView m_tvMaxTime = null;
    private ImageView m_btnPause = null;
    private ImageView m_btnAsset = null;
    /**
     * Built lazily by the settings button or by a program-change event, then dismissed and cleared
     * in onDestroy.
     */
    private AssetDialog m_dlgAsset = null;
    /**
     * Only one alert is kept at a time: AppBehaviorPopMsg dismisses the previous one before
     * building a new one.
     */
    private AlertDialog m_dlgAlert = null;


    //layout_bootom
    private LinearLayout m_rlBottom = null;
    private LinearLayout mTopBar = null;
    private ImageView mBackBtn = null;

    private TextView mVideoNameView = null;

    private ImageView mVideoCover;
    private LinearLayout mLiveStatusLayout;
    private TextView mStreamStatusView;

    /**
     * Buffering spinner; while it is visible resetHideMediaControllerTimer does not re-arm the
     * hide, so the controls stay up during loading unless an earlier hide is already pending.
     */
    public AVLoadingIndicatorView mBufferLoading;


    /**
     * Delay in milliseconds before the controls hide after the last interaction.
     */
    private static final long HIDE_MEDIA_CONTROLLER_TIMEOUT = 3000;
    /**
     * Asset helper taken from the player; replaced on open-finished and set to null by
     * playerReset, so the settings dialog is refreshed only while it is non-null.
     */
    private APPCommonPlayerAssetHelper m_asset = null;

    private UIPlayer m_UIPlayer = null;

    /**
     * Behavior manager from the player; it supplies option selections (loop mode, stop on unplug,
     * keep last frame) and maps return codes. It can be null, and most uses check for that.
     */
    private AppBehaviorManager m_abManager = null;

    private SharedPreferences m_spMain = null;
    private SharedPreferences.Editor m_editor = null;

    /**
     * One Timer for the activity's life; m_ttMain is the single repeating UI-refresh task and is
     * non-null only while it is scheduled.
     */
    private Timer m_timerMain = null;
    private TimerTask m_ttMain = null;

    /**
     * getStringExtra replaces these initial empty strings with null when an extra is absent.
     */
    public String mVideoId = "";
    public String mVideoUrl = "";
    /**
     * Read only by startPlayBlockedVideo, which plays it in place of mVideoUrl.
     */
    public String mBlockedUrl = "";

    public boolean mBlockVideo = false;
    /**
     * Becomes true once loadEpgBlocked has started the live source.
     */
    public boolean mRealVideo = false;

    /**
     * EPG programme id of a live stream ("lms_job_id" extra), 0 when none.
     */
    public int lmsJobId = 0;
    /**
     * Set once the live start has been handed to loadEpgBlocked, so a re-created surface does not
     * load it again.
     */
    private boolean mEpgBlockedLoaded = false;



    /**
     * Account values read from SharedPref in initData and passed to saveHistory on each VOD
     * tracking tick.
     */
    private String userId;
    private String token;
    private String subProfileId;
    private String deviceType;

    private String mVideoName = "";
    /**
     * Defaults to "vod" when stream_type is absent; initLayout gives any value other than "vod" or
     * "live" the radio layout.
     */
    private String mStreamType = "vod";
    private String mPosterUrl = "";
    /**
     * Drawable resource id used as the cover when no poster URL is given; 0 means none.
     */
    private int mPosterId = 0;

    /**
     * True until the first startPlayLive or startPlayBlockedVideo; each later call stops and
     * resets the current playback before switching source.
     */
    private boolean isFirstPlaying = true;

    /**
     * Start position in milliseconds: the video_duration extra (seconds) times 1000, later
     * overwritten by rePlay with the position reached.
     */
    private long mVideoStartTime = 0;
    /**
     * Last size from APP_UI_EVENT_VIDEO_SIZE_CHANGED; sent with VOD tracking and zeroed by
     * playerReset.
     */
    private int m_nVideoWidth = 0;
    private int m_nVideoHeight = 0;
    /**
     * Positions in milliseconds read from the player by doUpdateUI; the seekable window runs from
     * m_nMinTime to m_nMaxTime.
     */
    private long m_nMaxTime = 0;
    private long m_nCurrentTime = 0;
    private long m_nMinTime = 0;

    /**
     * Set when the player was suspended or was already running when onStart came again;
     * MainViewReady then skips a fresh start and MSG_CHECK_SURFACE_CREATED resumes the player
     * instead.
     */
    private boolean m_isResumePlayerNeeded = false;
    /**
     * Set by MainViewReady and the live-start methods, cleared when the surface is destroyed; the
     * surface-check message reads it for the surface view path.
     */
    private boolean m_isSurfaceCreated = false;
    /**
     * Set by playerStart once a start was not flagged by the behavior manager, cleared by
     * stopVideo; playerStart returns early while it is true.
     */
    private boolean m_isPlayerRun = false;

    /**
     * While true, MainViewReady and playerStart do nothing and the alert's OK button closes the
     * activity; the behavior delegate clears it on pause and continue.
     */
    private boolean m_isAppStop = false;
    /**
     * Set by stopVideo and cleared on open-finished; while true MainViewReady starts nothing and
     * startTracker schedules no tracking.
     */
    private boolean m_isPlayerStop = false;
    /**
     * False until the first APP_UI_EVENT_OPEN_FINISHED; startUpdateUITimerTask schedules nothing
     * before then, so progress polling begins only once a source is open.
     */
    private boolean m_isOpenFinished = false;

    /**
     * True between ad-break start and end events; touches then go to the default handling and do
     * not toggle the controls.
     */
    private boolean m_InAdBreak = false;

    /**
     * Video and audio buffering are tracked separately so loading is hidden only when both have
     * stopped; a video stop while audio still buffers keeps the spinner.
     */
    private boolean mVideoBufferStart = false;
    private boolean mAudioBufferStart = false;

    /**
     * Message codes for handler; they only need to differ from one another.
     */
    private static final int MSG_UPDATE_UI = 1;
    private static final int MSG_PLAYCOMPLETE = 5;
    private static final int MSG_CHECK_SURFACE_CREATED = 9;
    private static final int MSG_MEDIA_SEEK_CONTROL = 11;
    private static final int MSG_ADFLOW_HIDE_CONTROLLER = 12;
    private static final int MSG_ADFLOW_SHOW_CONTROLLER = 13;
    private static final int MSG_ADFLOW_HIDE_LOADING_PROGRESS = 14;
    private static final int MSG_TRACK_MEDIA = 15;
    /**
     * 5000 ms: the base step for remote seeking and the period of the tracking tick.
     */
    private final static int TIME_STEP_MS_PER_SEEK = 5000;

    /**
     * Which view renders the video; chosen once in initPlayerViews.
     */
    private enum PlayViewType {
        VOSURFACE_VIEW,
        TEXTURE_VIEW,
    }

    private PlayViewType viewType = PlayViewType.VOSURFACE_VIEW;

    /**
     * mStartTimeStamp marks the start of the current tracked interval in wall-clock milliseconds;
     * mTotalSecondsTime sums whole seconds over all intervals.
     */
    private long mStartTimeStamp;
    private long mTotalSecondsTime;

    /**
     * True from a start-buffer event until both streams stop buffering; checkPlayerStatus keeps
     * the spinner up while it is set.
     */
    private boolean mBuffering = false;
    private Context mContext = null;
    /**
     * The first buffering end hides the cover, starts tracking and arms the auto-hide timer, once
     * per activity.
     */
    private boolean isFirstBuffering = true;

    /**
     * Seek step for the fast-forward and rewind keys. Each key-down adds 5000 ms and key-up resets
     * it to 5000, and the delayed seek reads it when handled: a quick tap goes 5000 to 10000, then
     * key-up within 200 ms puts it back, so the seek is 5 s; a held key seeks 10, 15, 20 s and so
     * on.
     */
    private long timeStepOfMediaControl = 5000;

    private SurfaceHolder.Callback m_cbSurfaceHolder = null;

    /**
     * Retries spent on player-stop errors; reset to 0 on program reset or after giving up.
     */
    private int tryTimes = 0;

    /**
     * True while a start position still has to be applied by doUpdateUI; set from the intent and
     * by rePlay, cleared once the seek is made.
     */
    private boolean needSeekToPosition = false;


    private SeekBar.OnSeekBarChangeListener m_listenerSeekBar = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            L.i(LOG_TAG + " >> onStopTrackingTouch");
            hideMediaControllerImpl();
            mIsSeekbarProgressChangedByUser = false;

            if ((m_nMaxTime - m_nMinTime) == 0) {
                m_sbMain.setProgress(0);
                return;
            }
            float fp = (float) seekBar.getProgress() / (float) seekBar.getMax();
            m_UIPlayer.seekTo(fp);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            L.i(LOG_TAG + " >> onStartTrackingTouch");

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            L.i(LOG_TAG + " >> onProgressChanged - isFromuser: " + fromUser);

            if (fromUser)
                mIsSeekbarProgressChangedByUser = true;

            //if the tag is autoTest, working to seek the stream automatically
            if (null != m_sbMain.getTag()) {
                if (m_sbMain.getTag() == "autoTest") {
                    m_sbMain.setTag(null);

                    float fp = (float) progress / (float) seekBar.getMax();
                    m_UIPlayer.seekTo(fp);
                }
            }

        }
    };

    /**
     * Listener installed by initSeekBar: a drag stops the 500 ms refresh so it does not move the
     * thumb under the finger, and release restarts it and seeks to the same fraction of the range.
     */
    SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            L.i(LOG_TAG + " >> onProgressChanged - isFromUser: " + fromUser);
            // The flag also keeps doUpdateUI from moving the bar and hideMediaControllerImpl from
            // hiding the controls, until the drag ends or a DPAD key-up applies the seek.
            if (fromUser)
                mIsSeekbarProgressChangedByUser = true;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            L.i(LOG_TAG + " >>onStartTrackingTouch");
            stopUpdateUITimerTask();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            L.i(LOG_TAG + " >>onStopTrackingTouch");
            mIsSeekbarProgressChangedByUser = false;
            startUpdateUITimerTask();

            // Example: progress 250 of a max of 1000 seeks with the fraction 0.25.
            float fp = (float) seekBar.getProgress() / (float) seekBar.getMax();
            m_UIPlayer.seekTo(fp);
        }
    };

    /**
     * Created with the activity on the main thread, so it runs there; timer ticks, player events
     * and key presses post here so their view updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_UI: {
                    doUpdateUI();
                    break;
                }

                // The loop-mode option decides what a finished stream does: 2 leaves it as it is,
                // 1 seeks back to the start, 0 stops playback and closes the activity.
                case MSG_PLAYCOMPLETE: {
                    switch (m_abManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_LOOP_MODE_ID.getValue()).getSelect()) {
                        case 2:
                            //do nothing
                            break;
                        case 1:
                            if (null != m_UIPlayer)
                                m_UIPlayer.seekTo(0);
                            break;
                        case 0:
                            stopVideo();
                            stopHideMediaControllerTimer();
                            finish();
                            break;
                        default:
                            L.e(LOG_TAG + " Unhandled loop mode " + m_abManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_LOOP_MODE_ID.getValue()).getSelect());
                            break;
                    }

                    break;
                }

                case MSG_CHECK_SURFACE_CREATED: {
                    // With the texture path the flag is refreshed from isAvailable(); with the
                    // surface view it keeps what SurfaceCallBack and MainViewReady set.
                    m_isSurfaceCreated = viewType == PlayViewType.TEXTURE_VIEW ?
                            m_txMain.isAvailable() : m_isSurfaceCreated;
                    if (m_isSurfaceCreated) {
                        L.i(LOG_TAG + " MSG_CHECK_SURFACE_CREATED 1");

                        // A pending resume is done once and then cleared; if the surface is not
                        // ready yet, resume is still called with the play view.
                        if (m_isResumePlayerNeeded) {
                            if (null != m_UIPlayer) {
                                L.i(LOG_TAG + " MSG_CHECK_SURFACE_CREATED 2");
                                m_UIPlayer.resume(m_vMain);
                                m_isResumePlayerNeeded = false;
                            }
                        }

                        checkPlayerStatus();
                    } else {
                        L.i(LOG_TAG + " MSG_CHECK_SURFACE_CREATED 3");
                        if (null != m_UIPlayer) {
                            m_UIPlayer.resume(m_vMain);
                        }
                    }
                    break;
                }

                // Seeks for the remote keys, handled 200 ms after key-down; the step is read now,
                // so a key-up in the meantime has already cut it back to 5000 ms.
                case MSG_MEDIA_SEEK_CONTROL: {
                    switch (msg.arg1) {
                        case KeyEvent.KEYCODE_MEDIA_REWIND: {
                            L.i(LOG_TAG + " +++ KEYCODE_MEDIA_REWIND +++" + timeStepOfMediaControl);
                            long seekTime = m_UIPlayer.getCurrentPosition() - timeStepOfMediaControl;
                            // Rewind is clamped at 0 and applied only when it lands past the
                            // window's left edge: position 3000 with step 10000 gives -7000,
                            // clamped to 0, and with a left position of 0 no seek happens.
                            if (seekTime < 1) seekTime = 0;

                            if (seekTime > m_UIPlayer.getLeftPosition() && null != m_UIPlayer) {
                                L.i(LOG_TAG + " Seek to " + seekTime);
                                m_UIPlayer.seekTo(seekTime);
                            }
                            break;
                        }
                        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                            L.i(LOG_TAG + " +++ KEYCODE_MEDIA_FAST_FORWARD +++" + timeStepOfMediaControl);

                            long seekTime = m_UIPlayer.getCurrentPosition() + timeStepOfMediaControl;


                            // Fast forward is applied only below the right edge: position 110000
                            // plus 10000 is not below a right position of 120000, so that press
                            // does nothing.
                            if (seekTime < m_UIPlayer.getRightPosition() && null != m_UIPlayer) {
                                L.i(LOG_TAG + " Seek to " + seekTime);
                                m_UIPlayer.seekTo(seekTime);
                            }
                            break;
                        }
                    }
                    break;
                }

                case MSG_ADFLOW_HIDE_CONTROLLER: {
                    hideMediaControllerImpl();
                    break;
                }

                case MSG_ADFLOW_SHOW_CONTROLLER: {
                    showMediaControllerImpl();
                    break;
                }

                case MSG_ADFLOW_HIDE_LOADING_PROGRESS: {
                    hideLoading();
                    break;
                }

                // Self-repeating tick: each report schedules the next one 5 s later until
                // MSG_TRACK_MEDIA messages are removed by pause, the back button, onPause or
                // onDestroy.
                case MSG_TRACK_MEDIA: {
                    trackMedia();
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_TRACK_MEDIA), TIME_STEP_MS_PER_SEEK);
                    break;
                }
            }
        }
    };

    /**
     * Receives behavior-manager events; for a stop the string argument carries the error text. It
     * always answers ERR_NONE.
     */
    private AppBehaviorManagerDelegate abManagerDelegate = (eEvent, nValue) -> {
        switch (eEvent) {
            case APP_BEHAVIOR_PLAYER_PAUSE: {
                L.i(LOG_TAG + " >>APP_BEHAVIOR_PLAYER_PAUSE");
                m_isAppStop = false;
                m_UIPlayer.pause();
                break;
            }

            case APP_BEHAVIOR_PLAYER_CONTINUE: {
                L.i(LOG_TAG + " >>APP_BEHAVIOR_PLAYER_CONTINUE");
                m_isAppStop = false;

                break;
            }

            case APP_BEHAVIOR_PLAYER_STOP: {
                String errorMsg = nValue;
                L.i(LOG_TAG + " >>APP_BEHAVIOR_PLAYER_STOP");
                L.e(LOG_TAG + " !!Error: " + errorMsg);
                L.i(LOG_TAG + " try times: " + tryTimes);

                // Stop errors are retried by rePlay while tryTimes is 0, 1 or 2, giving three
                // retries; the fourth error tears playback down, detaches the listeners and resets
                // the counter.
                if (tryTimes <= 2) {
                    tryTimes++;
                    rePlay();


                } else {
                    hideMediaControllerImpl();
                    stopVideo();
                    stopUpdateUITimerTask();
                    if (null != m_abManager)
                        m_abManager.setPlayerDelegate(null);
                    m_UIPlayer.setUIListener(null);
                    tryTimes = 0;
                }
                break;
            }
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    };

    private boolean mIsSeekbarProgressChangedByUser = false;


    /**
     * After the window setup the order matters: extras are read before initPlayerViews, which
     * hands the URL and start time to the player, and initPlayerViews runs before setScreenSecure
     * and initLayout, which need the views it finds and the stream type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        L.i(LOG_TAG + " == onCreate ==");
        initScreen();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vo_sample_player);

        mContext = this;

        // Intent extras come after this, and initLayout later needs both.
        initData();

        getIntentExtras();

        pageTracker();

        initPlayerViews();

        setScreenSecure();

        setOrientation();

        initLayout();

        EffectManager.getInstance(VOSamPlayerActivity.this).addUIIfNeed();
    }

    /**
     * Hides the system bars, keeps the screen on and goes full screen; onResume hides the bars
     * again.
     */
    private void initScreen() {
        L.i(LOG_TAG + " == initScreen ==");
        goneSystemUi();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initData() {
        L.i(LOG_TAG + " == initData ==");
        userId = SharedPref.getKey(this, "ID");
        token = SharedPref.getKey(this, "TOKEN");
        subProfileId = SharedPref.getKey(this, "SUB_PROFILE");
        deviceType = "android";

        m_spMain = PreferenceManager.getDefaultSharedPreferences(this);
        m_editor = m_spMain.edit();
    }

    /**
     * Reads the playback request. Example: a video_duration of 90 becomes a start position of
     * 90000 ms.
     */
    private void getIntentExtras() {
        L.i(LOG_TAG + " == getIntentExtras ==");
        Intent intent = getIntent();

        mVideoId = intent.getStringExtra("video_id");
        mVideoUrl = intent.getStringExtra("video_url");
        mVideoName = intent.getStringExtra("video_name");
        if (intent.getStringExtra("stream_type") != null) {
            mStreamType = intent.getStringExtra("stream_type");
        }
        mPosterUrl = intent.getStringExtra("video_poster");
        mPosterId = intent.getIntExtra("video_poster_id", 0);
        // An absent video_duration gives 0, meaning start from the beginning.
        mVideoStartTime = intent.getLongExtra("video_duration", 0L) * 1000;
        // The player takes no position before a source is open; doUpdateUI seeks once it plays.
        needSeekToPosition = mVideoStartTime > 0;
        lmsJobId = intent.getIntExtra("lms_job_id", 0);

        L.i(LOG_TAG + " video id: " + mVideoId);
        L.i(LOG_TAG + " video name: " + mVideoName);
        L.i(LOG_TAG + " video url: " + mVideoUrl);
        L.i(LOG_TAG + " video type: " + mStreamType);
        L.i(LOG_TAG + " video start time: " + mVideoStartTime);
        L.i(LOG_TAG + " video poster: " + mPosterUrl);
    }


    private void pageTracker() {
        L.i(LOG_TAG + " == pageTracker ==");
        TrackerUtils.trackerScreen("activity_vo_sample_player", "Player: " + mVideoName);
    }

    /**
     * Binds the shared UIPlayer to this activity and picks the play view. With no player from
     * CommonFunc it returns before any view is looked up, leaving m_vMain, m_svMain and m_rlMain
     * null.
     */
    private void initPlayerViews() {
        L.i(LOG_TAG + " == initPlayerViews ==");
        m_timerMain = new Timer();
        m_UIPlayer = CommonFunc.getUIPlayer();
        if (null == m_UIPlayer)
            return;

        m_asset = m_UIPlayer.getAssetHelper();

        m_abManager = m_UIPlayer.getBehavior();

        if (m_abManager != null)
            m_abManager.setPlayerDelegate(abManagerDelegate);

        m_UIPlayer.setUIListener(VOSamPlayerActivity.this);
        // The URL and start seek go to the player before any surface exists; doUpdateUI repeats
        // the seek once playback reports a position, as needSeekToPosition records.
        m_UIPlayer.setPlayerURL(mVideoUrl);


        if (mVideoStartTime > 0)
            m_UIPlayer.seekTo(mVideoStartTime);
        getWindow().setFormat(PixelFormat.UNKNOWN);

        m_rlMain = findViewById(R.id.rlMain);
        m_svMain = findViewById(R.id.svMain);
        L.i(LOG_TAG + " VIEW_TYPE: " + CommonFunc.getStringPreferenceValue("VIEW_TYPE"));


        // VIEW_TYPE "1" adds a full-size TextureView over the layout's surface view and hides that
        // view; the texture listener then calls MainViewReady when the texture is available.
        if ("1".equals(CommonFunc.getStringPreferenceValue("VIEW_TYPE"))) {
            viewType = PlayViewType.TEXTURE_VIEW;
            m_txMain = new TextureView(VOSamPlayerActivity.this);
            m_rlMain.addView(m_txMain, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            m_vMain = m_txMain;
            m_svMain.setVisibility(View.INVISIBLE);
            m_txMain.setSurfaceTextureListener(new TextureCallback());
        } else {
            viewType = PlayViewType.VOSURFACE_VIEW;
            m_vMain = m_svMain;
        }

    }

    /**
     * Only the surface view is marked secure; on the texture path the flag lands on the hidden
     * surface view.
     */
    private void setScreenSecure() {
        L.i(LOG_TAG + " == setScreenSecure ==");
        if (null != m_svMain) {
            m_svMain.setSecure(true);
        }

        L.i(LOG_TAG + " setSecure(true) , add screenshots secure. sdk level is %d", Build.VERSION.SDK_INT);
    }

    /**
     * Registers at most one callback: the null check stops repeated onStart calls from adding
     * duplicates, and removeSurfaceHolderCallback clears the field so a later call can register
     * again.
     */
    private void addSurfaceHolderCallback() {
        L.i(LOG_TAG + " ==== addSurfaceHolderCallback ====");

        if (null == m_cbSurfaceHolder && null != m_svMain) {
            m_cbSurfaceHolder = new SurfaceCallBack();
            m_shMain = m_svMain.getHolder();

            m_shMain.addCallback(m_cbSurfaceHolder);
            m_shMain.setFormat(PixelFormat.RGBA_8888);
        }
    }

    private void removeSurfaceHolderCallback() {
        if (null != m_cbSurfaceHolder) {
            L.i(LOG_TAG + " remove callback");
            m_shMain = m_svMain.getHolder();
            m_shMain.removeCallback(m_cbSurfaceHolder);

            m_cbSurfaceHolder = null;

        }
    }


    /**
     * Common entry once a render surface is usable. It records the surface and starts playback
     * only if playback was not stopped, the app is not stopped and no resume is pending, since
     * MSG_CHECK_SURFACE_CREATED resumes in that case.
     */
    private void MainViewReady() {
        L.i(LOG_TAG + " == MainViewReady ==");
        m_isSurfaceCreated = true;

        if (m_isPlayerStop) {
            return;
        }

        if (m_isAppStop) {
            return;
        }

        if (m_isResumePlayerNeeded) {
            return;
        }

        // A live stream is started through loadEpgBlocked, which subclasses use to check EPG
        // blocking first.
        if ("live".equals(mStreamType) && !mEpgBlockedLoaded) {
            mEpgBlockedLoaded = true;
            loadEpgBlocked();
            return;
        }

        playerStart();
    }

    /**
     * A title of exactly "Error" logs the message and closes the activity without a dialog; any
     * other message replaces the open alert. Back on the dialog dismisses it and runs the
     * activity's Back handling, which stops playback and finishes.
     */
    private void AppBehaviorPopMsg(String title, String strMsg) {
        if (null != m_dlgAlert)
            m_dlgAlert.dismiss();

        if (title.equals("Error")) {
            L.e(LOG_TAG + " !!Error: " + strMsg);
            finish();
            return;
        }

        m_dlgAlert = new AlertDialog.Builder(VOSamPlayerActivity.this).setIcon(R.mipmap.ic_launcher).setTitle(title).setMessage(strMsg)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        onKeyDown(keyCode, event);
                    }
                    return false;
                })
                .setPositiveButton(R.string.str_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (m_isAppStop) finish();
                    }
                }).create();
        m_dlgAlert.setCanceledOnTouchOutside(false);
        m_dlgAlert.show();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            ((ViewGroup) m_dlgAlert.getButton(DialogInterface.BUTTON_POSITIVE).getParent()).setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Seeks to the bar's current fraction, e.g. progress 600 of 1000 gives 0.6; used once DPAD
     * keys have moved the thumb.
     */
    private void seekByProgressBar() {
        float fMaxValue = m_sbMain.getMax();

        float fSeekValue = (float) m_sbMain.getProgress();
        float fp = fSeekValue / fMaxValue;

        m_UIPlayer.seekTo(fp);
    }




    /**
     * DPAD left and right move the focused seek bar step by step; the seek is applied once on
     * key-up, so a held key does not seek at every step.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                L.i(LOG_TAG + " onKeyUp - KEYCODE_DPAD_RIGHT/KEYCODE_DPAD_LEFT");
                if (mIsSeekbarProgressChangedByUser) {
                    mIsSeekbarProgressChangedByUser = false;
                    seekByProgressBar();
                }
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                L.i(LOG_TAG + " onKeyUp - KEYCODE_MEDIA_REWIND");
                // Releasing a seek key brings the growing step back to 5000 ms.
                timeStepOfMediaControl = TIME_STEP_MS_PER_SEEK;
                return true;
            }
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                L.i(LOG_TAG + " onKeyUp - KEYCODE_MEDIA_FAST_FORWARD");
                timeStepOfMediaControl = TIME_STEP_MS_PER_SEEK;
                return true;
            // DPAD center counts as play/pause only while the seek bar has focus, and then falls
            // through into the play/pause case.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (!m_sbMain.isFocused()) {
                    break;
                }
                L.i(LOG_TAG + " onKeyUp - KEYCODE_DPAD_CENTER -> KEYCODE_MEDIA_PLAY_PAUSE");
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                L.i(LOG_TAG + " onKeyUp - KEYCODE_MEDIA_PLAY_PAUSE");
                // Only pause() is called here; the icon is then refreshed from whatever state the
                // player reports.
                VOOSMPType.VO_OSMP_RETURN_CODE ret = m_UIPlayer.pause();
                if (ret == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE)
                    L.e(LOG_TAG + " player.pause: " + ret);
                checkPlayerStatus();
                return true;
            }
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Back stops playback and detaches the behavior delegate and UI listener before finish(), so
     * late player callbacks do not reach this activity, and asks for portrait first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                L.i(LOG_TAG + " onKeyDown: Back key");
                hideMediaControllerImpl();
                stopVideo();
                if (null != m_abManager)
                    m_abManager.setPlayerDelegate(null);
                if (null != m_UIPlayer)
                    m_UIPlayer.setUIListener(null);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                L.i(LOG_TAG + " onKeyDown - KEYCODE_MEDIA_FAST_FORWARD");
                // Every key-down, auto-repeats included, grows the step by 5000 ms and queues one
                // seek 200 ms later.
                timeStepOfMediaControl += TIME_STEP_MS_PER_SEEK;
                Message msg = handler.obtainMessage(MSG_MEDIA_SEEK_CONTROL, keyCode, 0);

                handler.sendMessageDelayed(msg, 200);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                L.i(LOG_TAG + " onKeyDown - KEYCODE_MEDIA_REWIND");
                timeStepOfMediaControl += TIME_STEP_MS_PER_SEEK;

                Message msg = handler.obtainMessage(MSG_MEDIA_SEEK_CONTROL, keyCode, 0);

                handler.sendMessageDelayed(msg, 200);
                break;
            }

            case KeyEvent.KEYCODE_DPAD_CENTER: {
                L.i(LOG_TAG + " onKeyDown - KEYCODE_DPAD_CENTER");
                showMediaControllerImpl();
                break;
            }

            default: {
                return super.onKeyDown(keyCode, event);
            }
        }

        return true;
    }

    /**
     * Called from onCreate and again from each onResume.
     */
    private void setOrientation() {
        L.i(LOG_TAG + " == setOrientation ==");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (m_UIPlayer != null)
            m_UIPlayer.notifyConfigurationChanged(newConfig);
    }


    /**
     * startPlayer runs first so the surface callback is registered and a pending resume is queued.
     * Live streams are then started here: startPlayLive when only a drawable poster is set,
     * loadEpgBlocked otherwise.
     */
    @Override
    protected void onStart() {
        L.i(LOG_TAG + " Player onStart");
        super.onStart();

        startPlayer();
        L.i(LOG_TAG + "  mStreamType: " + mStreamType);
        // A later MainViewReady still calls loadEpgBlocked once unless mEpgBlockedLoaded is
        // already set; a second live start then takes the stop-and-reset branch of startPlayLive.
        if (mStreamType.equals("live")) {
            if (TextUtils.isEmpty(mPosterUrl) && mPosterId > 0) {
                startPlayLive();
            } else {
                loadEpgBlocked();
            }
        }

    }


    @Override
    protected void onStop() {
        L.i(LOG_TAG + " Player onStop");

        super.onStop();
    }

    /**
     * From Android N on, the surface callback is removed and the player suspended first; on older
     * versions neither happens here. The rest clears every link from shared managers and the
     * player back to this activity.
     */
    @Override
    protected void onDestroy() {
        L.i(LOG_TAG + " == onDestroy ==");
        if (supportMultiWindowMode()) {
            if (viewType == PlayViewType.VOSURFACE_VIEW)
                removeSurfaceHolderCallback();
            suspendPlayer();
        }

        stopHideMediaControllerTimer();

        CAdFlowManager cAdFlowManager = CommonFunc.getCAdFlowManager();
        if (cAdFlowManager != null) {
            cAdFlowManager.setUIListener(null);
            cAdFlowManager.setBasePlayerContext(null);
        }

        hideMediaControllerImpl();

        // The timer is cancelled and purged so no refresh task keeps posting to the handler.
        m_timerMain.cancel();
        m_timerMain.purge();

        if (m_dlgAsset != null)
            m_dlgAsset.dismiss();
        m_dlgAsset = null;

        if (m_UIPlayer != null) {
            CSpecialFeatures specialPlayer = m_UIPlayer.getSpecialPlayer();
            if (specialPlayer != null)
                specialPlayer.setContext(null);
        }

        if (m_dlgAlert != null)
            m_dlgAlert.dismiss();
        m_dlgAlert = null;

        mContext = null;
        EffectManager.getInstance((Context)null).setContext(null);

        if (m_UIPlayer != null)
            m_UIPlayer.setUIListener(null);

        abManagerDelegate = null;

        if (m_abManager != null)
            m_abManager.setPlayerDelegate(null);

        if (null != FeatureManager.getInstance(VOSamPlayerActivity.this))
            FeatureManager.getInstance(VOSamPlayerActivity.this).setContext(null);

        // Drops queued refreshes, delayed seeks, tracking ticks and the pending hide so none of
        // them touch the destroyed views.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();

        L.i(LOG_TAG + " Player onDestroy Completed!");

    }

    /**
     * Only a playing player is touched: live is suspended through suspendPlayer, which also marks
     * a resume as needed, and VOD is paused with its refresh stopped. A last tracking report is
     * sent and the tick removed, so the paused time is not counted.
     */
    @Override
    protected void onPause() {
        L.i(LOG_TAG + " Player onPause");
        super.onPause();

        if (m_UIPlayer != null && m_UIPlayer.isNowPlaying()) {
            L.i(LOG_TAG + " click pause/play button, paused");
            if (mStreamType.equals("live")) {
                L.i(LOG_TAG + " live");
                suspendPlayer();
            } else {
                L.i(LOG_TAG + " vod");
                m_UIPlayer.pause();
                stopUpdateUITimerTask();
            }
            trackMedia();
            if (handler != null)
                handler.removeMessages(MSG_TRACK_MEDIA);
        }
        checkPlayerStatus();
    }

    /**
     * When the player is not playing, tracking restarts from now with a tick 5 s later; live then
     * calls start() and VOD goes through pause(), as the on-screen button does.
     */
    @Override
    protected void onResume() {
        L.i(LOG_TAG + " +++ Player onResume +++ ");
        setOrientation();
        goneSystemUi();

        super.onResume();


        if (m_UIPlayer != null && !m_UIPlayer.isNowPlaying()) {
            mStartTimeStamp = System.currentTimeMillis();

            if (null != handler) {
                handler.sendEmptyMessageDelayed(MSG_TRACK_MEDIA, TIME_STEP_MS_PER_SEEK);
            }

            if (mStreamType.equals("live")) {
                L.i(LOG_TAG + " live");
                m_UIPlayer.start();
            } else {
                L.i(LOG_TAG + " vod");
                m_UIPlayer.pause();
            }
        }
        checkPlayerStatus();

    }


    // Auto Dismiss controller after 3 seconds.
    @Override
    public void onUserInteraction() {
        resetHideMediaControllerTimer();
    }

    /**
     * Re-arms the 3 s hide only while the bottom bar is visible and the spinner is not; removing
     * the old callback first keeps a single hide pending.
     */
    private void resetHideMediaControllerTimer() {
        if (m_rlBottom == null || m_rlBottom.getVisibility() != View.VISIBLE || mBufferLoading.getVisibility() == View.VISIBLE)
            return;
        stopHideMediaControllerTimer();
        handler.postDelayed(mHideMediaControllerCallback, HIDE_MEDIA_CONTROLLER_TIMEOUT);
    }

    private void stopHideMediaControllerTimer() {
        handler.removeCallbacks(mHideMediaControllerCallback);
    }

    /**
     * Kept as one Runnable so removeCallbacks can find the hide that was posted.
     */
    private final Runnable mHideMediaControllerCallback = this::hideMediaControllerImpl;

    @Override
    protected void onRestart() {
        L.i(LOG_TAG + " Player onRestart");
        super.onRestart();
    }

    /**
     * If the player already ran, as when the activity comes back from being stopped, a resume is
     * flagged and the surface-check message decides whether to resume now. The UI refresh starts
     * only if a source has opened.
     */
    private void startPlayer() {
        L.i(LOG_TAG + " ==== startPlayer ====");

        if (viewType == PlayViewType.VOSURFACE_VIEW)
            addSurfaceHolderCallback();

        if (m_isPlayerRun) {
            m_isResumePlayerNeeded = true;
            handler.sendEmptyMessage(MSG_CHECK_SURFACE_CREATED);
        }

        startUpdateUITimerTask();

        checkPlayerStatus();

    }


    /**
     * Stops the refresh and suspends only a running player, flagging that a later surface check
     * has to resume it rather than start fresh.
     */
    void suspendPlayer() {
        stopUpdateUITimerTask();

        if (m_UIPlayer != null && m_isPlayerRun) {
            m_UIPlayer.suspend();
            m_isResumePlayerNeeded = true;
        }
    }


    /**
     * True on Android N and later; onDestroy uses it to decide on the early suspend.
     */
    private final boolean supportMultiWindowMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    private final boolean inMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isInMultiWindowMode();
        }
        return false;
    }
    
    
    /**
     * A touch-down toggles the controls, except during an ad break; the event still goes to the
     * default handling either way.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            L.i(LOG_TAG + " onTouchEvent - MotionEvent.ACTION_DOWN");

            if(m_InAdBreak)
                return super.onTouchEvent(e);

            if (null != m_rlBottom && m_rlBottom.getVisibility() != View.VISIBLE) {
                showMediaControllerImpl();
            } else {
                hideMediaControllerImpl();
            }
        }
        return super.onTouchEvent(e);
    }

    
    /**
     * A poster URL wins over a poster resource id, and with neither the cover is gone.
     * initLayoutTop and initLayoutBottom run before the stream-type branch because it uses the
     * views they find.
     */
    private void initLayout() {
        L.i(LOG_TAG + " == initLayout");
        //layout_bootom
        m_rlBottom = findViewById(R.id.rlBottom);
        mVideoCover = findViewById(R.id.video_cover);

        L.i(LOG_TAG + " mPosterUrl: " + mPosterUrl);
        if (!TextUtils.isEmpty(mPosterUrl)) {
            Utils.showRadioPoster(mPosterUrl, mVideoCover);
            mVideoCover.setVisibility(View.VISIBLE);
        } else if (mPosterId > 0) {
            mVideoCover.setImageResource(mPosterId);
            mVideoCover.setVisibility(View.VISIBLE);
        } else {
            mVideoCover.setVisibility(View.GONE);
        }

        mLiveStatusLayout = findViewById(R.id.live_status_layout);
        mStreamStatusView = findViewById(R.id.live_status);

        initLayoutTop();
        initLayoutBottom();

        L.i(LOG_TAG + " mStreamType: " + mStreamType);
        // VOD shows the times, seek bar and settings; live hides the times and bar but keeps
        // settings; any other type, shown as radio, hides all four.
        if (mStreamType.equals("vod")) {
            mLiveStatusLayout.setVisibility(View.GONE);
            m_tvCurrentTime.setVisibility(View.VISIBLE);
            m_sbMain.setVisibility(View.VISIBLE);
            m_tvMaxTime.setVisibility(View.VISIBLE);
            m_btnAsset.setVisibility(View.VISIBLE);
        } else if (mStreamType.equals("live")) {
            mLiveStatusLayout.setVisibility(View.VISIBLE);
            mStreamStatusView.setText(getResources().getString(R.string.live_status));
            m_tvCurrentTime.setVisibility(View.INVISIBLE);
            m_sbMain.setVisibility(View.INVISIBLE);
            m_tvMaxTime.setVisibility(View.INVISIBLE);
            m_btnAsset.setVisibility(View.VISIBLE);
        } else {
            mLiveStatusLayout.setVisibility(View.VISIBLE);
            mStreamStatusView.setText(getResources().getString(R.string.radio_status));
            m_tvCurrentTime.setVisibility(View.INVISIBLE);
            m_sbMain.setVisibility(View.INVISIBLE);
            m_tvMaxTime.setVisibility(View.INVISIBLE);
            m_btnAsset.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns a decimal position string into an int: "12000" gives 12000, null or empty gives -1,
     * which callers read as no seek, and non-numeric text makes Long.valueOf throw
     * NumberFormatException.
     */
    private int getPositionToSeek(String seekPos) {
        int pos = -1;
        if (null != seekPos && seekPos.length() > 0) {
            pos = Long.valueOf(seekPos).intValue();
        }
        return pos;
    }

    private void initLayoutTop() {
        L.i(LOG_TAG + " == initLayoutTop ==");
        mTopBar = findViewById(R.id.top_bar);
        //back
        mBackBtn = findViewById(R.id.back_btn);
        mBackBtn.setImageResource(R.drawable.ic_back_blue_24dp);
        mVideoNameView = findViewById(R.id.video_name);


        // Same teardown as the Back key, plus a spinner while stopping and one last tracking
        // report.
        mBackBtn.setOnClickListener(view -> {
            L.i(LOG_TAG + " onClick: back button");
            showLoading();
            hideMediaControllerImpl();
            stopUpdateUITimerTask();
            // The repeating tracking tick is removed first, then one final tick is sent before
            // the stop, while the position is still known.
            handler.removeMessages(MSG_TRACK_MEDIA);
            trackMedia();
            stopVideo();
            if (null != m_abManager)
                m_abManager.setPlayerDelegate(null);
            if (null != m_UIPlayer)
                m_UIPlayer.setUIListener(null);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            finish();
        });

        if (!TextUtils.isEmpty(mVideoName))
            mVideoNameView.setText(mVideoName);
    }

    private void initLayoutBottom() {
        initPlayerControlFeatureLayout();
        initPlayerAssetFeatureLayout();
        initSeekBar();
    }


    /**
     * Maps the player state to the play/pause icon: playing shows pause and hides the spinner
     * unless buffering is in progress, initialized or paused show play, and any other state shows
     * pause. A null player, state or button leaves the UI as it is.
     */
    private void checkPlayerStatus() {
        L.i(LOG_TAG + " == checkPlayerStatus ==");
        if (null == m_UIPlayer)
            return;
        VOOSMPType.VO_OSMP_STATE eStatus = m_UIPlayer.getPlayerState();
        if (null != eStatus) {
            if (null != m_btnPause) {
                switch (eStatus) {
                    case VO_OSMP_STATE_PLAYING:
                        if (!mBuffering)
                            hideLoading();
                        m_btnPause.setImageResource(R.drawable.ic_pause_24dp);
                        break;
                    case VO_OSMP_STATE_INITIALIZED:
                    case VO_OSMP_STATE_PAUSED:
                        m_btnPause.setImageResource(R.drawable.ic_play_24dp);
                        break;
                    default:
                        m_btnPause.setImageResource(R.drawable.ic_pause_24dp);
                        break;
                }
            }
        }

    }

    /**
     * Calls pause() and then reads isNowPlaying to see which way it went: paused sends a last
     * tracking report and stops the tick and refresh, playing starts a new tracked interval, the
     * tick and the refresh.
     */
    private void initPlayerControlFeatureLayout() {
        L.i(LOG_TAG + " == initPlayerControlFeatureLayout ==");
        m_btnPause = findViewById(R.id.btPause);

        m_btnPause.setOnClickListener(view -> {
            VOOSMPType.VO_OSMP_RETURN_CODE ret = m_UIPlayer.pause();
            if (ret == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE)
                L.e(LOG_TAG + " player.pause: " + ret);
            if (!m_UIPlayer.isNowPlaying()) {
                L.i(LOG_TAG + " click pause/play button, paused");
                trackMedia();
                handler.removeMessages(MSG_TRACK_MEDIA);
                stopUpdateUITimerTask();
            } else {
                L.i(LOG_TAG + " click pause/play button, playing");
                mStartTimeStamp = System.currentTimeMillis();
                handler.sendEmptyMessageDelayed(MSG_TRACK_MEDIA, TIME_STEP_MS_PER_SEEK);
                startUpdateUITimerTask();
            }
            checkPlayerStatus();
        });
    }

    /**
     * The settings button reuses one AssetDialog and refreshes its asset info each time it opens,
     * when a helper is present.
     */
    private void initPlayerAssetFeatureLayout() {
        L.i(LOG_TAG + " == init settings button ==");
        m_btnAsset = findViewById(R.id.btAsset);
        m_btnAsset.setImageResource(R.drawable.ic_settings_white_24dp);
        m_btnAsset.setOnClickListener(view -> {
            if (m_dlgAsset == null) {
                m_dlgAsset = new AssetDialog(VOSamPlayerActivity.this, R.style.Dialog_GrayWhite);
            }
            if (m_asset != null) {
                m_dlgAsset.updateAssetInfo(m_asset);
            }
            m_dlgAsset.setCanceledOnTouchOutside(true);
            m_dlgAsset.show();
        });
    }


    /**
     * mBufferLoading is found here, so the loading helpers need initLayout to have run before they
     * are called.
     */
    private void initSeekBar() {
        m_sbMain = findViewById(R.id.sbMain);
        m_tvCurrentTime = findViewById(R.id.tvCurrentTime);
        m_tvMaxTime = findViewById(R.id.tvMaxTime);
        mBufferLoading = findViewById(R.id.buffer_loading);

        m_sbMain.setOnSeekBarChangeListener(mSeekBarListener);

    }

    /**
     * Restarts the same URL from the position reached after a stop error. The position is saved
     * before stopVideo resets everything; the source and seek are set again, options reapplied,
     * and needSeekToPosition makes doUpdateUI repeat the seek. playerStart can start again because
     * stopVideo cleared m_isPlayerRun.
     */
    private void rePlay() {
        L.i(LOG_TAG + " == rePlay ==");
        if (null != m_UIPlayer)
            mVideoStartTime = m_UIPlayer.getCurrentPosition();

        needSeekToPosition = true;
        L.i(LOG_TAG + " mVideoStartTime: " + mVideoStartTime);
        stopVideo();
        stopUpdateUITimerTask();
        if (m_UIPlayer != null) {
            m_UIPlayer.setPlayerURL(mVideoUrl);
            m_UIPlayer.seekTo(mVideoStartTime);
            FeatureManager.getInstance(mContext).setupOptions(m_UIPlayer.getCommplayer(), true);
        }
        showMediaControllerImpl();
        playerStart();


    }

    /**
     * Runs every 500 ms on the main thread. The bar is relative to the window start: min 10000,
     * max 70000 and current 40000 give maxTime 60000 and curTime 30000, so with a bar max of 1000
     * the progress is 500.
     */
    private void doUpdateUI() {
        checkPlayerStatus();

        if (null != m_UIPlayer) {
            m_nCurrentTime = m_UIPlayer.getCurrentPosition();
            m_nMaxTime = m_UIPlayer.getRightPosition();
            m_nMinTime = m_UIPlayer.getLeftPosition();
        }

        L.i(LOG_TAG + " m_nCurrentTime: " + m_nCurrentTime + ", m_nMinTime: " + m_nMinTime + ", m_nMaxTime: " + m_nMaxTime);

        long maxTime = m_nMaxTime - m_nMinTime;
        long curTime = m_nCurrentTime - m_nMinTime;

        // A zero or negative range, or a drag in progress, leaves the bar as it is; the time
        // labels below are still updated.
        if (maxTime > 0) {
            if (!mIsSeekbarProgressChangedByUser) {
                if (null != m_UIPlayer) {
                    // The pending start seek is applied once the player reports a position above
                    // 0; the refresh is stopped around it and the method returns, so this tick
                    // does not overwrite the bar. That progress uses mVideoStartTime without
                    // taking off the window start.
                    if (m_nCurrentTime > 0 && needSeekToPosition) {
                        stopUpdateUITimerTask();
                        m_UIPlayer.seekTo(mVideoStartTime);
                        m_sbMain.setProgress((int) ((m_sbMain.getMax() * mVideoStartTime) / maxTime));
                        needSeekToPosition = false;
                        startUpdateUITimerTask();
                        return;
                    } else {
                        m_sbMain.setMaxTime(m_nMaxTime);
                        m_sbMain.setMinTime(m_nMinTime);
                        m_sbMain.setProgress((int) ((m_sbMain.getMax() * curTime) / maxTime));
                    }

                }
            }
        }

//update current time
        if (m_nMinTime >= 0 && m_nCurrentTime >= 0)
            m_tvCurrentTime.setText(CommonFunc.formatTime((m_nCurrentTime / 1000)));
        else {
            // Negative positions are shown with a leading minus: -30000 ms is shown as a minus
            // sign before the formatted 30 seconds. The fields are negated in place and hold the
            // absolute values until the next tick reads the player again.
            m_nMinTime = -m_nMinTime;
            m_nCurrentTime = -m_nCurrentTime;
            m_tvCurrentTime.setText("-" + CommonFunc.formatTime((m_nCurrentTime / 1000)));
        }

        //update max time
        m_tvMaxTime.setText(CommonFunc.formatTime((m_nMaxTime / 1000)));

    }


    /**
     * The spinner is shown even when the call returns early. The player is attached to m_vMain and
     * started, and the return code is passed to the behavior manager.
     */
    private void playerStart() {

        L.i(LOG_TAG + " == playerStart ==");

        showLoading();

        if (m_isAppStop)
            return;

        if (m_isPlayerRun)
            return;

        if (m_UIPlayer != null)
            m_UIPlayer.setPlayView(m_vMain);


        L.i(LOG_TAG + " Thread: " + Thread.currentThread().getName());

        L.i(LOG_TAG + "  --- before m_UIPlayer.start() ---");


        int nResult = 0;
        if (m_UIPlayer != null) {

            VOOSMPType.VO_OSMP_RETURN_CODE ret = m_UIPlayer.start();
            L.i(LOG_TAG + "  --- after m_UIPlayer.start() ---");

            L.i(LOG_TAG + "  --- before m_abManager.processReturnCode ---");
            if (null != m_abManager)
                nResult = m_abManager.processReturnCode("UIPlayer start", ret.getValue());
            L.i(LOG_TAG + "  --- after m_abManager.processReturnCode ---");
        }

        // A manager result of 1 leaves m_isPlayerRun false, so a later call can try again; any
        // other result marks the player as running.
        if (nResult == 1) return;


        m_isPlayerRun = true;

    }

    /**
     * runOnUiThread lets any thread call this; on the main thread it runs at once.
     */
    private void hideLoading() {

        L.i(LOG_TAG + " == hideLoading ==");
        runOnUiThread(() -> {
            if (mBufferLoading.getVisibility() == View.VISIBLE) {
                mBufferLoading.setVisibility(View.INVISIBLE);
            }
        });

    }

    private void showLoading() {

        L.i(LOG_TAG + " == showLoading ==");
        runOnUiThread(() -> {
            if (mBufferLoading.getVisibility() != View.VISIBLE) {
                mBufferLoading.setVisibility(View.VISIBLE);
            }
        });

    }

    private void hideVideoCover() {
        L.i(LOG_TAG + " == hideVideoCover ==");
        runOnUiThread(() -> {
            if (mVideoCover.getVisibility() == View.VISIBLE) {
                mVideoCover.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Starts the repeating tracking tick from now unless playback was stopped; called on the first
     * buffering end.
     */
    private void startTracker() {
        L.i(LOG_TAG + " == startTracker ==");
        if (!m_isPlayerStop) {
            mStartTimeStamp = System.currentTimeMillis();
            handler.sendEmptyMessageDelayed(MSG_TRACK_MEDIA, TIME_STEP_MS_PER_SEEK);
        }
    }

    /**
     * Player event entry; it always returns ERR_NONE. Most cases first pass the event to the
     * behavior manager, when present, and then update local state.
     */
    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE onEvent(UIPlayer.APP_UI_EVENT_ID eventID, int nParam1, int nParam2, Object param3) {
        L.i(LOG_TAG + " event: " + eventID);
        switch (eventID) {
            case APP_UI_EVENT_VIDEO_SIZE_CHANGED: {
                m_nVideoWidth = nParam1;
                m_nVideoHeight = nParam2;
                if (m_abManager != null)
                    m_abManager.processEvent(eventID.getValue(), nParam1, nParam2, null);
                if (null != m_UIPlayer && null != m_UIPlayer.getSpecialPlayer()) {
                    m_UIPlayer.getSpecialPlayer().setVideoWidth(m_nVideoWidth);
                    m_UIPlayer.getSpecialPlayer().setVideoHeight(m_nVideoHeight);
                }

                break;
            }

            case APP_UI_EVENT_VIDEO_STOP_BUFFER:
            case APP_UI_EVENT_AUDIO_STOP_BUFFER: {
                if (eventID == UIPlayer.APP_UI_EVENT_ID.APP_UI_EVENT_VIDEO_STOP_BUFFER) {
                    mVideoBufferStart = false;
                } else {
                    mAudioBufferStart = false;
                }
                if (m_abManager != null) {
                    m_abManager.processEvent(eventID.getValue(), nParam1, nParam2, null);

                }

                // Example: video stops buffering while audio is still buffering, so the spinner
                // stays until the audio stop arrives.
                if (!mVideoBufferStart && !mAudioBufferStart) {
                    hideLoading();
                    mBuffering = false;
                }

                // The first end of buffering means the first picture is ready: the cover is
                // hidden, tracking starts and the controls get their auto-hide.
                if (isFirstBuffering) {
                    hideVideoCover();
                    startTracker();
                    resetHideMediaControllerTimer();
                    isFirstBuffering = false;
                }


                break;
            }

            case APP_UI_EVENT_VIDEO_START_BUFFER:
            case APP_UI_EVENT_AUDIO_START_BUFFER: {
                if (eventID == UIPlayer.APP_UI_EVENT_ID.APP_UI_EVENT_VIDEO_START_BUFFER) {
                    mVideoBufferStart = true;
                } else {
                    mAudioBufferStart = true;
                }
                if (m_abManager != null) {
                    m_abManager.processEvent(eventID.getValue(), nParam1, nParam2, null);
                }

                showLoading();
                mBuffering = true;
                break;
            }


            // Keeps the settings dialog's asset info current when the program changes, creating
            // the dialog if needed.
            case APP_UI_EVENT_PROGRAM_CHANGED: {
                if (m_dlgAsset == null) {
                    m_dlgAsset = new AssetDialog(VOSamPlayerActivity.this, R.style.Dialog_GrayWhite);
                }
                if (m_asset != null) {
                    L.i(LOG_TAG + " >>> updateAssetInfo from APP_UI_EVENT_PROGRAM_CHANGED");
                    m_dlgAsset.updateAssetInfo(m_asset);
                }
                break;
            }
            case APP_UI_EVENT_PLAY_COMPLETE: {
                if (m_abManager != null)
                    m_abManager.processEvent(eventID.getValue(), nParam1, nParam2, null);
                handler.sendEmptyMessage(MSG_PLAYCOMPLETE);
                break;
            }
            // Clears the stopped flag and marks the source open, which lets startUpdateUITimerTask
            // begin polling; showMediaControllerImpl just below starts it. The asset helper is
            // taken again from the now open source.
            case APP_UI_EVENT_OPEN_FINISHED: {
                m_isPlayerStop = false;

                m_isOpenFinished = true;

                showMediaControllerImpl();
                if (m_UIPlayer != null) {
                    m_asset = m_UIPlayer.getAssetHelper();
                    boolean bset = m_UIPlayer.isEnabledDVRPositionSetting();
                    m_UIPlayer.enableLiveStreamingDVRPosition(bset);

                }

                // For non-live streams a previous seek value that parses to 0 or more is applied.
                if (null != m_UIPlayer && !m_UIPlayer.isLiveStreaming()) {
                    m_UIPlayer.getNTSMinPos();
                    String pos = m_UIPlayer.getPreviousSeekValue();
                    int nPos = getPositionToSeek(pos);
                    if (-1 < nPos)
                        m_UIPlayer.seekTo(nPos);
                }

                break;
            }
            case APP_UI_EVENT_PD_DOWNLOAD_POSITION: {
                if (m_abManager != null)
                    m_abManager.processEvent(eventID.getValue(), nParam1, nParam2, null);
                // 99 or more counts as fully downloaded: 99 sets the secondary progress to 100, 42
                // sets it to 42.
                if (nParam1 >= 99) {
                    m_sbMain.setSecondaryProgress(100);
                } else {
                    m_sbMain.setSecondaryProgress(nParam1);
                }
                break;
            }
            case APP_UI_EVENT_PD_BUFFERING_PERCENT: {
                if (m_abManager != null)
                    m_abManager.processEvent(eventID.getValue(), nParam1, nParam2, null);
                // 99 percent or more hides the spinner; anything lower shows it.
                if (nParam1 >= 99) {
                    hideLoading();
                } else
                    showLoading();

                break;
            }
            // Pauses only when the stop-on-plug option exists, is selected as 1 and the player is
            // playing; the toast is shown in every case.
            case APP_UI_EVENT_EARPHONE_UNPLUGGED: {
                Toast.makeText(mContext, "Earphone unplugged.", Toast.LENGTH_LONG).show();
                if (m_UIPlayer != null) {
                    if (m_abManager != null) {
                        if (m_abManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_STOP_ON_PLUGEVENT.getValue()) != null) {
                            if (m_abManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_STOP_ON_PLUGEVENT.getValue()).getSelect() == 1) {
                                if (m_UIPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
                                    m_UIPlayer.pause();
                                }
                            }
                        }
                    }
                }
                break;
            }

            // A program reset also gives back the full retry budget.
            case APP_UI_EVENT_PROGRAM_RESET: {
                if (null != m_abManager)
                    m_abManager.processEvent(eventID.getValue(), nParam1, nParam2, null);
                tryTimes = 0;
                break;
            }
            case APP_UI_EVENT_VIDEO_ASPECT_RATIO: {
                if (m_abManager != null)
                    m_abManager.processEvent(eventID.getValue(), nParam1, nParam2, null);
                break;
            }

            // Adds an ad fragment bound to the player and hides the controls through the handler;
            // m_InAdBreak blocks touch toggling until the break ends.
            case APP_UI_EVENT_ADFLOW_BREAK_START: {
                m_InAdBreak = true;
                AdFlowBaseFragment f = AdFlowFragmentFactory.createAdFlowFragment();
                f.setUIPlayer(m_UIPlayer);
                getSupportFragmentManager().beginTransaction().add(R.id.ad_flow_fragment_container, f, "AdFlowFragment").commit();
                handler.sendEmptyMessage(MSG_ADFLOW_HIDE_CONTROLLER);
                break;
            }

            // The play view is set back to m_svMain, the surface view, after the break.
            case APP_UI_EVENT_ADFLOW_BREAK_END: {
                m_InAdBreak = false;
                handler.sendEmptyMessage(MSG_ADFLOW_SHOW_CONTROLLER);
                if(null != m_UIPlayer)
                    m_UIPlayer.setPlayView(m_svMain);
                break;
            }

            case APP_UI_EVENT_ADFLOW_AD_START: {
                handler.sendEmptyMessage(MSG_ADFLOW_HIDE_LOADING_PROGRESS);
                break;
            }

        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    // MediaController
    private void showMediaControllerImpl() {
        // Starts the UI refresh if a source is open, shows both bars and re-arms the auto-hide.
        L.i(LOG_TAG + " +++ showMediaControllerImpl +++");
        startUpdateUITimerTask();
        if (null != mTopBar)
            mTopBar.setVisibility(View.VISIBLE);
        if (null != m_rlBottom)
            m_rlBottom.setVisibility(View.VISIBLE);
        resetHideMediaControllerTimer();
    }

    /**
     * Cancels the refresh task and clears the field so startUpdateUITimerTask can schedule a new
     * one; purge drops cancelled tasks from the shared timer.
     */
    private void stopUpdateUITimerTask() {
        L.i(LOG_TAG + " --- stopUpdateUITimerTask ---");
        if (m_ttMain != null) {
            m_ttMain.cancel();
            m_ttMain = null;
            m_timerMain.purge();
        }
    }

    /**
     * The task first runs at once and then every 500 ms; each run only posts MSG_UPDATE_UI, so the
     * UI work happens on the handler's thread.
     */
    private void startUpdateUITimerTask() {
        L.i(LOG_TAG + " --- startUpdateUITimerTask ---");

        if (null == m_ttMain && m_isOpenFinished) {
            m_ttMain = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(MSG_UPDATE_UI);
                }
            };
            m_timerMain.schedule(m_ttMain, 0, 500);
        }
    }

    /**
     * Does nothing while the user is moving the seek bar, so the bar stays on screen until the
     * seek is applied.
     */
    private void hideMediaControllerImpl() {
        L.i(LOG_TAG + " +++ hideMediaControllerImpl +++");
        if (mIsSeekbarProgressChangedByUser) {
            return;
        }

        runOnUiThread(() -> {
            if (null != mTopBar)
                mTopBar.setVisibility(View.INVISIBLE);
            if (null != m_rlBottom)
                m_rlBottom.setVisibility(View.INVISIBLE);
        });
    }


    /**
     * Flags the stop before stopping through FeatureManager, then clears UI and cached player
     * data; m_isPlayerStop stays set until the next open-finished event.
     */
    private void stopVideo() {
        m_isPlayerStop = true;
        m_isPlayerRun = false;

        if (null != m_UIPlayer) {
            FeatureManager.getInstance(mContext).stopPlayer(m_UIPlayer);

        }
        playerReset();
    }

    private void recreateAndPlay() {
        m_UIPlayer.createPlayer();
        playerStart();
    }

    /**
     * Resets the bar, cached sizes, positions and buffering flags so a new source starts from a
     * clean UI.
     */
    private void playerReset() {
        L.i(LOG_TAG + " == playerReset ==");
        L.i(LOG_TAG + " Thread: " + Thread.currentThread().getName());

        m_sbMain.setSecondaryProgress(0);
        m_sbMain.setProgress(0);

        m_asset = null;


        m_nVideoWidth = 0;
        m_nVideoHeight = 0;

        m_nMaxTime = 0;
        m_nCurrentTime = 0;
        m_nMinTime = 0;

        mVideoBufferStart = false;
        mAudioBufferStart = false;

        if (null != m_abManager) {
            // With the keep-last-frame option at 0 the play view is hidden; any other selection
            // leaves the last frame showing.
            if (m_abManager.getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_SDKPREFERENCESTOPKEEPLASTFRAME_ID.getValue()).getSelect() == 0)
                m_vMain.setVisibility(View.INVISIBLE);
        }
        if (null != m_UIPlayer)
            m_UIPlayer.setAnalyticsDisplayType(VOOSMPType.VO_OSMP_DISPLAY_TYPE.VO_OSMP_DISPLAY_NULL);
    }

    /**
     * Results are forwarded to the ad flow manager when one exists.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i(LOG_TAG + " requestCode=" + requestCode + ", resultCode=" + resultCode);

        if (CommonFunc.getCAdFlowManager() == null) {
            return;
        }

        CommonFunc.getCAdFlowManager().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean isBlocked() {
        return false;
    }

    /**
     * Without EPG data nothing is blocked: the live stream starts and is marked as playing.
     */
    @Override
    public void loadEpgBlocked() {
        // Starting comes before the flag, so mRealVideo is true only after startPlayLive has
        // returned.
        startPlayLive();
        mRealVideo = true;
    }

    /**
     * Marks the surface ready and, on any start after the first, stops and resets the current
     * source first. It then sets the live URL, reapplies the player options, shows the controls
     * and starts.
     */
    @Override
    public void startPlayLive() {
        L.i(LOG_TAG + " ==== startPlayLive ====");
        m_isSurfaceCreated = true;

        if (!isFirstPlaying) {
            stopVideo2();
            stopUpdateUITimerTask();

        } else {
            isFirstPlaying = false;

        }

        if (m_UIPlayer != null) {
            m_UIPlayer.setPlayerURL(mVideoUrl);
            FeatureManager.getInstance(mContext).setupOptions(m_UIPlayer.getCommplayer(), true);
        }
        showMediaControllerImpl();

        playerStart();
    }

    /**
     * Same sequence as startPlayLive, but it plays mBlockedUrl.
     */
    @Override
    public void startPlayBlockedVideo() {
        L.i(LOG_TAG + " ==== startPlayBlockedVideo ====");
        m_isSurfaceCreated = true;

        if (!isFirstPlaying) {
            stopVideo2();
            stopUpdateUITimerTask();
        } else {
            isFirstPlaying = false;
        }

        m_UIPlayer.setPlayerURL(mBlockedUrl);

        FeatureManager.getInstance(mContext).setupOptions(m_UIPlayer.getCommplayer(), true);

        showMediaControllerImpl();

        playerStart();
    }

    private void stopVideo2() {
        m_isPlayerStop = true;
        m_isPlayerRun = false;
        if (null != m_UIPlayer) {
            FeatureManager.getInstance(mContext).stopPlayer(m_UIPlayer);
        }
        playerReset();
    }

    /**
     * Empty body; the VOD tracking tick calls it with the current position passed through
     * BUtils.secondsToStr.
     */
    @Override
    public void saveHistory(String user_id, String token, String sub_profile_id, String device_type, String media_id, String duration) {

    }

    /**
     * Texture listener: availability goes to MainViewReady for every stream type, and returning
     * true from the destroyed callback lets the view release the SurfaceTexture.
     */
    private class TextureCallback implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            L.i(LOG_TAG + " SurfaceTexture Available");
            MainViewReady();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            L.i(LOG_TAG + " SurfaceTexture Changed");
            m_UIPlayer.setSurfaceChangeFinished();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            L.i(LOG_TAG + " SurfaceTexture Destroyed");
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }

    /**
     * Surface creation starts playback only for non-live streams, which onStart does not start
     * itself. Destruction clears the surface flag and suspends the player, so
     * MSG_CHECK_SURFACE_CREATED can resume it later.
     */
    private class SurfaceCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            L.i(LOG_TAG + " Surface Changed");

            m_UIPlayer.setSurfaceChangeFinished();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            L.i(LOG_TAG + " Surface Created: " + m_isPlayerStop + "," + m_isAppStop + "," + m_isResumePlayerNeeded);

            if (!mStreamType.equals("live")) {
                MainViewReady();
            }

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            m_isSurfaceCreated = false;
            L.i(LOG_TAG + " Surface Destroyed");
            suspendPlayer();
        }

    }

    public void goneSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Adds the whole seconds since the last tick and moves the mark to now. Live reports the
     * running total; VOD also calls saveHistory and reports the duration in seconds, the
     * percentage watched and the video size.
     */
    private void trackMedia() {
        L.i(LOG_TAG + " == trackMedia ==");
        if (m_UIPlayer == null) return;
        if (mStreamType.equalsIgnoreCase("live")) {
            L.i(LOG_TAG + " Live Stream ");
            long currentTime = System.currentTimeMillis();
            // Ticks 5300 ms apart add 5 seconds, and the 300 ms remainder is dropped at each tick.
            long secondsTime = (currentTime - mStartTimeStamp) / 1000;
            mTotalSecondsTime += secondsTime;
            mStartTimeStamp = currentTime;
            L.i(LOG_TAG + " Live Stream.secondsTime: " + secondsTime);
            L.i(LOG_TAG + " Live Stream.totalSecondTime: " + mTotalSecondsTime);
            L.i(LOG_TAG + " Live Stream.currentTimeStamp: " + mStartTimeStamp);
            TrackerUtils.trackerLive(mVideoId, mVideoName, mVideoUrl, "video", "TelviNex", "1", String.valueOf(mTotalSecondsTime));
        } else {
            L.i(LOG_TAG + " VOD Stream ");
            saveHistory(userId, token, subProfileId, deviceType, mVideoId, BUtils.secondsToStr(m_UIPlayer.getCurrentPosition() / 1000));
            long currentTime = System.currentTimeMillis();
            long secondsTime = (currentTime - mStartTimeStamp) / 1000;
            mTotalSecondsTime += secondsTime;
            mStartTimeStamp = currentTime;
            L.i(LOG_TAG + " VOD Stream.secondsTime: " + secondsTime);
            L.i(LOG_TAG + " VOD Stream.totalSecondTime: " + mTotalSecondsTime);
            L.i(LOG_TAG + " Live Stream.currentTimeStamp: " + mStartTimeStamp);
            // Percentage watched is current times 100 over the right position: 30000 of 120000
            // gives 25, and a right position of 0 gives 0.
            TrackerUtils.trackerMedia(mVideoId, mVideoName, mVideoUrl, "video",
                    String.valueOf(m_UIPlayer.getRightPosition() / 1000), String.valueOf(m_UIPlayer.getRightPosition() != 0 ? (m_UIPlayer.getCurrentPosition() * 100) / m_UIPlayer.getRightPosition() : 0),
                    String.valueOf(mTotalSecondsTime), String.valueOf(m_nVideoWidth), String.valueOf(m_nVideoHeight));
        }

    }

}
