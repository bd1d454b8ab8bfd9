package com.quarania.streamview.views.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarania.streamview.utils.L;

/**
 * Target of the radio notification's content intent. RadioService builds that intent with
 * PendingIntent.getActivity, so this is an activity without a screen: it hands the tap on to the
 * app, bringing its task to the front as the launcher would (or starting it if it is gone), and
 * finishes at once. Playback stays with RadioService.
 */
public class NotificationClickReceiver extends Activity {

    private static final String LOG_TAG = "NotificationClickReceiver";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " >>onCreate, notification clicked");

        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            // With RESET_TASK_IF_NEEDED a running task comes back with its current screen on top,
            // instead of a new launcher screen.
            launchIntent.setPackage(null);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(launchIntent);
        }
        finish();
    }
}
