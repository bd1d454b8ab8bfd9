/*
 * Robolectric tests of the player screen's window handling. An ad-break event must swap the
 * controller for the ad fragment and back. The video surface must carry the secure flag, and the
 * screen must be able to enter picture-in-picture through PlayerApiHelper. The secure flag is read
 * by reflection from SurfaceView's private mSurfaceFlags field.
 */
package com.quarania.streamview.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PictureInPictureParams;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarania.streamview.views.activities.VODPlayerActivity;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppUI.AdFlowFragment;
import com.telvinex.AppUI.PlayerApiHelper;

import org.junit.Test;

import java.lang.reflect.Field;

import fj.com.walesi.cmsapp.R;

/** Ad breaks, screen protection and picture-in-picture. */
public class PlayerWindowTest extends PlayerTest {

    @Test
    public void adBreakShowsTheAdFragmentAndHidesTheController() {
        VODPlayerActivity player = playFilm();
        // As the ad manager reports an ad break to the player screen.
        player.onEvent(UIPlayer.APP_UI_EVENT_ID.APP_UI_EVENT_ADFLOW_BREAK_START, 0, 0, null);
        // Idling runs the fragment transaction and any posted UI changes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ad = player.getSupportFragmentManager().findFragmentByTag("AdFlowFragment");
        assertTrue(ad instanceof AdFlowFragment);
        assertEquals(R.id.ad_flow_fragment_container, ad.getId());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.rlBottom).getVisibility());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.top_bar).getVisibility());
        // A tap during the break must not bring the hidden controller back.
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, player.findViewById(R.id.rlBottom).getVisibility());

        // When the break ends, the controller returns and playback still renders on the main
        // surface view.
        player.onEvent(UIPlayer.APP_UI_EVENT_ID.APP_UI_EVENT_ADFLOW_BREAK_END, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlBottom).getVisibility());
        assertTrue(uiPlayer().getPlayView() == player.findViewById(R.id.svMain));
    }

    @Test
    public void playerSurfaceIsSecureAndCanGoPictureInPicture() throws Exception {
        VODPlayerActivity player = playFilm();
        // Reflection on a private platform field; if the field is absent, the test fails with an
        // exception.
        Field flags = SurfaceView.class.getDeclaredField("mSurfaceFlags");
        flags.setAccessible(true);
        // SurfaceControl.SECURE: kept out of screenshots and non-secure displays.
        assertTrue((flags.getInt(player.findViewById(R.id.svMain)) & 0x80) != 0);

        // The screen starts outside multi-window mode. Entering picture-in-picture with freshly
        // built params must succeed and be reported by the activity.
        assertFalse(PlayerApiHelper.isActivityInMultiWindowMode(player));
        PictureInPictureParams params = PlayerApiHelper.newPictureInPictureParamsBuilder().build();
        PlayerApiHelper.setActivityPictureInPictureParams(player, params);
        assertTrue(PlayerApiHelper.enterActivityV2PictureInPictureMode(player, params));
        assertTrue(player.isInPictureInPictureMode());
    }
}
