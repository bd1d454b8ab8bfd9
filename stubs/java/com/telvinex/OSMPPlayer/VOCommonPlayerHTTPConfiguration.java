// Stand-in for the player SDK (a video renderer that is not rebuilt here): HTTP settings.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerHTTPConfiguration {
    VOOSMPType.VO_OSMP_RETURN_CODE setHTTPVerificationInfo(VOOSMPVerificationInfo info);

    VOOSMPType.VO_OSMP_RETURN_CODE setHTTPRetryTimeout(int timeout);

    VOOSMPType.VO_OSMP_RETURN_CODE enableHTTPGzipRequest(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setHTTPProxy(VOOSMPHTTPProxy proxy);

    VOOSMPType.VO_OSMP_RETURN_CODE setHTTPHeader(String name, String value);
}
