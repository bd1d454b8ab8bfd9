/*
 * Supplies the player's clock as System.currentTimeMillis, in milliseconds since the Unix epoch.
 */
package com.telvinex.AppPlayerCommonFeatures;

import com.telvinex.OSMPPlayer.VOCommonPlayerTimeListener;

public class VOCommonPlayerTimeListenerImpl implements VOCommonPlayerTimeListener {
    private static final String TAG = "@@@VOCommonPlayerTimeListenerImpl";
    @Override
    public long currentLocalTimeMillis() {
        long currentUTCTimeMs = System.currentTimeMillis();
        // Logs every reading at debug level.
        voLog.d(TAG, "currentUTCTimeMillis: " + currentUTCTimeMs);
        return currentUTCTimeMs;
    }
}
