/*
 * Robolectric tests of screens opened straight from their intents: the older main screen with its
 * categories and radio tab, the Olympic page, the test page's bottom bar and the test radio page.
 * Before each test the LiveDataBus singleton is reset so that subscribers left by earlier tests
 * cannot react. Playback started from the main and Olympic screens is checked through the shared
 * UIPlayer from CommonFunc. The test radio page is checked through RadioService's mediaPlayer,
 * which the page uses through a binding. Row and service helpers come from SportsModeTest.
 */
package com.quarania.streamview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.quarania.streamview.AppTest;
import com.quarania.streamview.views.activities.EpgBlockedPlayerActivity;
import com.quarania.streamview.views.activities.MainActivity;
import com.quarania.streamview.views.activities.OlympicActivity;
import com.quarania.streamview.views.activities.TestActivity;
import com.quarania.streamview.views.activities.TestRadioActivity;
import com.quarania.streamview.views.fragments.RadioStationsFragment;
import com.quarania.streamview.views.services.LiveDataBus;
import com.quarania.streamview.views.services.RadioService;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

import fj.com.walesi.cmsapp.R;

/** The screens no button starts, each opened from its intent: MainActivity, OlympicActivity, TestActivity, TestRadioActivity. */
public class OtherScreensTest extends AppTest {

    /** Each run of the app is a new process on a device: no screen or service of an earlier test still listens on the bus. */
    @Before
    public void newProcessBus() throws Exception {
        // Nulls the private static INSTANCE by reflection, so a bus created by an earlier test,
        // with its listeners, is not reused.
        Field instance = LiveDataBus.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void earlierMainScreenListsDrawerCategoriesAndRadioStationsAndPlaysOneThroughTheAppPlayer() {
        // Login comes first. The two taps bring up the category list, whose size must match the
        // backend's category count.
        login();
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.me_button).performClick();
        main.findViewById(R.id.category).performClick();
        RecyclerView categories = main.findViewById(R.id.cate_list);
        waitFor(() -> categories.getVisibility() == View.VISIBLE);
        assertEquals(backend.state().categories.size(), categories.getAdapter().getItemCount());

        // The radio tab replaces the content page with the station list, sets the title to Radio
        // and hides the top tabs.
        main.findViewById(R.id.navi_radio).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RadioStationsFragment);
        assertEquals("Radio", ((TextView) main.findViewById(R.id.title_view)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.top_tabs_layout).getVisibility());
        Fragment radio = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // The stations load asynchronously; the second of the two rows is Island FM.
        waitFor(() -> SportsModeTest.rows(radio.getView()).size() == 2);
        List<View> stations = SportsModeTest.rows(radio.getView());
        assertEquals("Island FM", SportsModeTest.title(stations.get(1)));

