/*
 * Static pass-through wrappers for Android framework calls: notification channels,
 * picture-in-picture, remote actions, foreground services, receiver registration, audio focus and
 * typed system-service lookup. Each method forwards its arguments to one framework call and
 * returns the result, with no SDK-level check of its own. Most of the wrapped APIs need API level
 * 26. The multi-window and picture-in-picture state queries need 24, and typed getSystemService
 * needs 23, so callers must guard these calls on older devices.
 */
package com.telvinex.AppUI;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.media.AudioFocusRequest;

import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.OlympicBSActivity;
import com.quarania.streamview.views.activities.SplashActivity;
import com.quarania.streamview.views.services.RadioService;

/**
 * Final and made only of static members, so it cannot be subclassed and has no use for instances.
 */
public final class PlayerApiHelper {

    public static NotificationChannel newNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }

    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static RemoteAction newRemoteAction(Icon icon, CharSequence title, CharSequence contentDescription, PendingIntent intent) {
        return new RemoteAction(icon, title, contentDescription, intent);
    }

    public static ComponentName startMainForegroundService(MainBSActivity activity, Intent service) {
        return activity.startForegroundService(service);
    }

    public static ComponentName startOlympicForegroundService(OlympicBSActivity activity, Intent service) {
        return activity.startForegroundService(service);
    }

    public static Intent registerRadioReceiver(RadioService service, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        // The int is passed as registerReceiver's flags argument, which controls whether the
        // receiver is exported.
        return service.registerReceiver(receiver, filter, exported);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static Object getSplashSystemService(SplashActivity activity, Class serviceClass) {
        // Returns the service as Object despite the Class argument, so a cast is needed where it
        // is used.
        return activity.getSystemService(serviceClass);
    }

    public static void setPlayerPictureInPictureParams(BasePlayer player, PictureInPictureParams params) {
        player.setPictureInPictureParams(params);
    }

    public static void setActivityPictureInPictureParams(VOSamPlayerActivity activity, PictureInPictureParams params) {
        activity.setPictureInPictureParams(params);
    }

    public static boolean isPlayerInMultiWindowMode(BasePlayer player) {
        return player.isInMultiWindowMode();
    }

    public static boolean enterPlayerPictureInPictureMode(BasePlayer player, PictureInPictureParams params) {
        // Returns false when the system does not put the activity into picture-in-picture mode.
        return player.enterPictureInPictureMode(params);
    }

    public static boolean isActivityInMultiWindowMode(VOSamPlayerActivity activity) {
        return activity.isInMultiWindowMode();
    }

    public static boolean isActivityV2InMultiWindowMode(VOSamPlayerActivity activity) {
        // Forwards the same call as isActivityInMultiWindowMode.
        return activity.isInMultiWindowMode();
    }

    public static boolean enterActivityV2PictureInPictureMode(VOSamPlayerActivity activity, PictureInPictureParams params) {
        return activity.enterPictureInPictureMode(params);
    }

    public static boolean isPlayerInPictureInPictureMode(BasePlayer player) {
        return player.isInPictureInPictureMode();
    }
}
