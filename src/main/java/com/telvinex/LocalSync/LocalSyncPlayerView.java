/*
 * Shows a SurfaceView for video with an overlay control bar (play and pause buttons, a seek bar,
 * and left, current and right time labels) for an OSMPPlayer handed in through setPlayer. One
 * inner ComponentListener is the click handler for both buttons, the surface callback that passes
 * the SurfaceView to the player, and the player event listener whose state changes drive button
 * visibility and progress. While the player reports it is playing, the progress refresh reposts
 * itself every half second. The seek bar's progress is read as a percentage of the span between
 * the player's left and right positions. A tap on the view toggles the control bar.
 */
package com.telvinex.LocalSync;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import fj.com.walesi.cmsapp.R;

import java.util.Formatter;
import java.util.Locale;

public class LocalSyncPlayerView extends FrameLayout {

    /**
     * Delay between self-reposted progress refreshes while the player is playing.
     */
    private static final int PROGRESS_UPDATE_INTERVAL_MS = 500;
    private OnClickItemListener onClickItemListener;
    private final StringBuilder mFormatBuilder;
    private final Formatter mFormatter;
    /**
     * True from surfaceCreated until surfaceDestroyed, and read through isSurfaceCreated().
     */
    private boolean isSurfaceCreated;

    /**
     * Fired only after the view has already told the player to play, pause or seek, so
     * implementers observe user actions rather than perform them.
     */
    public interface OnClickItemListener {
        void onPlay();
        void onPause();
        void onSeek(long seekTo);
    }

    private Context mContext;

    private RelativeLayout mPlayerControl;
    private LinearLayout mPlayerControlViewContainer;
    private ImageButton mBtnPlay;
    private ImageButton mBtnPause;
    private SeekBar mSeekBar;
    private ProgressBar mPlayerViewBuffering;
    private TextView mTxtLeftPosition;
    private TextView mTxtCurrentPosition;
    private TextView mTxtRightPosition;
    private SurfaceView mSurfaceView;
    private View mShelterView;

    private OSMPPlayer mPlayer;
    private ComponentListener mComponentListener;
    /**
     * True while the user drags the seek bar; updateProgress then leaves the current-time label
     * alone so the drag preview is not overwritten.
     */
    private boolean isScrubbing;

    /**
     * Main-looper handler for state updates; checkMemoryLeak clears and nulls it once the host
     * Activity is destroyed.
     */
    private Handler mHandler;

    private final Runnable mUpdateProgressAction;

    public LocalSyncPlayerView(Context context) {
        this(context, null);
    }

