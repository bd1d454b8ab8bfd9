package com.quarania.streamview.player;

import android.content.Intent;
import android.widget.TextView;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.VODPlayerActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.telvinex.AppBehavior.AppBehaviorManagerImpl;
import com.telvinex.AppBehavior.OptionItem;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayerImpl.VOCommonPlayerImpl;


import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import fj.com.walesi.cmsapp.R;

/**
 * The player as the app reaches it: log in, the main screen sets the player up, a film's detail screen starts
 * VODPlayerActivity with its extras, and the player's surface comes up.
 */
abstract class PlayerTest extends AppTest {
    protected VideoDetailActivity detail;
    protected Intent started;

    /** Logs in and opens the main screen, which creates the shared UIPlayer and behaviour manager. */
    protected void mainScreen() {
        login();
        start(MainBSActivity.class, new Intent());
    }

    /** The behaviour files' options plus the given ones, in force for the player from now on. */
    protected static Behavior options(OptionItem... items) {
        Behavior behavior = new Behavior();
        behavior.loadCfgFile();
        for (OptionItem item : items) {
            behavior.extra.put(item.getId(), item);
        }
        CommonFunc.setAppBehaviorManager(behavior);
        CommonFunc.getUIPlayer().setBehavior(behavior);
        return behavior;
    }

    /** Opens the detail screen of a film and taps the given button once its detail has loaded. */
    protected Intent tapOnDetail(String videoId, int button) {
        Intent intent = new Intent();
        intent.putExtra("videoID", videoId);
        intent.putExtra("name", "film");
        detail = start(VideoDetailActivity.class, intent);
        while (nextStarted() != null) {
            // screens the main screen asked for
        }
        waitFor(() -> ((TextView) detail.findViewById(R.id.des)).getText().length() > 0);
        detail.findViewById(button).performClick();
        waitFor(() -> (started = nextStarted()) != null);
        return started;
    }

    /** Starts the player the detail screen asked for and brings up its surface; returns once the film plays. */
    protected VODPlayerActivity play(Intent intent) {
        VODPlayerActivity player = start(VODPlayerActivity.class, intent);
        PlayerScreens.surfaceReady(player);
        waitFor(() -> uiPlayer().getPlayerState() == VOOSMPType.VO_OSMP_STATE.VO_OSMP_STATE_PLAYING);
        return player;
    }

    protected VODPlayerActivity playFilm() {
        mainScreen();
        return play(tapOnDetail("101", R.id.play_btn));
    }

    protected static UIPlayer uiPlayer() {
        return CommonFunc.getUIPlayer();
    }

    /** What the app configured on the player SDK, by setting name (the SDK stand-in records each call). */
    @SuppressWarnings("unchecked")
    protected static Object sdk(String name) {
        try {
            Field field = VOCommonPlayerImpl.class.getDeclaredField("m_settings");
            field.setAccessible(true);
            return ((Map<String, Object>) field.get(uiPlayer().getCommplayer())).get(name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An enabled option; values are its value list (numbers as Value, text as Text and ItemTitle). */
    protected static OptionItem option(AppBehaviorManagerImpl.OPTION_ID id, int select, Object... values) {
        OptionItem item = new OptionItem();
        item.setId(id.getValue());
        item.setEnable(true);
        item.setSelect(select);
        for (Object value : values) {
            OptionItem.ValueListItem entry = item.new ValueListItem();
            if (value instanceof Integer) {
                entry.setValue((Integer) value);
            } else {
                entry.setText((String) value);
                entry.setTitle((String) value);
            }
            item.addValueListItem(entry);
        }
        return item;
    }

    /** The app's behaviour manager reading the shipped files, with a test's options added. */
    protected static class Behavior extends AppBehaviorManagerImpl {
        final Map<Integer, OptionItem> extra = new HashMap<>();

        Behavior() {
            super(org.robolectric.RuntimeEnvironment.getApplication());
        }

        @Override
        public OptionItem getOptionItemByID(int id) {
            OptionItem item = extra.get(id);
            return item != null ? item : super.getOptionItemByID(id);
        }
    }
}
