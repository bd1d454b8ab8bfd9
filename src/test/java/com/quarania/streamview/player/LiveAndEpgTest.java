/*
 * Tests of live channel playback in EpgBlockedPlayerActivity and of the EPG guide fragment on the
 * main screen. Before each test the user logs in, the main screen starts and the shared UIPlayer
 * is read; started keeps the last intent caught. Live tests either open a channel from its detail
 * screen or build the intent the guide sends, then check which URL the player runs. That is the
 * channel's live stream, or FILLER while a blocked programme airs, or the live stream again when
 * the backend is stopped. Guide tests touch the Epg view at coordinates computed from dimension
 * resources and count its channels by probing indexes. They also drive the date picker and the
 * reset button.
 */
package com.quarania.streamview.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.views.activities.EpgBlockedPlayerActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.quarania.streamview.views.fragments.EpgFragment;
import com.quarania.streamview.utils.epg.Epg;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonObject;

import fj.com.walesi.cmsapp.R;
import stubserver.State;

/** Live channel with EPG blocking, the EPG guide. */
public class LiveAndEpgTest extends AppTest {
    /**
     * The URL the Sports channel is expected to switch to while its current programme is blocked.
     */
    private static final String FILLER = "https://cdn.example/vod/testfolder/1517/1/3/108/manifest.m3u8";

    private MainBSActivity main;
    private UIPlayer ui;
    /**
     * Assigned inside waitFor lambdas, which cannot assign local variables, so it has to be a
     * field.
     */
    private Intent started;

    @Before
    public void mainScreen() {
        // Order matters: the main screen starts after login, and the player is fetched only once
        // the main screen is up.
        login();
        main = start(MainBSActivity.class, new Intent());
        ui = CommonFunc.getUIPlayer();
    }