    public LocalSyncPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalSyncPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run first: every later line dereferences views that initView looks up.
        initView(context);
        mContext = context;
        mHandler = new Handler(mContext.getMainLooper());
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // Creates mComponentListener, so it has to come before the button listeners below are set,
        // or they would receive null.
        addSurfaceCallback();
        // The control container stays hidden until a playing state shows it.
        mPlayerControlViewContainer.setVisibility(GONE);
        mBtnPlay.setOnClickListener(mComponentListener);
        mBtnPause.setOnClickListener(mComponentListener);
        mShelterView.setVisibility(GONE);

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        mUpdateProgressAction = new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        };

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label, so the programmatic setProgress in
                // updateProgress does not rewrite it. Example: left 10000, right 70000, progress
                // 25 gives 10000 + 0.25 * 60000 = 25000. When left and right coincide, the label
                // is not touched.
                if (fromUser && mPlayer != null) {
                    long leftPosition = mPlayer.getLeftPosition();
                    long duration = mPlayer.getRightPosition() - leftPosition;
                    if (duration != 0) {
                        mTxtCurrentPosition.setText(LocalSyncPlayerUtil.getStringForTime(mFormatBuilder, mFormatter, leftPosition + (long)((progress / 100f) * duration)));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Suspends current-time updates from updateProgress for the length of the drag.
                isScrubbing = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isScrubbing = false;

                if (mPlayer != null) {
                    long leftPosition = mPlayer.getLeftPosition();
                    long duration = mPlayer.getRightPosition() - leftPosition;

                    // Same mapping as the preview, but with no zero check: when left equals right,
                    // seekTo is simply leftPosition.
                    long seekTo = leftPosition + (long)((seekBar.getProgress() / 100f) * duration);

                    mPlayer.seekTo(seekTo);
                    // Refreshes labels and bar right away and re-arms the refresh loop if the
                    // player is playing.
                    updateProgress();

                    if (onClickItemListener != null) {
                        onClickItemListener.onSeek(seekTo);
                    }
                }
            }
        });
    }

    private boolean isTouching;
    /**
     * Claiming ACTION_DOWN is what makes the matching ACTION_UP arrive here. An UP that follows a
     * DOWN counts as a click; every other action is declined.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (isTouching) {
                    isTouching = false;
                    performClick();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return toggleControllerVisibility();
    }

    public boolean isSurfaceCreated() {
        return isSurfaceCreated;
    }

    /**
     * Each call replaces mComponentListener with a new instance. removeSurfaceCallback only
     * removes whichever instance is currently in the field.
     */
    public void addSurfaceCallback() {
        mComponentListener = new ComponentListener();
        mSurfaceView.getHolder().addCallback(mComponentListener);
        // Requests a 32-bit RGBA pixel format for the video surface.
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public void removeSurfaceCallback() {
        mSurfaceView.getHolder().removeCallback(mComponentListener);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.local_sync_player_view, this);

        mSurfaceView = findViewById(R.id.surface_view);
        mPlayerViewBuffering = findViewById(R.id.player_view_buffering);
        mShelterView = findViewById(R.id.shelter_view);

        mPlayerControl = findViewById(R.id.player_control);
        mPlayerControlViewContainer = findViewById(R.id.player_control_view_container);
        mBtnPlay = findViewById(R.id.btn_play);
        mBtnPause = findViewById(R.id.btn_pause);
        mSeekBar = findViewById(R.id.seek_bar);
        mTxtLeftPosition = findViewById(R.id.txt_left_position);
        mTxtCurrentPosition = findViewById(R.id.txt_current_position);
        mTxtRightPosition = findViewById(R.id.txt_right_position);
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    /**
     * Example: left 0, current 30000, right 120000 gives played 30000, so 30000 / 120000 * 100 =
     * 25. The float-to-int cast truncates. When left equals right, neither the seek bar nor the
     * refresh loop is touched.
     */
    private void updateProgress() {
        if (mPlayer == null) return;

        long leftPosition = mPlayer.getLeftPosition();
        long currentPosition = mPlayer.getCurrentPosition();
        long rightPosition = mPlayer.getRightPosition();

        mTxtLeftPosition.setText(LocalSyncPlayerUtil.getStringForTime(mFormatBuilder, mFormatter, leftPosition));
        mTxtRightPosition.setText(LocalSyncPlayerUtil.getStringForTime(mFormatBuilder, mFormatter, rightPosition));

        if (!isScrubbing) {
            mTxtCurrentPosition.setText(LocalSyncPlayerUtil.getStringForTime(mFormatBuilder, mFormatter, currentPosition));
        }

        long duration = rightPosition - leftPosition;
        long playedPosition = currentPosition - leftPosition;
        if (duration != 0) {
            mSeekBar.setProgress((int)(((float)playedPosition / duration) * 100));

            // Keep refreshing the progress while playback is running
            removeCallbacks(mUpdateProgressAction);
            if (mPlayer.isPlaying()) {
                postDelayed(mUpdateProgressAction, PROGRESS_UPDATE_INTERVAL_MS);
            }
        }
    }

    /**
     * Only registers for events. The player receives the surface in surfaceCreated, and only if it
     * was already set by then.
     */
    public void setPlayer(OSMPPlayer player) {
        mPlayer = player;
        mPlayer.addListener(mComponentListener);
    }

    public void showController() {
        mPlayerControl.setVisibility(VISIBLE);
    }

    /**
     * Uses INVISIBLE so the bar keeps its layout space. The toggle treats any state other than
     * INVISIBLE as shown, so a tap hides a bar that is VISIBLE or GONE.
     */
    public void hideController() {
        mPlayerControl.setVisibility(INVISIBLE);
    }

    private boolean toggleControllerVisibility() {
        if (mPlayerControl.getVisibility() == INVISIBLE) {
            showController();
        } else {
            hideController();
        }
        return true;
    }

    /**
     * Posting to the main-looper handler runs the view changes on the main thread, whatever thread
     * the player reports from. Idle and ended show the shelter and hide the controls; playing does
     * the reverse and refreshes the right-time label. Buffering and pause leave the shelter and
     * container as they were.
     */
    private void updatePlayPauseState(LocalSyncPlayerState state) {
        if (checkMemoryLeak()) return;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (state) {
                        case COMBO_STATE_IDLE:
                            Log.d("PlaybackState", "idle");
                            mBtnPlay.setVisibility(View.VISIBLE);
                            mBtnPause.setVisibility(View.GONE);
                            mPlayerViewBuffering.setVisibility(GONE);
                            mShelterView.setVisibility(VISIBLE);
                            mPlayerControlViewContainer.setVisibility(GONE);
                            break;
                        case COMBO_STATE_BUFFERING:
                            Log.d("PlaybackState", "buffering");
                            mBtnPlay.setVisibility(View.VISIBLE);
                            mBtnPause.setVisibility(View.GONE);
                            mPlayerViewBuffering.setVisibility(VISIBLE);
                            break;
                        case COMBO_STATE_PAUSE:
                            Log.d("PlaybackState", "pause");
                            mBtnPlay.setVisibility(View.VISIBLE);
                            mBtnPause.setVisibility(View.GONE);
                            mPlayerViewBuffering.setVisibility(GONE);
                            break;
                        case COMBO_STATE_PLAYING:
                            Log.d("PlaybackState", "playing");
                            mBtnPlay.setVisibility(View.GONE);
                            mBtnPause.setVisibility(View.VISIBLE);
                            mPlayerViewBuffering.setVisibility(GONE);
                            mShelterView.setVisibility(GONE);
                            mPlayerControlViewContainer.setVisibility(VISIBLE);
                            mTxtRightPosition.setText(LocalSyncPlayerUtil.getStringForTime(mFormatBuilder, mFormatter, mPlayer == null ? 0 : mPlayer.getRightPosition()));
                            break;
                        case COMBO_STATE_ENDED:
                            Log.d("PlaybackState", "ended");
                            mBtnPlay.setVisibility(View.VISIBLE);
                            mBtnPause.setVisibility(View.GONE);
                            mPlayerViewBuffering.setVisibility(GONE);
                            mShelterView.setVisibility(VISIBLE);
                            mPlayerControlViewContainer.setVisibility(GONE);
                            break;
                        default:
                            mBtnPlay.setVisibility(View.VISIBLE);
                            mBtnPause.setVisibility(View.GONE);
                            mPlayerViewBuffering.setVisibility(GONE);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns true only when the context is an Activity that is already destroyed. It then drops
     * pending handler messages and nulls both fields. After that, later calls return false because
     * null is never an instance of Activity, and updatePlayPauseState skips posting because
     * mHandler is null.
     */
    public boolean checkMemoryLeak() {
        final boolean memoryLeak = mContext instanceof Activity && ((Activity) mContext).isDestroyed();
        if (memoryLeak) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mContext = null;
        }

        return memoryLeak;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        onClickItemListener = listener;
    }

    /**
     * Single shared listener, so the button clicks, surface lifecycle and player events all read
     * and write the same view fields.
     */
    private final class ComponentListener implements View.OnClickListener, SurfaceHolder.Callback, LocalSyncPlayerEventListener {
        @Override
        public void onClick(View v) {
            if (mPlayer == null) return;
            // Matches by reference against the two buttons; clicks from any other view do nothing.
            if (mBtnPlay == v) {
                mPlayer.play();
                if (onClickItemListener != null) {
                    onClickItemListener.onPlay();
                }
            } else if (mBtnPause == v) {
                mPlayer.pause();
                if (onClickItemListener != null) {
                    onClickItemListener.onPause();
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Set even with no player yet, so callers can check isSurfaceCreated() before handing
            // over a player.
            isSurfaceCreated = true;
            if (mPlayer != null) {
                mPlayer.setView(mSurfaceView);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mPlayer != null) {
                // Size and format details are not passed on; the player only learns that the
                // surface changed.
                mPlayer.onSurfaceChanged();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            isSurfaceCreated = false;
        }

        @Override
        public void onPlaybackStateChanged(LocalSyncPlayerState state) {
            updatePlayPauseState(state);
            updateProgress();
        }
    }
}
