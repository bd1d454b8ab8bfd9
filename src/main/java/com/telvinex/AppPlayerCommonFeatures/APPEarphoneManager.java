/*
 * Watches headset-plug broadcasts from construction until uninit, and raises an earphone-unplugged
 * UI event when the state changes to 0. The first broadcast only records the state, and a repeat
 * of the same state is dropped, so only a real change to unplugged reaches the listener. plugged
 * is static, so its state is shared by every instance and is kept after uninit.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class APPEarphoneManager {

    private Context mContext = null;
    /**
     * -1 means no headset broadcast has been seen yet.
     */
    private static int plugged = -1;
    private UIPlayer.APPUIEventListener mEventListener = null;
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The first broadcast only sets the baseline state, so no event is raised for it.
                if(plugged == -1) {
                    plugged = intent.getIntExtra("state", -1);
                } else {
                    int tmp = intent.getIntExtra("state", -1);

                    if(tmp == plugged) {
                        return;
                    } else {
                        plugged = tmp;
                    }

                    voLog.i("APPEarphoneListener", "Receive AudioManager.ACTION_HEADSET_PLUG");
                    // Only state 0, unplugged, raises the event; a change to plugged in just
                    // updates the stored state.
                    if(mEventListener != null  && plugged == 0) {
                        mEventListener.onEvent(UIPlayer.APP_UI_EVENT_ID.APP_UI_EVENT_EARPHONE_UNPLUGGED, 0, 0, null);
                    }
                }
            }
        }
    };

    public APPEarphoneManager(Context context){
        this.mContext = context;
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        mContext.registerReceiver(mBroadcastReceiver, filter);
    }

    public void setUIListener(UIPlayer.APPUIEventListener listener){
        this.mEventListener = listener;
    }

    public void uninit(){
        // Unregisters the receiver and then nulls the context, so uninit can only be called once
        // per instance.
        mContext.unregisterReceiver(mBroadcastReceiver);
        mContext = null;
        this.mEventListener = null;
    }
}