    private static void idle(long ms) {
        // Robolectric's main looper is paused, so this moves its clock forward and runs every task
        // posted to fall due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The live player as the EPG guide opens it for the channel "Sports" (lms job 5002). */
    private Intent sportsChannel() {
        // These extras match those the guide test asserts on the intent the guide sends for
        // Sports, so the player starts as if opened from the guide.
        Intent intent = new Intent(main, EpgBlockedPlayerActivity.class);
        intent.putExtra("video_id", "2");
        intent.putExtra("video_name", "Sports");
        intent.putExtra("video_url", backend.url() + "/media/ch2-live.m3u8");
        intent.putExtra("video_poster", backend.url() + "/media/ch2-logo.png");
        intent.putExtra("lms_job_id", 5002);
        intent.putExtra("stream_type", "live");
        return intent;
    }

    @Test
    public void liveChannelFromItsDetailPlaysLive() {
        Intent intent = new Intent();
        intent.putExtra("videoID", "201");
        intent.putExtra("name", "Channel One Live");
        VideoDetailActivity detail = start(VideoDetailActivity.class, intent);
        waitFor(() -> ((TextView) detail.findViewById(R.id.des)).length() > 0);
        detail.findViewById(R.id.play_btn).performClick();
        // Polls until the detail has started the player; the assignment in the condition stores
        // the intent for the checks below.
        waitFor(() -> (started = PlayerScreens.nextStarted(EpgBlockedPlayerActivity.class)) != null);
        assertEquals("live", started.getStringExtra("stream_type"));
        assertEquals(5001, started.getIntExtra("lms_job_id", 0));
        State.Profile profile = backend.state().accounts.get(0).profiles.get(0);
        // The detail records the view in the profile's history on the backend, which arrives
        // asynchronously.
        waitFor(() -> profile.history.contains(201));

        EpgBlockedPlayerActivity player = start(EpgBlockedPlayerActivity.class, started);
        waitFor(ui::isNowPlaying);
        // After 3 s of looper time the player must still run the channel's own live URL, so
        // Channel One has no blocked programme now.
        idle(3000);
        assertTrue(ui.isNowPlaying());
        assertEquals(backend.url() + "/media/ch1-live.m3u8", ui.getPlayerURL());
        assertEquals(View.VISIBLE, player.findViewById(R.id.live_status_layout).getVisibility());
    }

    @Test
    public void blockedProgrammeSwitchesToTheFillerStream() {
        start(EpgBlockedPlayerActivity.class, sportsChannel());
        // The Sports channel airs a blocked programme, so the player ends up on FILLER and
        // playing.
        waitFor(() -> FILLER.equals(ui.getPlayerURL()) && ui.isNowPlaying());
    }

    @Test
    public void withoutTheBlockListTheChannelPlaysLive() {
        // With the backend stopped the block list cannot be fetched, and the channel is expected
        // to keep playing its live URL.
        backend.stop();
        start(EpgBlockedPlayerActivity.class, sportsChannel());
        waitFor(ui::isNowPlaying);
        idle(3000);
        assertEquals(backend.url() + "/media/ch2-live.m3u8", ui.getPlayerURL());
        assertTrue(ui.isNowPlaying());
    }

    // ------------------------------------------------------------------------------------------- EPG guide

    private EpgFragment openGuide() {
        main.findViewById(R.id.epg).performClick();
        // Clicking the EPG tab swaps the content fragment asynchronously, so the cast waits until
        // the fragment is an EpgFragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof EpgFragment);
        return (EpgFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static int channels(Epg epg) {
        // No channel count is read from Epg here, so indexes are probed until getEpgChannel
        // throws: with three channels, 0 to 2 succeed, 3 throws and 3 is returned.
        int n = 0;
        try {
            while (true) {
                epg.getEpgChannel(n);
                n++;
            }
        } catch (IndexOutOfBoundsException e) {
            return n;
        }
    }

    private static void tap(View view, float x, float y) {
        // A down and an up at the same point 50 ms apart form a short tap that the view's touch
        // handling receives as on a device.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void leavingRightAfterTappingTheGuideShowsItOnReturn() {
        // The controller is built by hand instead of start() so the test can step the screen
        // through pause, stop and restart.
        ActivityController<MainBSActivity> screen = Robolectric.buildActivity(MainBSActivity.class, new Intent()).setup();
        screen.get().findViewById(R.id.epg).performClick();
        // the user goes to the home screen before the guide has come in
        screen.pause().saveInstanceState(new Bundle()).stop();
        // While the screen is stopped, 500 ms of looper time pass, letting the guide's reply
        // arrive in the background.
        idle(500);
        screen.restart().resume();
        // After the return the guide must still be shown, so the tab click was not lost while the
        // screen was stopped.
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof EpgFragment);
    }

    @Test
    public void guideShowsTheChannelsAndAChannelOpensTheLivePlayer() {
        EpgFragment guide = openGuide();
        Epg epg = guide.getView().findViewById(R.id.epg);
        // A non-zero width means the guide is laid out, which the touch coordinates below depend
        // on.
        waitFor(() -> channels(epg) == 3 && epg.getWidth() > 0);
        assertEquals(View.VISIBLE, epg.getVisibility());
        assertTrue(epg.isCurrentDay());
        // The date label shows today as MM/dd/yyyy in US form, e.g. 03/07/2024 style, matching
        // this formatter.
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Calendar.getInstance().getTime());
        assertEquals(today, ((TextView) guide.getView().findViewById(R.id.date_view)).getText().toString());

        // The second row's channel cell.
        float row = main.getResources().getDimension(R.dimen.epg_channel_layout_height) + main.getResources().getDimension(R.dimen.epg_channel_layout_margin);
        // x is the middle of the channel column and y sits 1.5 rows below the time bar, the middle
        // of the second row; with 60 px rows and a 4 px margin, y is bar height plus 96.
        tap(epg, main.getResources().getDimension(R.dimen.epg_channel_layout_width) / 2,
                main.getResources().getDimension(R.dimen.epg_time_bar_height) + row * 1.5f);
        // The second row is Sports, so the guide sends its live URL and lms job 5002.
        started = PlayerScreens.nextStarted(EpgBlockedPlayerActivity.class);
        assertEquals("Sports", started.getStringExtra("video_name"));
        assertEquals(backend.url() + "/media/ch2-live.m3u8", started.getStringExtra("video_url"));
        assertEquals(5002, started.getIntExtra("lms_job_id", 0));
        assertEquals("live", started.getStringExtra("stream_type"));

        // A programme of the first row opens its channel.
        tap(epg, main.getResources().getDimension(R.dimen.epg_channel_layout_width) + 10,
                main.getResources().getDimension(R.dimen.epg_time_bar_height) + row * 0.5f);
        // 10 px right of the channel column lands in the programme area, and half a row below the
        // time bar lands in the first row, Channel One.
        started = PlayerScreens.nextStarted(EpgBlockedPlayerActivity.class);
        assertEquals("Channel One", started.getStringExtra("video_name"));
        assertEquals(5001, started.getIntExtra("lms_job_id", 0));
    }

    @Test
    public void otherDayFromThePickerThenResetBackToToday() {
        EpgFragment guide = openGuide();
        Epg epg = guide.getView().findViewById(R.id.epg);
        TextView date = guide.getView().findViewById(R.id.date_view);
        waitFor(() -> channels(epg) == 3);
        String today = date.getText().toString();

        date.performClick();
        // The date label's click opens a DatePickerDialog, which is the latest dialog here.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH is zero-based, as updateDate expects, so the month passes through
        // unchanged.
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String shown = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(tomorrow.getTime());
        waitFor(() -> shown.equals(date.getText().toString()));
        // The label updates first; isCurrentDay turns false only once the guide has loaded the
        // chosen day.
        waitFor(() -> !epg.isCurrentDay());

        // Robolectric draws no frames; one drawn here places the reset button as a device would.
        waitFor(() -> epg.getWidth() > 0);
        // Drawing once into an offscreen bitmap of the view's size lays out the reset button, so
        // the tap below can hit it.
        epg.draw(new Canvas(Bitmap.createBitmap(epg.getWidth(), epg.getHeight(), Bitmap.Config.ARGB_8888)));
        // The button's centre lies margin plus half its size in from the bottom-right corner; a 16
        // px margin and 48 px size give 40 px in from each edge.
        float corner = main.getResources().getDimension(R.dimen.epg_reset_button_margin) + main.getResources().getDimension(R.dimen.epg_reset_button_size) / 2;
        tap(epg, epg.getWidth() - corner, epg.getHeight() - corner);
        // Reset puts today's date back on the label at once, while the guide's switch back to
        // today is waited for.
        assertEquals(today, date.getText().toString());
        waitFor(epg::isCurrentDay);
    }

    @Test
    public void emptyGuideShowsNoDataAndATapRetries() {
        // A copy is kept so the channels can be restored after the backend's list is cleared.
        List<JsonObject> channels = new ArrayList<>(backend.state().channels);
        backend.state().channels.clear();
        EpgFragment guide = openGuide();
        View empty = guide.getView().findViewById(R.id.empty_view);
        Epg epg = guide.getView().findViewById(R.id.epg);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, epg.getVisibility());

        backend.state().channels.addAll(channels);
        // The empty view acts as a retry button; the reload now sees the three restored channels.
        empty.performClick();
        waitFor(() -> epg.getVisibility() == View.VISIBLE);
        assertEquals(3, channels(epg));
        assertEquals(View.GONE, empty.getVisibility());
    }
}
