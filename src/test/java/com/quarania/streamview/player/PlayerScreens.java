package com.quarania.streamview.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

import fj.com.walesi.cmsapp.R;

/** What the player screens need from the host in tests. */
final class PlayerScreens {
    private PlayerScreens() {
    }

    /**
     * On a device the window system creates the player's video surface once the screen is shown and calls the holder's
     * callbacks; Robolectric creates none, so this does what the window system would.
     */
    static void surfaceReady(Activity player) {
        SurfaceView view = player.findViewById(R.id.svMain);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 1280, 720);
    }

    /** The next screen of the given class that the app asked to start (others passed), or null. */
    static Intent nextStarted(Class<?> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())));
        return intent;
    }
}
