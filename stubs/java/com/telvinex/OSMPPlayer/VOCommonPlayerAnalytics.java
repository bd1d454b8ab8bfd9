// Stand-in for the player SDK (a video renderer that is not rebuilt here): analytics settings.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerAnalytics {
    VOOSMPType.VO_OSMP_RETURN_CODE enableAnalyticsDisplay(int time);

    VOOSMPType.VO_OSMP_RETURN_CODE setAnalyticsDisplayType(VOOSMPType.VO_OSMP_DISPLAY_TYPE type);

    VOOSMPType.VO_OSMP_RETURN_CODE addAnalyticsInfo(String key, String value);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAnalyticsAgent(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setAnalyticsAgentAppID(String appID);

    VOOSMPType.VO_OSMP_RETURN_CODE setAnalyticsAgentCUID(String cuid);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAnalyticsFoundation(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setAnalyticsFoundationCUID(String cuid);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAnalyticsFoundationLocation(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAnalyticsExport(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setAnalyticsExportListener(VOOSMPAnalyticsExportListener listener);

    /** The latest analytics packet; empty when export is off. */
    String getAnalyticsExportPacket();
}
