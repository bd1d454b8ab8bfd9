/*
 * Logs the player's analytics export packets. The enable and listener calls are passed to the
 * player given to setPlayer, and onVOAnalyticsEvent fetches the current packet and logs it.
 * setPlayer must come before the two forwarding methods, because they use the player without a
 * null check, while onVOAnalyticsEvent and destroy just return when no player is set. destroy logs
 * a last non-empty packet, then drops both the player and the stored context.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPAnalyticsExportListener;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOPlayerConfig;

public class APPAnalyticsExport implements VOOSMPAnalyticsExportListener {
    private static final String       TAG        = "@@@APPAnalyticsExport";
    /**
     * Static, so one value is shared by every instance: getPlayerConfig sets it and destroy on any
     * instance clears it.
     */
    private static Context            m_context  = null;
    private VOCommonPlayer commonPlayer = null;

    APPAnalyticsExport(){
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE enableAnalyticsExport(boolean bEnable){
        return commonPlayer.enableAnalyticsExport(bEnable);
    }

    public VOOSMPType.VO_OSMP_RETURN_CODE setAnalyticsExportListener(VOOSMPAnalyticsExportListener analyticslistener) {
        return  commonPlayer.setAnalyticsExportListener(analyticslistener);
    }

    public void setPlayer(VOCommonPlayer commonPlayer){
        this.commonPlayer = commonPlayer;
    }

    /**
     * Only records the context in the shared static field and hands back the same config object,
     * unchanged.
     */
    public VOPlayerConfig getPlayerConfig(VOPlayerConfig v, Context context){
        m_context = context;
        return v;
    }

    @Override
    public void onVOAnalyticsEvent() {
        if(commonPlayer != null) {
            String packet = commonPlayer.getAnalyticsExportPacket();
            // A null packet and a zero-length packet both take the "empty" log branch.
            if(packet != null && packet.length() > 0) {
                voLog.i(TAG, "[APP]Analytics Export Packet: " + packet);
            } else {
                voLog.i(TAG, "[APP]Analytics Export Packet is empty");
            }
        }
    }

    public void destroy() {
        if(commonPlayer == null)
            return;

        String packet = commonPlayer.getAnalyticsExportPacket();
        if(packet != null && packet.length() > 0) {
            voLog.i(TAG, "[APP]Analytics Export Packet: " + packet);
        }
        // With the player cleared, later analytics events are ignored until setPlayer is called
        // again.
        commonPlayer = null;
        m_context = null;
    }

}
