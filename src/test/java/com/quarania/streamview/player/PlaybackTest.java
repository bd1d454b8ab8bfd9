/*
 * Tests of VOD playback that start from a video's detail screen and run in VODPlayerActivity. The
 * backend profile records history and saved positions. Before each test the user logs in, the
 * first profile of the first account is kept, the main screen starts and the shared UIPlayer is
 * read. openDetail, openPlayer and play build on each other: load the detail, tap play and catch
 * the player intent, then mark the surface ready so the source opens. Tests seed positions as
 * hh:mm:ss strings before playing, then check the player's position, whether the screen finishes
 * and what the backend stored. The subscribe prompt for plan videos and refusal of a blocked
 * programme are covered too.
 */
package com.quarania.streamview.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.BUtils;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.VODPlayerActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.quarania.streamview.views.activities.ViewPlansActivity;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fj.com.walesi.cmsapp.R;
import stubserver.State;

/** Play a VOD video from its detail; play / pause / seek, start position and end of media, watch progress. */
public class PlaybackTest extends AppTest {

    /**
     * Assigned inside waitFor lambdas, which cannot assign local variables, so it is a field.
     */
    private Intent started;
    /**
     * The backend profile that receives this user's history and saved positions.
     */
    private State.Profile profile;
    private UIPlayer ui;

    /** The app's main screen is up (it creates the shared player), the demo user logged in. */
    @Before
    public void mainScreen() {
        login();
        profile = backend.state().accounts.get(0).profiles.get(0);
        start(MainBSActivity.class, new Intent());
        ui = CommonFunc.getUIPlayer();
    }

    /** Opens a video's detail as a video list does. */
    private VideoDetailActivity openDetail(String videoId, String title) {
        Intent intent = new Intent();
        intent.putExtra("videoID", videoId);
        intent.putExtra("name", title);
        VideoDetailActivity detail = start(VideoDetailActivity.class, intent);
        // The title comes from the intent at once; the description only with the detail's reply.
        waitFor(() -> ((TextView) detail.findViewById(R.id.des)).length() > 0);
        return detail;
    }

    /** Taps play on the detail and opens the player screen that the detail asks for, its surface not yet shown. */
    private VODPlayerActivity openPlayer(String videoId, String title) {
        openDetail(videoId, title).findViewById(R.id.play_btn).performClick();
        // Polls until the detail has started the player, keeping the captured intent in started
        // for the callers' checks.
        waitFor(() -> (started = PlayerScreens.nextStarted(VODPlayerActivity.class)) != null);
        return start(VODPlayerActivity.class, started);
    }

    /** Opens the player screen as {@link #openPlayer} does and shows its surface. */
    private VODPlayerActivity play(String videoId, String title) {
        VODPlayerActivity player = openPlayer(videoId, title);
        PlayerScreens.surfaceReady(player);
        return player;
    }

    @Test
    public void freeVideoPlaysFromItsSavedPositionAndSavesHistoryAndProgress() {
        // A saved position of 2 min, which the player should resume from at 120 000 ms.
        profile.positions.put(101, "00:02:00");
        play("101", "Reef Runners");
        assertEquals("vod", started.getStringExtra("stream_type"));
        // The extra named video_duration holds 120, the seeded position in seconds.
        assertEquals(120L, started.getLongExtra("video_duration", 0));
        assertEquals(backend.url() + "/media/v101.m3u8", started.getStringExtra("video_url"));
        waitFor(() -> profile.history.contains(101));

        // Reaching 120 000 ms shows playback resumed from the saved point rather than from 0.
        waitFor(() -> ui.isNowPlaying() && ui.getCurrentPosition() >= 120000);
        assertEquals(backend.url() + "/media/v101.m3u8", ui.getPlayerURL());
        // Every 5 s of playing the position goes to the server.
        waitFor(() -> !"00:02:00".equals(profile.positions.get(101)));
        // The next save stores a position 1 to 9 s past the 2 min start, as hh:mm:ss.
        assertTrue(profile.positions.get(101), profile.positions.get(101).matches("00:02:0[1-9]"));
    }

    @Test
    public void planVideoAsksToSubscribeAndOpensThePlans() {
        VideoDetailActivity detail = openDetail("102", "Harbour Lights");
        detail.findViewById(R.id.play_btn).performClick();
        // Play on a plan video opens a dialog instead of starting the player.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Subscribe to view this content", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> (started = PlayerScreens.nextStarted(ViewPlansActivity.class)) != null);
        // The plans screen is opened with page type 3.
        assertEquals(3, started.getIntExtra("plan_page_type", 0));
        assertNull(PlayerScreens.nextStarted(VODPlayerActivity.class));
        // Refusing playback leaves no history entry for the video.
        assertFalse(profile.history.contains(102));
    }

