/*
 * Plays one URL on three players, one serving as the sync source and two as clients registered
 * with a VOLocalSync built on the server's underlying player. onStart reads the URL from the
 * intent and sets up server, then each client, in that order, since clients are added to the sync
 * object the server step creates. onPause detaches surfaces and suspends each player, onResume
 * after the first call reattaches them and waits for each surface before resuming, and onDestroy
 * disables sync before releasing the players.
 */
package com.telvinex.LocalSync;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telvinex.OSMPPlayerImpl.OSMPSync.VOLocalSync;

import fj.com.walesi.cmsapp.R;

public class LocalSyncPlayActivity extends Activity {

    /**
     * Intent extra key carrying the media URL that all three players play.
     */
    public static final String LOCAL_SYNC_URL = "LOCAL_SYNC_URL";

    private OSMPPlayer mPlayerServer;
    private OSMPPlayer mPlayerClient0;
    private OSMPPlayer mPlayerClient1;

    private LocalSyncPlayerView mPlayerViewServer;
    private LocalSyncPlayerView mPlayerViewClient0;
    private LocalSyncPlayerView mPlayerViewClient1;

    private String mUrl;
    private VOLocalSync mVOLocalSync;
    private Handler mHandler;

    /**
     * Counts onResume calls so the first one, which follows onStart's fresh start, skips resuming.
     */
    private int mResumeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_sync_play);
        mPlayerViewServer = findViewById(R.id.player_view_server);
        mPlayerViewClient0 = findViewById(R.id.player_view_client_0);
        mPlayerViewClient1 = findViewById(R.id.player_view_client_1);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every stop, so the URL is reread and existing players are given
        // it and replayed.
        mUrl = getIntent().getStringExtra(LOCAL_SYNC_URL);
        initializePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending resume polls so none fire against a paused activity.
        mHandler.removeCallbacksAndMessages(null);
        // Checking only the server is enough because the clients are created straight after it
        // with the same non-empty URL.
        if (mPlayerServer == null)
            return;
        mPlayerViewServer.removeSurfaceCallback();
        mPlayerServer.suspend(false);

        mPlayerViewClient0.removeSurfaceCallback();
        mPlayerClient0.suspend(false);

        mPlayerViewClient1.removeSurfaceCallback();
        mPlayerClient1.suspend(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mResumeFlag++ > 0 && mPlayerServer != null) {
            mPlayerViewServer.addSurfaceCallback();
            resume(mPlayerServer, mPlayerViewServer);

            mPlayerViewClient0.addSurfaceCallback();
            resume(mPlayerClient0, mPlayerViewClient0);

            mPlayerViewClient1.addSurfaceCallback();
            resume(mPlayerClient1, mPlayerViewClient1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sync is disabled first, while the players it references are still alive.
        releaseVOLocalSync();
        releasePlayer();
    }

    /**
     * Polls every 200 ms on the main looper until the view's surface exists, then resumes onto
     * that surface; there is no retry limit.
     */
    private void resume(final OSMPPlayer player, final LocalSyncPlayerView playerView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playerView.isSurfaceCreated()) {
                    player.resume(playerView.getSurfaceView());
                } else {
                    resume(player, playerView);
                }
            }
        }, 200);
    }

    /**************************************************************************************************************************************
     * Initialize
     **************************************************************************************************************************************/
    private boolean initializePlayer() {
        // The && chain stops at the first false, so with an empty URL no player and no sync object
        // is created.
        return initializePlayerServer()
                && initializePlayerClient0()
                && initializePlayerClient1();
    }

    private boolean initializePlayerServer() {
        if (mPlayerServer == null) {
            if (TextUtils.isEmpty(mUrl))
                return false;
            mPlayerServer = new OSMPPlayer(this);
            mPlayerViewServer.setPlayer(mPlayerServer);

            // The sync object must exist before either client step calls addClient on it.
            mVOLocalSync = new VOLocalSync(mPlayerServer.getPlayer());
            mVOLocalSync.start();
        }

        // Runs for new and reused players alike on each onStart.
        mPlayerServer.setUrl(mUrl);
        mPlayerServer.prepare();
        mPlayerServer.play();
        return true;
    }

    private boolean initializePlayerClient0() {
        if (mPlayerClient0 == null) {
            if (TextUtils.isEmpty(mUrl))
                return false;
            mPlayerClient0 = new OSMPPlayer(this);
            mPlayerViewClient0.setPlayer(mPlayerClient0);

            mVOLocalSync.addClient(mPlayerClient0.getPlayer());
        }

        mPlayerClient0.setUrl(mUrl);
        mPlayerClient0.prepare();
        mPlayerClient0.play();
        return true;
    }

    private boolean initializePlayerClient1() {
        if (mPlayerClient1 == null) {
            if (TextUtils.isEmpty(mUrl))
                return false;
            mPlayerClient1 = new OSMPPlayer(this);
            mPlayerViewClient1.setPlayer(mPlayerClient1);

            mVOLocalSync.addClient(mPlayerClient1.getPlayer());
        }

        mPlayerClient1.setUrl(mUrl);
        mPlayerClient1.prepare();
        mPlayerClient1.play();
        return true;
    }

    protected void releasePlayer() {
        if (mPlayerServer != null) {
            mPlayerServer.release();
            mPlayerServer = null;
        }

        if (mPlayerClient0 != null) {
            mPlayerClient0.release();
            mPlayerClient0 = null;
        }

        if (mPlayerClient1 != null) {
            mPlayerClient1.release();
            mPlayerClient1 = null;
        }
        mUrl = null;
    }

    private void releaseVOLocalSync() {
        if (mVOLocalSync != null) {
            mVOLocalSync.disable();
            mVOLocalSync = null;
        }
    }
}
