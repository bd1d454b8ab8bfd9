package com.quarania.streamview.views.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts but takes no action, because onReceive has an empty body.
 */
public class RadioReceiver  extends BroadcastReceiver {
    public RadioReceiver() { }

    // This method is call when the BroadcastReceiver is receiving an Intent broadcast.
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
