/*
 * Robolectric tests of DRM choice on the detail screen, of the offline downloader's lifecycle, and
 * of engine options reaching the player. Also checks how the behaviour manager routes events and
 * return codes to the player and downloader delegates. The downloader is the shared one from
 * CommonFunc, and each downloader test first taps the DRM button on a film's detail screen.
 * Progress is driven by advancing the main looper's clock, so waits are simulated time rather than
 * real time.
 */
package com.quarania.streamview.player;

import static com.telvinex.AppBehavior.AppBehaviorManagerImpl.OPTION_ID.*;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
import static com.telvinex.OSMPPlayer.VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quarania.streamview.views.activities.VODPlayerActivity;
import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppPlayerCommonFeatures.CDownloader;
import com.telvinex.AppPlayerCommonFeatures.CDownloaderBase;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppUI.AssetDialog;
import com.telvinex.AppUI.DRMFactory;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderListener.VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fj.com.walesi.cmsapp.R;

/** DRM set-up, offline download, engine configuration and the behaviour files' rules. */
public class PlayerSetupTest extends PlayerTest {

    /**
     * The DRM button shows a toast saying the DRM was set up for both player and downloader. It
     * also sets the DRM factory singleton's current type and asks to start the player screen.
     */
    @Test
    public void drmButtonSetsUpVerimatrixForPlayerAndDownloaderThenPlays() {
        mainScreen();
        Intent intent = tapOnDetail("101", R.id.drm_btn);
        assertEquals("Setup DRM voDRM_Verimatrix_AES128_S43 (verification info : 203.0.113.10:8042) (for player)  (for downloader)",
                ShadowToast.getTextOfLatestToast());
        assertEquals("com.telvinex.AppUI.DRMVerimatrix", DRMFactory.getInstance().getCurrentDRMType());
        assertEquals(VODPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // After play returns, the film is already in the playing state.
        play(intent);
        // The Verimatrix client library is not on this host, so nothing is handed to the player (and no server is asked).
        assertNull(sdk("drmLibrary"));
    }

    /**
     * Two toasts would be shown if the non-DRM button showed its own, since the DRM button already
     * shows one. A count of 1 means switching back to no DRM is silent.
     */
    @Test
    public void nonDrmButtonSelectsNoDrm() {
        mainScreen();
        tapOnDetail("101", R.id.drm_btn);
        tapOnDetail("101", R.id.non_drm_btn);
        assertEquals("com.telvinex.AppUI.DRMNone", DRMFactory.getInstance().getCurrentDRMType());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * The most recent AlertDialog shown, or null if there has been none.
     */
    private static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void drmPathDownloaderDownloadsAFilm() {
        mainScreen();
        tapOnDetail("101", R.id.drm_btn);
        CDownloader downloader = CommonFunc.getCDownloader();
        String url = backend.url() + "/media/v101.m3u8";
        // The order is: UI context, create, input URL, open. Opening shows the track dialog, which
        // must be committed before start.
        downloader.setUIContext(detail);
        assertEquals(VO_OSMP_ERR_NONE, downloader.createDownloader());
        downloader.setInputUrl(url);
        assertEquals(VO_OSMP_ERR_NONE, downloader.open(url, CDownloader.OPEN_FOR_DOWNLOAD, ""));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AssetDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCommit).performClick();

        // While a download runs, its URL is kept in the DOWNLOADING_URL preference.
        assertEquals(VO_OSMP_ERR_NONE, downloader.start());
        assertEquals(url, CommonFunc.getStringPreferenceValue("DOWNLOADING_URL"));
        // After one simulated second and a pause, part of the film is downloaded but not all. Five
        // more paused seconds must not change that amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(VO_OSMP_ERR_NONE, downloader.pause());
        long part = downloader.getDownloadedStreamDuration();
        assertTrue(part > 0 && part < downloader.getTotalStreamDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(part, downloader.getDownloadedStreamDuration());

        // Resuming runs the download to its end. The finished alert appears, DOWNLOADING_URL is
        // emptied, and DOWNLOADED_CONTENT records something.
        assertEquals(VO_OSMP_ERR_NONE, downloader.resume());
        waitFor(() -> alert() != null && alert().isShowing());
        assertEquals("Download finished", shadowOf(alert()).getMessage().toString());
        assertEquals("", CommonFunc.getStringPreferenceValue("DOWNLOADING_URL"));
        assertFalse(CommonFunc.getStringPreferenceValue(CDownloaderBase.DOWNLOADED_CONTENT).isEmpty());
        assertEquals(VO_OSMP_ERR_NONE, downloader.deleteContent(url));
    }

    @Test
    public void downloaderHasNothingToDriveUntilCreatedAndRefusesLiveStreams() {
        mainScreen();
        tapOnDetail("201", R.id.drm_btn);
        CDownloader downloader = CommonFunc.getCDownloader();
        String url = backend.url() + "/media/ch1-live.m3u8";
        // Before createDownloader, both open and start return the not-implemented code.
        assertEquals(VO_OSMP_ERR_IMPLEMENT, downloader.open(url, CDownloader.OPEN_FOR_DOWNLOAD, ""));
        assertEquals(VO_OSMP_ERR_IMPLEMENT, downloader.start());

        // This time the full set-up sequence runs on a live stream, and the return values are not
        // checked.
        downloader.setUIContext(detail);
        downloader.createDownloader();
        downloader.setInputUrl(url);
        downloader.open(url, CDownloader.OPEN_FOR_DOWNLOAD, "");
        downloader.start();
        // What the downloader reports for a live source.
        downloader.onVOStreamingDownloaderEvent(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID.VO_OSMP_CB_STREAMING_DOWNLOADER_LIVE_STREAM_NOT_SUPPORT, 0, 0, null);
        // After the live-stream event, the latest toast reports a failed start, an alert explains
        // the refusal, and DOWNLOADING_URL is empty.
        assertEquals("start failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Live streams can't be downloaded", shadowOf(alert()).getMessage().toString());
        assertEquals("", CommonFunc.getStringPreferenceValue("DOWNLOADING_URL"));
    }

    @Test
    public void behaviourFileConfiguresTheEngine() {
        playFilm();
        // Decoders from the option file, in the open parameters; Dolby effect and ad flow off.
        assertEquals(0x00010001, uiPlayer().getPlayerOpenParam().getDecoderType());
        assertEquals(false, sdk("audioEffect"));
        // playFilm applies no options() call, so these values come only from the shipped behaviour
        // files.
        assertFalse(uiPlayer().isAdFlowEnabled());
    }

    @Test
    public void engineOptionsReachThePlayer() {
        mainScreen();
        // Each text or number option takes its value from the entry at select 0 of its value list.
        options(option(OPTION_ENABLEHTTPHEADER_ID, 1), option(OPTION_SETHTTPHEADER_NAME_ID, 0, "X-Client"),
                option(OPTION_SETHTTPHEADER_VALUE_ID, 0, "streamview"), option(OPTION_BITRATERANGE_ID, 1),
                option(OPTION_LOWERBITRATERANGE_ID, 0, 200), option(OPTION_UPPERBITRATERANGE_ID, 0, 3000),
                option(OPTION_MAXBUFFERINGTIME_ID, 0, 5000));
        play(tapOnDetail("101", R.id.play_btn));
        assertEquals("streamview", sdk("httpHeader.X-Client"));
        // The bitrate bounds 200 and 3000 reach the SDK as 200000 and 3000000, each multiplied by
        // 1000. The buffering time passes through unchanged.
        assertEquals("200000..3000000", sdk("bitrateThreshold"));
        assertEquals(5000, sdk("maxBufferingTime"));
    }

    @Test
    public void behaviourFilesDecideWhichEventsAndCodesReachTheScreens() {
        mainScreen();
        AppBehaviorManager behaviour = CommonFunc.getAppBehaviorManager();
        List<String> player = new ArrayList<>();
        List<String> downloader = new ArrayList<>();
        // Both delegates record each call as "id: message" and report success, so the lists show
        // exactly what the behaviour files sent where.
        behaviour.setPlayerDelegate((id, msg) -> {
            player.add(id + ": " + msg);
            return VO_OSMP_ERR_NONE;
        });
        behaviour.setDownloaderDelegate((id, msg) -> {
            downloader.add(id + ": " + msg);
            return VO_OSMP_ERR_NONE;
        });
        // Of these four event ids, the files send one to the player and one to the downloader, and
        // the other two reach neither.
        behaviour.processEvent(0x02000013, 0, 0, null);
        behaviour.processEvent(0x8A000002, 0, 0, null);
        behaviour.processEvent(0x12345, 0, 0, null);
        behaviour.processEvent(0x10000006, 0, 0, null);
        // processReturnCode returns 1 only for the code that stops the player. That message is
        // prefixed with the caller's name, as the second player entry shows.
        assertEquals(0, behaviour.processReturnCode("UIPlayer start", 0));
        assertEquals(1, behaviour.processReturnCode("UIPlayer start", 0x80000003));
        assertEquals(0, behaviour.processReturnCode("UIPlayer start", 0x80000009));
        assertEquals(Arrays.asList("APP_BEHAVIOR_PLAYER_STOP: The codec is not supported by the software decoder",
                "APP_BEHAVIOR_PLAYER_STOP: UIPlayer start: The stream address is not valid"), player);
        assertEquals(Arrays.asList("APP_BEHAVIOR_DOWNLOADER_STOP: The stream's manifest could not be downloaded"), downloader);
    }
}
