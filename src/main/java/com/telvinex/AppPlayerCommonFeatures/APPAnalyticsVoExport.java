package com.telvinex.AppPlayerCommonFeatures;

import com.telvinex.OSMPPlayer.VOCommonPlayer;
import com.telvinex.OSMPPlayer.VOOSMPAnalyticsExportListener;
import com.telvinex.OSMPPlayer.VOOSMPType;

public class APPAnalyticsVoExport implements VOOSMPAnalyticsExportListener {
    private static final String       TAG        = "@@@APPAnalyticsVoExport";

    APPAnalyticsVoExport(){
    }

    public void setPlayer(VOCommonPlayer commonPlayer){

    }

    public VOOSMPType.VO_OSMP_RETURN_CODE enableAnalyticsExport(boolean bEnable){
        // Reports success whatever bEnable is.
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }

    @Override
    public void onVOAnalyticsEvent() {
    }

    public void destroy() {
    }

}
