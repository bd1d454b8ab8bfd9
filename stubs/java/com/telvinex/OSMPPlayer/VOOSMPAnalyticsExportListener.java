// Stand-in for the player SDK (a video renderer that is not rebuilt here): told when an analytics packet is ready.
package com.telvinex.OSMPPlayer;

public interface VOOSMPAnalyticsExportListener {
    void onVOAnalyticsEvent();
}
