/*
 * Tests the sports screen: its live and radio tabs, the radio service playing a station, and the
 * double-back exit. The first test reaches the screen from the splash by putting remote config's
 * sports window around the current time. The second test starts the screen directly. Station
 * playback needs two things before the station tap. radioServiceForBinding creates the service and
 * registers its binder, so the screen's bindService connects to that instance. playable registers
 * the stream, so the shadow media player can open it. The Before method clears the LiveDataBus
 * singleton before each test.
 */
package com.quarania.streamview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.OlympicBSActivity;
import com.quarania.streamview.views.activities.SplashActivity;
import com.quarania.streamview.views.services.LiveDataBus;
import com.quarania.streamview.views.services.RadioService;
import com.telvinex.AppUI.VOSamPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import fj.com.walesi.cmsapp.R;

/** Sports mode: the live and radio tabs of the sports screen, and its double-back exit. */
public class SportsModeTest extends AppTest {

    /** Each run of the app is a new process on a device: no screen or service of an earlier test still listens on the bus. */
    @Before
    public void newProcessBus() throws Exception {
        // Reads the private static INSTANCE field. If it is renamed, getDeclaredField throws
        // NoSuchFieldException and every test here fails in setup.
        Field instance = LiveDataBus.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // The null receiver is allowed because the field is static, and null is the value it is
        // set to.
        instance.set(null, null);
    }

