/*
 * These tests drive the main screen's radio tab against a RadioService that the test builds itself
 * and registers as the answer to bindService, so the screen and the assertions share one instance
 * and its mediaPlayer field. Each test uses the same order of calls: login(), hostRadioService()
 * before the screen starts, openRadioTab, registerStreams, then station taps or play, pause, close
 * and broadcast controls. The checks cover the mini player, the row markers, the ongoing
 * notification with id 1, and the player's state. Before each test, the static LiveDataBus
 * instance is cleared.
 */
package com.quarania.streamview.views.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.adapters.RadioStationAdapter;
import com.quarania.streamview.data.bean.RadioStationItem;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.SplashActivity;
import com.quarania.streamview.views.broadcast.NotificationClickReceiver;
import com.quarania.streamview.views.fragments.RadioStationsBSFragment;
import com.quarania.streamview.views.services.LiveDataBus;
import com.quarania.streamview.views.services.RadioService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import fj.com.walesi.cmsapp.R;

/** Radio stations and background radio. */
public class RadioTest extends AppTest {

    /**
     * Set by hostRadioService; tests read its mediaPlayer field, which is null when nothing is
     * playing or after the radio is closed.
     */
    private RadioService service;

    /** Each run of the app is a new process on a device: no screen or service of an earlier test still listens on the bus. */
    @Before
    public void newProcessBus() throws Exception {
        // The bus keeps its singleton in the static INSTANCE field, which outlives a test in this
        // JVM; nulling it through reflection drops the observers left by earlier tests' screens
        // and services.
        Field instance = LiveDataBus.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** What the system does on startForegroundService + bindService: the service is created, started and bound. */
    private void hostRadioService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RadioService.class);
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, as a foreground
        // start would.
        service = Robolectric.buildService(RadioService.class, intent).create().startCommand(0, 1).get();
        // From here on, any bindService to RadioService gets this service's binder, so this must
        // run before the main screen starts and binds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.onBind(intent));
    }

    private static RecyclerView openRadioTab(MainBSActivity main) {
        main.findViewById(R.id.navi_radio).performClick();
        // The fragment swap does not finish within performClick, so the test waits until
        // RadioStationsBSFragment is in the content container.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RadioStationsBSFragment);
        RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.recycler_view);
        // This second wait is needed because the stations load asynchronously and row 0 must be
        // bound before it can be tapped.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Stations' streams known to the host's media player. */
    private static void registerStreams(RecyclerView list) {
        // ShadowMediaPlayer rejects a data source that has no registered media info, so every
        // station's live URL is registered before any tap.
        for (RadioStationItem station : ((RadioStationAdapter) list.getAdapter()).getRadioStationItems()) {
            // The MediaInfo arguments are a duration of 3600000 ms, which is one hour, and a
            // preparation delay of 0, so preparation completes without waiting.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(station.getLiveUrl()), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        }
    }

    private static void tapStation(RecyclerView list, int position) {
        // The click goes to the cover view inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cover).performClick();
    }

    /** The station row's playing marker (animated while playing, still while paused). */
    private static boolean marked(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // A row with no bound holder counts as unmarked.
        return row != null && row.itemView.findViewById(R.id.playing_status).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aStationPlaysInTheServiceAndTheMiniPlayerControlsIt() {
        login();
        hostRadioService();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        RecyclerView list = openRadioTab(main);
        assertEquals(2, list.getAdapter().getItemCount());
        RadioStationItem first = ((RadioStationAdapter) list.getAdapter()).getRadioStationItems().get(0);
        assertEquals("Radio One", first.getRadioStation());
        registerStreams(list);

        tapStation(list, 0);
        // first play: the system's battery-optimisation prompt, then playback
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent prompt = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, prompt.getAction());
        // The prompt is declined, and playback must still start.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());

        TextView title = main.findViewById(R.id.radio_title);
        TextView position = main.findViewById(R.id.radio_position);
        assertEquals(View.VISIBLE, main.findViewById(R.id.including_radio_player_bs).getVisibility());
        assertEquals("Radio One", title.getText().toString());
        // The position is shown as hh:mm:ss; this accepts 2 to 9 seconds played.
        waitFor(() -> position.getText().toString().matches("00:00:0[2-9]"));
        waitFor(() -> marked(list, 0));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Activity.NOTIFICATION_SERVICE);
        // Id 1 is the radio's ongoing notification, which the FLAG_ONGOING_EVENT check confirms.
        Notification ongoing = shadowOf(notifications).getNotification(1);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        main.findViewById(R.id.radio_play_pause_btn).performClick();
        waitFor(() -> !service.mediaPlayer.isPlaying());
        // The button's tag carries the playback state, "PAUSED" or "PLAYING".
        assertEquals("PAUSED", main.findViewById(R.id.radio_play_pause_btn).getTag());
        // the notification's play button reaches the service
        main.sendBroadcast(new Intent("PLAY"));
        waitFor(() -> service.mediaPlayer.isPlaying());
        assertEquals("PLAYING", main.findViewById(R.id.radio_play_pause_btn).getTag());
        // a tap on the notification brings the app forward
        Intent tap = shadowOf(ongoing.contentIntent).getSavedIntent();
        assertEquals(NotificationClickReceiver.class.getName(), tap.getComponent().getClassName());
        // NotificationClickReceiver is started as an activity here; it finishes at once and
        // forwards to SplashActivity.
        Activity click = start(NotificationClickReceiver.class, tap);
        assertTrue(click.isFinishing());
        Intent forward = nextStarted();
        assertEquals(SplashActivity.class.getName(), forward.getComponent().getClassName());

        main.findViewById(R.id.radio_close_btn).performClick();
        // Closing releases the player, leaving the field null, and cancels notification 1.
        waitFor(() -> service.mediaPlayer == null);
        assertNull(shadowOf(notifications).getNotification(1));
        waitFor(() -> !marked(list, 0));
        assertEquals(View.GONE, main.findViewById(R.id.including_radio_player_bs).getVisibility());
    }

    @Test
    public void tappingThePlayingStationPausesItAndAnotherStationSwitches() {
        login();
        // The value "read" in SETTINGS_AUTO_START skips the battery prompt, so the first tap plays
        // directly.
        SharedPref.putKey(RuntimeEnvironment.getApplication(), "SETTINGS_AUTO_START", "read");
        hostRadioService();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        RecyclerView list = openRadioTab(main);
        registerStreams(list);
        tapStation(list, 0);
        waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());
        // The player is kept so that the pause can be checked on this same instance.
        MediaPlayer player = service.mediaPlayer;
        tapStation(list, 0);
        waitFor(() -> !player.isPlaying());
        // Pausing the current station keeps the same MediaPlayer instead of releasing it.
        assertSame(player, service.mediaPlayer);

        tapStation(list, 1);
        waitFor(() -> service.mediaPlayer.isPlaying());
        assertEquals("Island FM", ((TextView) main.findViewById(R.id.radio_title)).getText().toString());
        waitFor(() -> marked(list, 1) && !marked(list, 0));
        // After the switch, the player's data source is station 1's live URL.
        assertEquals(DataSource.toDataSource(((RadioStationAdapter) list.getAdapter()).getRadioStationItems().get(1).getLiveUrl()),
                shadowOf(service.mediaPlayer).getDataSource());
    }

    @Test
    public void theNotificationsCloseButtonStopsTheRadioAndHidesTheMiniPlayer() {
        login();
        SharedPref.putKey(RuntimeEnvironment.getApplication(), "SETTINGS_AUTO_START", "read");
        hostRadioService();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        RecyclerView list = openRadioTab(main);
        registerStreams(list);
        tapStation(list, 0);
        waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.including_radio_player_bs).getVisibility());

        // A "STOP" broadcast, as sent by the notification's close button, hides the mini player
        // and releases the player.
        main.sendBroadcast(new Intent("STOP"));
        waitFor(() -> main.findViewById(R.id.including_radio_player_bs).getVisibility() == View.GONE);
        assertNull(service.mediaPlayer);
        waitFor(() -> !marked(list, 0));
    }

    @Test
    public void doubleBackExitStopsTheRadioService() {
        login();
        SharedPref.putKey(RuntimeEnvironment.getApplication(), "SETTINGS_AUTO_START", "read");
        hostRadioService();
        // A controller is kept so the test can run pause, stop and destroy itself after the second
        // back press.
        ActivityController<MainBSActivity> controller = Robolectric.buildActivity(MainBSActivity.class, new Intent()).setup();
        MainBSActivity main = controller.get();
        RecyclerView list = openRadioTab(main);
        registerStreams(list);
        tapStation(list, 0);
        waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());

        // The first back press only arms the exit; the second one finishes the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        waitFor(() -> service.mediaPlayer == null);
        // Destroying the screen makes the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // the screen let go of the service
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .noneMatch(c -> c.getClass().getEnclosingClass() == MainBSActivity.class));
    }

    @Test
    public void noStationsOnAirShowsTheEmptyView() {
        login();
        // With no radios on the backend, the tab loads an empty list, so no streams are registered
        // and nothing is tapped.
        backend.state().radios.clear();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        main.findViewById(R.id.navi_radio).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RadioStationsBSFragment);
        View page = main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        waitFor(() -> page.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
