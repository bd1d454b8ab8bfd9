/*
 * Android service whose only job is to catch task removal: when the user swipes the app away, it
 * destroys the shared player and then stops itself.
 */
package com.telvinex.AppUI;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.voLog;

public class LifeCycleHandlingService extends Service {

    static final String TAG = "LifeCycleHandlingService";

    @Override
    public IBinder onBind(Intent intent) {
        voLog.i(TAG, "onBind()");
        // Returning null refuses binding, so the service can only be run through start requests.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        voLog.i(TAG, "+++ [onTaskRemoved()] +++");
        CommonFunc.destroyPlayer(this);
        voLog.i(TAG, "+++ [onTaskRemoved()] stopSelf() +++");
        stopSelf();
        voLog.i(TAG, "--- [onTaskRemoved()] stopSelf() ---");
        voLog.i(TAG, "--- [onTaskRemoved()] ---");
    }
}
