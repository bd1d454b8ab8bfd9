/*
 * Keeps client players aligned with one server player on the main looper. Every 500 ms a
 * self-rescheduling tick copies the server's play or pause state to each client. When both are
 * playing, the tick nudges the client's audio playback speed above or below normal according to
 * how far its PTS lags or leads, or seeks it when far off. start() must be called to begin
 * ticking; disable() stops it and enable() alone does not restart it.
 */
package com.telvinex.OSMPPlayerImpl.OSMPSync;

import android.os.Handler;
import android.os.Looper;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPType;

import java.util.ArrayList;
import java.util.List;

public class VOLocalSync {

    /**
     * Both the tick period and the thresholds below are compared against getPTSPosition values.
     */
    private static final long SYNC_INTERVAL = 500; // in millisecond

    /**
     * Deviation thresholds, checked from largest to smallest in updateSpeed. Each pairs with the
     * SPEED_LEVEL of the same number.
     */
    public static final int SPEED_LEVEL_TH_1 = 4000;
    public static final int SPEED_LEVEL_TH_2 = 2000;
    public static final int SPEED_LEVEL_TH_3 = 1000;
    public static final int SPEED_LEVEL_TH_4 = 500;
    public static final int SPEED_LEVEL_TH_5 = 200;
    public static final int SPEED_LEVEL_TH_6 = 30;

    public static final float SPEED_LEVEL_1 = (float) 0.15;
    public static final float SPEED_LEVEL_2 = (float) 0.1;
    public static final float SPEED_LEVEL_3 = (float) 0.08;
    public static final float SPEED_LEVEL_4 = (float) 0.05;
    public static final float SPEED_LEVEL_5 = (float) 0.03;
    public static final float SPEED_LEVEL_6 = (float) 0.01;

    public static final float PLAYBACK_RATE_NORMAL = (float) 1.0;    // player normal playback speed

    /**
     * A non-live client whose deviation reaches this value is seeked to the server position
     * instead of being sped up.
     */
    public static final int DO_SEEK_TH = 5000;

    private Handler mHandler;

    private VOCommonPlayer mServerPlayer;
    private List<VOCommonPlayer> mClientPlayers;
    private boolean inSync;

    public VOLocalSync(VOCommonPlayer serverPlayer) {
        mServerPlayer = serverPlayer;
        mClientPlayers = new ArrayList<>();
        // Ticks are posted to the main looper, so all sync work and client-list reads inside a
        // tick run on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void start() {
        if (mServerPlayer == null) {
            return;
        }

        enable();

        // Each tick reschedules itself through start(). disable() ends the chain at the next tick,
        // which returns without rescheduling. Each call to start() replaces any pending tick.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!inSync) {
                    return;
                }

                for (int i = 0; i < mClientPlayers.size(); i ++) {
                    VOCommonPlayer player = mClientPlayers.get(i);
                    // Both states are read before updatePlayerState runs. A client just started in
                    // this tick therefore still counts as not playing, keeps normal speed, and is
                    // only rate-adjusted from the next tick onward.
                    VOOSMPType.VO_OSMP_STATE serverPlayerState = mServerPlayer.getPlayerState();
                    VOOSMPType.VO_OSMP_STATE clientPlayerState = player.getPlayerState();

                    updatePlayerState(player);
                    if (serverPlayerState == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING &&
                            clientPlayerState == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
                        updateSpeed(player);
                    } else {
                        player.setAudioPlaybackSpeed(PLAYBACK_RATE_NORMAL);
                    }
                }

                start(); // loop
            }
        }, SYNC_INTERVAL);
    }

    public void enable() {
        inSync = true;
    }

    public void disable() {
        inSync = false;
    }

    /**
     * Duplicate adds are ignored, so a player is synced once per tick.
     */
    public void addClient(VOCommonPlayer player) {
        if (!mClientPlayers.contains(player)) {
            mClientPlayers.add(player);
        }
    }

    public void removeClient(VOCommonPlayer player) {
        mClientPlayers.remove(player);
    }

    public void removeAllClients() {
        mClientPlayers.clear();
    }

    /**
     * Copies only paused and playing from the server. On pause, a non-live client is also moved to
     * the server's PTS so it resumes aligned. Any other server state leaves the client's state
     * alone and resets its speed.
     */
    private void updatePlayerState(VOCommonPlayer player) {
        VOOSMPType.VO_OSMP_STATE serverPlayerState = mServerPlayer.getPlayerState();
        if (serverPlayerState ==
                player.getPlayerState()) {
            return;
        }
        if (serverPlayerState ==
                VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PAUSED) {
            player.pause();
            if (!player.isLiveStreaming()) {
                player.setPosition(mServerPlayer.getPTSPosition());
            }
        } else if (serverPlayerState ==
                VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING) {
            player.start();
        } else {
            player.setAudioPlaybackSpeed(PLAYBACK_RATE_NORMAL);
        }
    }

    /**
     * diff is server minus client. For example, server 10000 and client 8800 give diff 1200. That
     * reaches TH_3, so speed is 0.08 and the client plays at 1.08 to catch up. A client 250 ahead
     * gives 0.97. A deviation under 30 gives exactly 1.0. Live clients are never seeked, so a live
     * gap of 5000 or more still gets the 0.15 step.
     */
    private void updateSpeed(VOCommonPlayer player) {
        boolean isLive = player.isLiveStreaming();
        long serverPlayerPosition = mServerPlayer.getPTSPosition();
        long VOPlayerPosition = player.getPTSPosition();
        long diff = serverPlayerPosition - VOPlayerPosition;
        long deviation = Math.abs(diff);
        if (deviation >= DO_SEEK_TH && !isLive) {
            player.setPosition(serverPlayerPosition);
        }
        else {
            float speed;
            if (deviation >= SPEED_LEVEL_TH_1) {
                speed = SPEED_LEVEL_1;
            } else if (deviation >= SPEED_LEVEL_TH_2) {
                speed = SPEED_LEVEL_2;
            } else if (deviation >= SPEED_LEVEL_TH_3) {
                speed = SPEED_LEVEL_3;
            } else if (deviation >= SPEED_LEVEL_TH_4) {
                speed = SPEED_LEVEL_4;
            } else if (deviation >= SPEED_LEVEL_TH_5) {
                speed = SPEED_LEVEL_5;
            } else if (deviation >= SPEED_LEVEL_TH_6) {
                speed = SPEED_LEVEL_6;
            } else {
                speed = 0;
            }
            player.setAudioPlaybackSpeed(PLAYBACK_RATE_NORMAL +
                    speed * (diff > 0 ? 1 : -1));
        }
    }
}
