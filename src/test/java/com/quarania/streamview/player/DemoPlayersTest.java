/*
 * Tests of two player screens outside the normal browse flow: a demo screen that plays a typed URL
 * and a screen that plays one URL in three synchronised views. The demo test checks that an empty
 * field is refused, then follows the intent to BasePlayer. It starts that player, marks its
 * surface ready through PlayerScreens, and drives the shared UIPlayer from CommonFunc. The sync
 * test takes a visible pause button in a view as the sign that the view is playing.
 */
package com.quarania.streamview.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quarania.streamview.AppTest;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppUI.BasePlayer;
import com.telvinex.Demo.MainDemoActivity;
import com.telvinex.LocalSync.LocalSyncPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import fj.com.walesi.cmsapp.R;

/** Local synchronised playback, the demo URL player. */
public class DemoPlayersTest extends AppTest {

    @Test
    public void demoPlaysTheTypedUrl() {
        MainDemoActivity demo = start(MainDemoActivity.class, new Intent());
        EditText url = demo.findViewById(R.id.edit_play_url);
        // Clearing first makes the next play click meet an empty field, whatever URL the screen
        // may have filled in.
        demo.findViewById(R.id.clear_btn).performClick();
        demo.findViewById(R.id.play_btn).performClick();
        assertEquals("Please input play url", ShadowToast.getTextOfLatestToast());
        // An empty URL only shows the toast; no screen is started.
        assertNull(nextStarted());

        url.setText(backend.url() + "/media/v109.m3u8");
        demo.findViewById(R.id.play_btn).performClick();
        Intent started = PlayerScreens.nextStarted(BasePlayer.class);
        // The demo hands the URL on as a one-item list extra, not as a single string.
        assertEquals(Arrays.asList(backend.url() + "/media/v109.m3u8"), started.getStringArrayListExtra("fastChannelUrlList"));

        BasePlayer player = start(BasePlayer.class, started);
        // The player opens its source only once its surface is ready, so this call must come
        // before waiting for playback.
        PlayerScreens.surfaceReady(player);
        UIPlayer ui = CommonFunc.getUIPlayer();
        waitFor(ui::isNowPlaying);
        assertEquals(backend.url() + "/media/v109.m3u8", ui.getPlayerURL());
        // btPause toggles play and pause; one click pauses synchronously, so no wait is needed
        // before the check.
        player.findViewById(R.id.btPause).performClick();
        assertFalse(ui.isNowPlaying());
    }

    @Test
    public void localSyncPlaysOneUrlInThreePlayers() {
        Intent intent = new Intent();
        intent.putExtra(LocalSyncPlayActivity.LOCAL_SYNC_URL, backend.url() + "/media/v109.m3u8");
        LocalSyncPlayActivity sync = start(LocalSyncPlayActivity.class, intent);
        // The three player views share child ids, so each button is looked up inside its own
        // player view.
        int[] views = {R.id.player_view_server, R.id.player_view_client_0, R.id.player_view_client_1};
        for (int id : views) {
            View pause = sync.findViewById(id).findViewById(R.id.btn_pause);
            waitFor(() -> pause.getVisibility() == View.VISIBLE);
        }
        View server = sync.findViewById(R.id.player_view_server);
        server.findViewById(R.id.btn_pause).performClick();
        waitFor(() -> server.findViewById(R.id.btn_play).getVisibility() == View.VISIBLE);
        // Pausing the server view alone leaves client 0 still showing its pause button, so that
        // client keeps playing.
        assertEquals(View.VISIBLE, sync.findViewById(R.id.player_view_client_0).findViewById(R.id.btn_pause).getVisibility());
    }
}