    /** The rows of a list, laid out tall enough to hold them all. */
    static List<View> rows(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Measures the list at exactly 1080 by 40000 px and lays it out. That makes the
        // RecyclerView bind a child for every row, not just the rows a default window holds. 40000
        // px easily fits the nine channel rows checked below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> out = new ArrayList<>();
        // Children are the laid-out rows from top to bottom, so index 0 is the first item of the
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** What the system does on startForegroundService + bindService: the service is created, started and bound. */
    static RadioService radioServiceForBinding() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RadioService.class);
        // Runs create, then onStartCommand with flags 0 and startId 1, as a foreground start
        // would. get returns the live service instance.
        RadioService service = Robolectric.buildService(RadioService.class, intent).create().startCommand(0, 1).get();
        // Registers the binder from onBind for this component, so a later bindService from the
        // screen connects to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.onBind(intent));
        return service;
    }

    /** A live stream the media player can open (ten hours long here). */
    static void playable(String url) {
        // MediaInfo takes a duration of 36000000 ms, which is ten hours, and a preparation delay
        // of 0. An unregistered source would fail when the player is given it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(36000000, 0));
    }

    @Test
    public void liveChannelOpensTheLivePlayerAndAStationPlaysThroughTheRadioService() {
        // Within the sports window that remote config gives, the splash opens the sports screen.
        Application app = RuntimeEnvironment.getApplication();
        // NOTIFY is set so the splash does not stop at the notification question that
        // StartAndLoginTest sees on a first start.
        SharedPref.putKey(app, "NOTIFY", "notify");
        // The window runs from now minus 60000 ms, one minute ago, to now plus 3600000 ms, one
        // hour ahead, so the current time falls inside it.
        System.setProperty("remoteconfig.sports_start_time", String.valueOf(System.currentTimeMillis() - 60000));
        System.setProperty("remoteconfig.sports_end_time", String.valueOf(System.currentTimeMillis() + 3600000));
        start(SplashActivity.class, new Intent());
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextStarted()) != null);
        assertEquals(OlympicBSActivity.class.getName(), opened[0].getComponent().getClassName());
        OlympicBSActivity sports = start(OlympicBSActivity.class, opened[0]);

        // Searches the whole content view; the first recycler_view found is the live tab's channel
        // list.
        List<View> channels = rows(sports.findViewById(android.R.id.content));
        assertEquals(9, channels.size());
        assertEquals("FBC TV", title(channels.get(0)));
        // The cover of the third channel (index 2) is the tap that launches the live player.
        channels.get(2).findViewById(R.id.cover).performClick();
        Intent player = nextStarted();
        // the stop the channel tap sends to a playing radio is delivered before the radio service exists
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VOSamPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("live", player.getStringExtra("stream_type"));
        assertEquals("FBC Sports HD", player.getStringExtra("video_name"));
        assertEquals("42", player.getStringExtra("video_id"));
        assertTrue(player.getStringExtra("video_url").contains("FBCSportsHD"));
        VOSamPlayerActivity live = start(VOSamPlayerActivity.class, player);
        // A live stream shows the live status bar and hides the seek bar, which stays in layout as
        // INVISIBLE.
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_status_layout).getVisibility());
        assertEquals(View.INVISIBLE, live.findViewById(R.id.sbMain).getVisibility());

        sports.findViewById(R.id.tab_radio_layout).performClick();
        // The underline under the radio tab marks it as the selected tab.
        assertEquals(View.VISIBLE, sports.findViewById(R.id.tab_radio_line).getVisibility());
        List<View> stations = rows(sports.findViewById(android.R.id.content));
        assertEquals(6, stations.size());
        assertEquals("Gold FM", title(stations.get(0)));

        // Set up before the station tap, because that tap starts and binds the service.
        RadioService service = radioServiceForBinding();
        playable("https://goldfm.radio-streams.example/GoldFM/GoldFM-0xad-0xad-manifest.m3u8");
        stations.get(0).findViewById(R.id.cover).performClick();
        // The station tap first asks to start RadioService; the battery request follows it.
        waitFor(() -> shadowOf(app).getNextStartedService() != null);
        // The first play asks once to leave the radio out of battery optimisation; on return the station plays.
        Intent battery = shadowOf(sports).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        shadowOf(sports).receiveResult(battery, Activity.RESULT_OK, null);
        // The service's mediaPlayer is created and started only after that result, so the wait
        // covers both null and not yet playing.
        waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, sports.findViewById(R.id.including_radio_player_bs).getVisibility());
        assertEquals("Gold FM", ((TextView) sports.findViewById(R.id.radio_title)).getText().toString());

        // The mini player's play/pause button pauses the service's player.
        sports.findViewById(R.id.radio_play_pause_btn).performClick();
        waitFor(() -> !service.mediaPlayer.isPlaying());
    }

    @Test
    public void doubleBackLeavesTheSportsScreenAndStopsTheRadio() {
        // Set before the screen starts. Unlike the first test, no battery-settings result is
        // delivered before playback is awaited below.
        SharedPref.putKey(RuntimeEnvironment.getApplication(), "SETTINGS_AUTO_START", "read");
        RadioService service = radioServiceForBinding();
        playable("https://goldfm.radio-streams.example/GoldFM/GoldFM-0xad-0xad-manifest.m3u8");
        // setup drives the screen through create, start and resume, so it is visible and
        // interactive.
        ActivityController<OlympicBSActivity> controller = Robolectric.buildActivity(OlympicBSActivity.class, new Intent()).setup();
        OlympicBSActivity sports = controller.get();
        sports.findViewById(R.id.tab_radio_layout).performClick();
        rows(sports.findViewById(android.R.id.content)).get(0).findViewById(R.id.cover).performClick();
        waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());

        // The first Back only warns with a toast and keeps the screen; the second finishes it.
        sports.onBackPressed();
        assertEquals("Press the back button once again to close the application.", ShadowToast.getTextOfLatestToast());
        assertFalse(sports.isFinishing());
        sports.onBackPressed();
        assertTrue(sports.isFinishing());
        // isFinishing alone runs no teardown, so the lifecycle is driven to destroy to run the
        // screen's cleanup.
        controller.pause().stop().destroy();
        waitFor(() -> service.mediaPlayer == null);
        // The service's player is released to null and the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // the screen let go of the service
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .noneMatch(c -> c.getClass().getEnclosingClass() == OlympicBSActivity.class));
    }
}
