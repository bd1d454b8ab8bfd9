// Stand-in for the player SDK (a video renderer that is not rebuilt here): playback status.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerStatus {
    VOOSMPType.VO_OSMP_STATE getPlayerState();

    long getPosition();

    long getDuration();

    long getMinPosition();

    long getMaxPosition();

    boolean isLiveStreaming();

    String getVersion(VOOSMPType.VO_OSMP_MODULE_TYPE module);

    String getDRMUniqueIdentifier();
}
