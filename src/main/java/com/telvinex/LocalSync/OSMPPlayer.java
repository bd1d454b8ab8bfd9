/*
 * Wraps one SDK player, created with the VOME2 engine, behind prepare, play, pause and release.
 * prepare opens the URL asynchronously. play either starts now or sets mPlayWhenReady, which the
 * OPEN_FINISHED event handles later. Every state change goes through notifyState, which posts to
 * the main thread and delivers to a copy of the listener list.
 */
package com.telvinex.LocalSync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.telvinex.AppPlayerCommonFeatures.APPCommonPlayerControlHelper;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOCommonPlayerListener;
import com.telvinex.OSMPPlayer.VOOSMPOpenParam;
import com.telvinex.OSMPPlayer.VOOSMPType;

import java.util.ArrayList;
import java.util.List;

/**
 * One SDK player of the local sync screen, with a simple prepare / play / pause life cycle.
 * State changes are reported to the listeners on the main thread.
 */
public class OSMPPlayer {
    private static final String TAG = "@@@LocalSyncOSMPPlayer";

    private final VOCommonPlayer mPlayer;
    /**
     * notifyState posts here, so listeners always run on the main thread, whatever thread sent the
     * SDK event.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<LocalSyncPlayerEventListener> mListeners = new ArrayList<>();
    private String mUrl;
    /**
     * play() before the open has finished: playback starts when it does.
     */
    private boolean mPlayWhenReady = false;

    private final VOCommonPlayerListener mEventListener = new VOCommonPlayerListener() {
        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID nID, int nParam1, int nParam2, Object obj) {
            switch (nID) {
                case VO_OSMP_SRC_CB_OPEN_FINISHED:
                    // Starts only when the open succeeded and play() was called during it. The
                    // flag is cleared first, so a later open does not start again on its own.
                    if (nParam1 == VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE.getValue() && mPlayWhenReady) {
                        mPlayWhenReady = false;
                        mPlayer.start();
                        notifyState(LocalSyncPlayerState.COMBO_STATE_PLAYING);
                    }
                    break;
                case VO_OSMP_CB_VIDEO_START_BUFFER:
                    notifyState(LocalSyncPlayerState.COMBO_STATE_BUFFERING);
                    break;
                case VO_OSMP_CB_VIDEO_STOP_BUFFER:
                    // The state is read from the player, so the end of buffering reports PAUSE if
                    // the player was paused meanwhile.
                    notifyState(isPlaying() ? LocalSyncPlayerState.COMBO_STATE_PLAYING : LocalSyncPlayerState.COMBO_STATE_PAUSE);
                    break;
                case VO_OSMP_CB_PLAY_COMPLETE:
                    notifyState(LocalSyncPlayerState.COMBO_STATE_ENDED);
                    break;
                default:
                    break;
            }
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }

        @Override
        public VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID nID, int nParam1, int nParam2, Object obj) {
            // Sync events are accepted and ignored.
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
        }
    };

    public OSMPPlayer(Context context) {
        mPlayer = APPCommonPlayerControlHelper.createPlayer(context, VOOSMPType.VO_OSMP_PLAYER_ENGINE.VO_OSMP_VOME2_PLAYER);
        mPlayer.setOnEventListener(mEventListener);
    }

    public VOCommonPlayer getPlayer() {
        return mPlayer;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void prepare() {
        // The open is asynchronous and its result arrives as OPEN_FINISHED. BUFFERING is reported
        // right after the call, whatever code it returned.
        VOOSMPType.VO_OSMP_RETURN_CODE ret = mPlayer.open(mUrl, VOOSMPType.VO_OSMP_SRC_FLAG.VO_OSMP_FLAG_SRC_OPEN_ASYNC,
                VOOSMPType.VO_OSMP_SRC_FORMAT.VO_OSMP_SRC_AUTO_DETECT, new VOOSMPOpenParam());
        voLog.i(TAG, "open %s: %s", mUrl, ret);
        notifyState(LocalSyncPlayerState.COMBO_STATE_BUFFERING);
    }

    public void play() {
        VOOSMPType.VO_OSMP_STATE state = mPlayer.getPlayerState();
        // Opened, paused or stopped players start now. A player already playing is left alone. Any
        // other state, such as one still opening, sets the flag so OPEN_FINISHED starts it.
        if (state == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_OPENED || state == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED
                || state == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_STOPPED) {
            mPlayer.start();
            notifyState(LocalSyncPlayerState.COMBO_STATE_PLAYING);
        } else if (state != VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            mPlayWhenReady = true;
        }
    }

    public void pause() {
        // Cancels a pending play, so an open that finishes after this call does not start
        // playback.
        mPlayWhenReady = false;
        mPlayer.pause();
        notifyState(LocalSyncPlayerState.COMBO_STATE_PAUSE);
    }

    public void suspend(boolean keepAudio) {
        mPlayer.suspend(keepAudio);
    }

    public void resume(View view) {
        mPlayer.resume(view);
    }

    public void release() {
        // Runnables already posted by notifyState copy the list only when they run, so after this
        // clear they reach no listener.
        mListeners.clear();
        // Stop, close and destroy run in this order, and the SDK player cannot be used after
        // destroy.
        mPlayer.stop();
        mPlayer.close();
        mPlayer.destroy();
    }

    public long getLeftPosition() {
        return mPlayer.getMinPosition();
    }

    public long getRightPosition() {
        return mPlayer.getMaxPosition();
    }

    public long getCurrentPosition() {
        return mPlayer.getPosition();
    }

    public void seekTo(long position) {
        mPlayer.setPosition(position);
    }

    public boolean isPlaying() {
        return mPlayer.getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING;
    }

    public void addListener(LocalSyncPlayerEventListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each state once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setView(View view) {
        mPlayer.setView(view);
    }

    public void onSurfaceChanged() {
        mPlayer.setSurfaceChangeFinished();
    }

    private void notifyState(final LocalSyncPlayerState state) {
        mMainHandler.post(() -> {
            // Iterating a copy lets a callback add listeners without disturbing this loop.
            for (LocalSyncPlayerEventListener listener : new ArrayList<>(mListeners)) {
                listener.onPlaybackStateChanged(state);
            }
        });
    }
}
