/*
 * Runs one playback screen over the shared UIPlayer. onCreate reads and checks the extras, then
 * registers this screen as the player's UI listener and as the behaviour manager's delegate.
 * Playback waits for the surface: surfaceCreated starts the URL at m_urlIndex. The buttons and the
 * play-complete event move that index through switchTo, so every URL change goes through stop, a
 * new index and playCurrent. onDestroy undoes the registration, but only when this screen is still
 * the registered instance.
 */
package com.telvinex.AppUI;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppBehavior.AppBehaviorManagerDelegate;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppPlayerCommonFeatures.voLog;
import com.telvinex.OSMPPlayer.VOOSMPType;

import java.util.ArrayList;

import fj.com.walesi.cmsapp.databinding.PlayerBinding;

/**
 * Plain player screen: plays the URLs of the "fastChannelUrlList" extra, starting at
 * "fastChannelUrlIndex", through the shared UIPlayer. Pause toggles playback, previous / next
 * switch URLs, and the end of one URL starts the next (the last one closes the screen).
 */
public class BasePlayer extends Activity implements UIPlayer.APPUIEventListener {
    private static final String TAG = "@@@BasePlayer";

    public static final String EXTRA_URL_LIST = "fastChannelUrlList";
    public static final String EXTRA_URL_INDEX = "fastChannelUrlIndex";

    /**
     * Set in onCreate only after the extras pass the checks, and cleared in onDestroy only if it
     * still points here, so a newer screen that registered first keeps its place.
     */
    private static BasePlayer s_instance = null;

    private PlayerBinding m_binding;
    private UIPlayer m_UIPlayer;
    private AppBehaviorManager m_abManager;
    private ArrayList<String> m_urlList;
    private int m_urlIndex = 0;
    /**
     * playCurrent returns at once while this is false, so playback begins in surfaceCreated rather
     * than in onCreate.
     */
    private boolean m_isSurfaceCreated = false;

    /**
     * The player screen now showing, or null when none is.
     */
    public static BasePlayer getBasePlayerInstance() {
        return s_instance;
    }