    @Test
    public void afterSubscribingOnThePlansTheDetailReloadsAndPlays() {
        VideoDetailActivity detail = openDetail("102", "Harbour Lights");
        detail.findViewById(R.id.play_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> (started = PlayerScreens.nextStarted(ViewPlansActivity.class)) != null);

        // The plan was paid on the plans screen (the payment stand-in never pays; the test does).
        State.Subscription paid = new State.Subscription();
        paid.accountId = 1;
        paid.planId = 2;
        paid.start = System.currentTimeMillis();
        paid.expiry = paid.start + 30L * 24 * 3600 * 1000;
        backend.state().subscriptions.add(paid);
        // Hands the detail the RESULT_OK reply the plans screen would send, which makes it reload
        // the video.
        shadowOf(detail).receiveResult(started, android.app.Activity.RESULT_OK, null);
        View loading = detail.findViewById(R.id.top_loading);
        // The reload begins synchronously with the result, so the loading view is already shown.
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor(() -> loading.getVisibility() != View.VISIBLE);
        detail.findViewById(R.id.play_btn).performClick();
        waitFor(() -> (started = PlayerScreens.nextStarted(VODPlayerActivity.class)) != null);
        assertEquals(backend.url() + "/media/v102.m3u8", started.getStringExtra("video_url"));
    }

    @Test
    public void blockedProgrammeIsRefused() {
        // Channel "Sports" airs a programme that is blocked on mobile.
        VideoDetailActivity detail = openDetail("202", "Sports Live");
        detail.findViewById(R.id.play_btn).performClick();
        // A blocked programme shows only a toast: no dialog and no started screen.
        assertEquals(detail.getString(R.string.prompt_blocked_message), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    @Test
    public void pauseSavesThePositionPlayResumesFastForwardSeeks() {
        VODPlayerActivity player = play("101", "Reef Runners");
        waitFor(() -> ui.isNowPlaying() && ui.getCurrentPosition() >= 2000);
        player.findViewById(R.id.btPause).performClick();
        assertFalse(ui.isNowPlaying());
        long paused = ui.getCurrentPosition();
        waitFor(() -> profile.positions.containsKey(101));
        // The saved position is the paused position in whole seconds, as BUtils.secondsToStr
        // formats it.
        assertEquals(BUtils.secondsToStr(paused / 1000), profile.positions.get(101));

        player.findViewById(R.id.btPause).performClick();
        assertTrue(ui.isNowPlaying());
        long before = ui.getCurrentPosition();
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A key down, 300 ms of looper time, then a key up make one press, not a held key.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
        // One press jumps 10 s.
        long after = ui.getCurrentPosition();
        assertTrue(before + " -> " + after, after >= before + 10000 && after < before + 11000);
    }

    @Test
    public void backButtonSavesWhereTheViewerStopped() {
        VODPlayerActivity player = play("101", "Reef Runners");
        // Polling stops at the first position of 3000 ms or more, so back is pressed within the
        // fourth second and the save is "00:00:03".
        waitFor(() -> ui.isNowPlaying() && ui.getCurrentPosition() >= 3000);
        player.findViewById(R.id.back_btn).performClick();
        assertTrue(player.isFinishing());
        waitFor(() -> profile.positions.containsKey(101));
        assertEquals("00:00:03", profile.positions.get(101));
    }

    @Test
    public void backBeforeTheVideoHasOpenedClosesThePlayer() {
        // No surface yet, so the source has not opened and its length is not known.
        VODPlayerActivity player = openPlayer("101", "Reef Runners");
        // Back is pressed before any surface, so the source has not opened and its length is
        // unknown; the screen must still close.
        player.findViewById(R.id.back_btn).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void endOfMediaClosesThePlayer() {
        // The stand-in's sources last 10 minutes; this one resumes 2 s before the end.
        profile.positions.put(101, "00:09:58");
        // 00:09:58 is 598 s, so playback resumes 2 s before the 600 s end.
        VODPlayerActivity player = play("101", "Reef Runners");
        waitFor(player::isFinishing);
    }

    @Test
    public void loopModeRestartGoesBackToTheStart() {
        // Selects item 1 of the loop mode option before playing, so the end of media restarts
        // instead of closing.
        CommonFunc.getAppBehaviorManager().getOptionItemByID(AppBehaviorManagerImpl.OPTION_ID.OPTION_LOOP_MODE_ID.getValue()).setSelect(1);
        profile.positions.put(101, "00:09:58");
        VODPlayerActivity player = play("101", "Reef Runners");
        // First the position must reach 598 000 ms, then drop to 0, which shows a restart rather
        // than a fresh start.
        waitFor(() -> ui.getCurrentPosition() >= 598000);
        waitFor(() -> ui.getCurrentPosition() == 0);
        // Unlike the end of media test, the screen stays open after the restart.
        assertFalse(player.isFinishing());
    }
}
