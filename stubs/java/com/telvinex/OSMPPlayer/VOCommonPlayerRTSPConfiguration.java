// Stand-in for the player SDK (a video renderer that is not rebuilt here): RTSP settings.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerRTSPConfiguration {
    VOOSMPType.VO_OSMP_RETURN_CODE setRTSPConnectionType(VOOSMPType.VO_OSMP_RTSP_CONNECTION_TYPE type);

    VOOSMPType.VO_OSMP_RETURN_CODE enableRTSPOverHTTP(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setRTSPOverHTTPConnectionPort(int port);

    VOOSMPType.VO_OSMP_RETURN_CODE setRTSPMaxSocketErrorCount(int count);

    VOOSMPType.VO_OSMP_RETURN_CODE setRTSPConnectionTimeout(int timeout);
}