        // Tapping its cover plays through the app player, with the stream URL on the stub server.
        // The in-page player shows the station, and its play/pause button stops playback.
        stations.get(1).findViewById(R.id.cover).performClick();
        UIPlayer player = CommonFunc.getUIPlayer();
        waitFor(player::isNowPlaying);
        assertEquals(backend.url() + "/media/radio-2.m3u8", player.getPlayerURL());
        assertEquals(View.VISIBLE, radio.getView().findViewById(R.id.including_radio_player).getVisibility());
        assertEquals("Island FM", ((TextView) radio.getView().findViewById(R.id.radio_title)).getText().toString());
        radio.getView().findViewById(R.id.radio_play_pause_btn).performClick();
        waitFor(() -> !player.isNowPlaying());
    }

    @Test
    public void olympicPageOpensAChannelInTheLivePlayerAndPlaysAStationInPlace() {
        // Opened without logging in. The page lists nine channels, and the first one opens the
        // live player with its stream type and name as extras.
        OlympicActivity olympic = start(OlympicActivity.class, new Intent());
        View page = olympic.findViewById(android.R.id.content);
        List<View> channels = SportsModeTest.rows(page);
        assertEquals(9, channels.size());
        channels.get(0).findViewById(R.id.cover).performClick();
        Intent live = nextStarted();
        assertEquals(EpgBlockedPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("live", live.getStringExtra("stream_type"));
        assertEquals("FBC TV", live.getStringExtra("video_name"));

        // The radio tab replaces the rows with six stations. The fourth plays Bula FM in place,
        // and the close button stops it and hides the player.
        olympic.findViewById(R.id.tab_radio_layout).performClick();
        List<View> stations = SportsModeTest.rows(page);
        assertEquals(6, stations.size());
        stations.get(3).findViewById(R.id.cover).performClick();
        UIPlayer player = CommonFunc.getUIPlayer();
        waitFor(player::isNowPlaying);
        assertTrue(player.getPlayerURL().contains("BulaFM"));
        assertEquals("Bula FM", ((TextView) olympic.findViewById(R.id.radio_title)).getText().toString());
        olympic.findViewById(R.id.radio_close_btn).performClick();
        waitFor(() -> !player.isNowPlaying());
        assertEquals(View.GONE, olympic.findViewById(R.id.including_radio_player).getVisibility());
    }

    @Test
    public void testPageShowsTheBottomBarWithFixedLabelledItems() {
        // The bar always shows labels and does not shift items sideways; tapping the radio item
        // makes it the selected one.
        TestActivity test = start(TestActivity.class, new Intent());
        BottomNavigationViewEx bar = test.findViewById(R.id.bottom_navigation);
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, bar.getLabelVisibilityMode());
        assertFalse(bar.isItemHorizontalTranslationEnabled());
        test.findViewById(R.id.navi_radio).performClick();
        assertEquals(R.id.navi_radio, bar.getSelectedItemId());
    }

    /**
     * The stream both the service is told about and the page is expected to play.
     */
    private static final String GOLD_FM = "https://radio-stream.example/GoldFM/GoldFM-0xad-0xad-manifest.m3u8";

    /** The system's part: the radio service is created, started and bound, and knows the Gold FM stream. */
    private static RadioService hostRadioService() {
        // The service is prepared before any page is built, so the page's bind has a service to
        // reach.
        RadioService service = SportsModeTest.radioServiceForBinding();
        SportsModeTest.playable(GOLD_FM);
        return service;
    }

    /** Taps play; the first tap asks the system to let the app ignore battery optimisation. */
    private static Intent tapPlay(TestRadioActivity test) {
        // The first tap on play starts the battery-optimisation settings request for a result. The
        // intent is returned so the test can answer it as the user.
        test.findViewById(R.id.play_btn).performClick();
        Intent battery = shadowOf(test).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        return battery;
    }

    @Test
    public void testRadioPagePlaysGoldFmThroughTheRadioService() {
        RadioService service = hostRadioService();
        // setup() creates, starts and resumes the page. Answering the prompt with RESULT_OK lets
        // play go ahead, and the service's player then plays the Gold FM source.
        ActivityController<TestRadioActivity> screen = Robolectric.buildActivity(TestRadioActivity.class, new Intent()).setup();
        TestRadioActivity test = screen.get();
        shadowOf(test).receiveResult(tapPlay(test), Activity.RESULT_OK, null);
        waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(GOLD_FM), shadowOf(service.mediaPlayer).getDataSource());
        TextView progress = test.findViewById(R.id.tv_progress);
        // The timer text must show between one and nine seconds, proving it ticks after playback
        // starts.
        waitFor(() -> progress.getText().toString().matches("00:00:0[1-9]"));

        // closing the page lets go of the service, which keeps playing
        screen.pause().stop().destroy();
        // After destroy, no bound connection declared inside TestRadioActivity remains, yet the
        // service's player is still playing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .noneMatch(c -> c.getClass().getEnclosingClass() == TestRadioActivity.class));
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void testRadioPageRecreatedBehindTheBatteryPromptPlaysOnceTheServiceIsBackAgain() {
        RadioService service = hostRadioService();
        ActivityController<TestRadioActivity> screen = Robolectric.buildActivity(TestRadioActivity.class, new Intent()).setup();
        // The first page only reaches the prompt before it is destroyed.
        Intent battery = tapPlay(screen.get());
        // the phone is turned while the prompt is open: the new page gets the answer before its service connection
        screen.pause().stop().destroy();
        // The new page is only created and started, so the prompt's answer reaches it before
        // resume. Playback must still start once the service connection arrives.
        ActivityController<TestRadioActivity> turned = Robolectric.buildActivity(TestRadioActivity.class, new Intent()).create().start();
        shadowOf(turned.get()).receiveResult(battery, Activity.RESULT_OK, null);
        turned.resume();
        waitFor(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(GOLD_FM), shadowOf(service.mediaPlayer).getDataSource());
    }
}