    /**
     * Pause calls UIPlayer.pause, which toggles playback. Stop shows the message and closes the
     * screen. Every id returns ERR_NONE.
     */
    private final AppBehaviorManagerDelegate m_behaviorDelegate = (id, msg) -> {
        switch (id) {
            case APP_BEHAVIOR_PLAYER_PAUSE:
                m_UIPlayer.pause();
                break;
            case APP_BEHAVIOR_PLAYER_STOP:
                // The toast and finish are posted to the UI thread, whatever thread the behaviour
                // manager calls from.
                runOnUiThread(() -> {
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                    finish();
                });
                break;
            default:
                break;
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    };

    private final SurfaceHolder.Callback m_surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            m_isSurfaceCreated = true;
            playCurrent();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            m_UIPlayer.setSurfaceChangeFinished();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // After this, switchTo still stops the player and moves m_urlIndex, but playCurrent
            // returns at once. The new index plays when the next surfaceCreated arrives.
            m_isSurfaceCreated = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_binding = PlayerBinding.inflate(getLayoutInflater());
        setContentView(m_binding.getRoot());

        m_UIPlayer = CommonFunc.getUIPlayer();
        m_urlList = getIntent().getStringArrayListExtra(EXTRA_URL_LIST);
        m_urlIndex = getIntent().getIntExtra(EXTRA_URL_INDEX, 0);
        // Returns before s_instance is set, so onDestroy skips all player teardown for a screen
        // that never registered, even when m_UIPlayer is null.
        if (m_UIPlayer == null || m_urlList == null || m_urlList.isEmpty()) {
            Toast.makeText(this, "Nothing to play", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // An index outside the list falls back to the first URL. For example, index 5 with 3 URLs
        // plays URL 0.
        if (m_urlIndex < 0 || m_urlIndex >= m_urlList.size()) {
            m_urlIndex = 0;
        }
        s_instance = this;

        m_abManager = m_UIPlayer.getBehavior();
        if (m_abManager != null) {
            m_abManager.setPlayerDelegate(m_behaviorDelegate);
        }
        // Player events now reach onEvent, which drives the buffer indicator and moves on to the
        // next URL.
        m_UIPlayer.setUIListener(this);

        m_binding.btPause.setOnClickListener(v -> m_UIPlayer.pause());
        m_binding.btNext.setOnClickListener(v -> switchTo(m_urlIndex + 1));
        m_binding.btPre.setOnClickListener(v -> switchTo(m_urlIndex - 1));
        m_binding.svMain.getHolder().addCallback(m_surfaceCallback);
    }

    /**
     * Reports an SDK call the player refused (for example a license check) to the user and to the
     * behaviour manager.
     */
    public void onProcessReturnCode(String api, VOOSMPType.VO_OSMP_RETURN_CODE returnCode) {
        voLog.w(TAG, "%s returned %s", api, returnCode);
        runOnUiThread(() -> Toast.makeText(this, api + ": " + returnCode, Toast.LENGTH_SHORT).show());
        if (m_abManager != null) {
            // The manager receives the int value of the code, not the enum.
            m_abManager.processReturnCode(api, returnCode.getValue());
        }
    }

    private void switchTo(int index) {
        // Out-of-range targets are ignored. Previous at index 0 asks for -1, and next at the last
        // URL asks for the list size, so both do nothing.
        if (index < 0 || index >= m_urlList.size()) {
            return;
        }
        // The current URL is stopped before the index changes and the next one is opened.
        m_UIPlayer.stop();
        m_urlIndex = index;
        playCurrent();
    }

    private void playCurrent() {
        if (!m_isSurfaceCreated) {
            return;
        }
        String url = m_urlList.get(m_urlIndex);
        voLog.i(TAG, "play %d: %s", m_urlIndex, url);
        // The indicator stays visible until OPEN_FINISHED or VIDEO_STOP_BUFFER hides it in
        // onEvent.
        m_binding.pbBuffer.setVisibility(View.VISIBLE);
        // The view and URL are set again before each start, because every switch reopens the
        // player.
        m_UIPlayer.setPlayView(m_binding.svMain);
        m_UIPlayer.setPlayerURL(url);
        VOOSMPType.VO_OSMP_RETURN_CODE ret = m_UIPlayer.start();
        if (m_abManager != null) {
            m_abManager.processReturnCode("UIPlayer start", ret.getValue());
        }
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE onEvent(UIPlayer.APP_UI_EVENT_ID eventID, int nParam1, int nParam2, Object obj) {
        switch (eventID) {
            case APP_UI_EVENT_VIDEO_START_BUFFER:
                runOnUiThread(() -> m_binding.pbBuffer.setVisibility(View.VISIBLE));
                break;
            case APP_UI_EVENT_OPEN_FINISHED:
            case APP_UI_EVENT_VIDEO_STOP_BUFFER:
                runOnUiThread(() -> m_binding.pbBuffer.setVisibility(View.GONE));
                break;
            case APP_UI_EVENT_PLAY_COMPLETE:
                runOnUiThread(() -> {
                    // With 3 URLs at index 2, 3 < 3 fails, so the screen closes instead of
                    // switching.
                    if (m_urlIndex + 1 < m_urlList.size()) {
                        switchTo(m_urlIndex + 1);
                    } else {
                        finish();
                    }
                });
                break;
            default:
                break;
        }
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause toggles, so it is called only while playing. Otherwise leaving the screen would
        // resume a paused player.
        if (m_UIPlayer != null && m_UIPlayer.isNowPlaying()) {
            m_UIPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (s_instance == this) {
            s_instance = null;
            // The listener and delegate are cleared after stopping, so no later event reaches this
            // destroyed screen.
            m_UIPlayer.stop();
            m_UIPlayer.setUIListener(null);
            if (m_abManager != null) {
                m_abManager.setPlayerDelegate(null);
            }
        }
    }
}
