// Stand-in for the player SDK (a video renderer that is not rebuilt here): fetches a DRM licence for a challenge.
package com.telvinex.OSMPPlayer;

public interface VOOSMPLicenseRetriever {
    String acquireLicense(String url, byte[] challengeData);

    int getHTTPStatusCode();

    int getErrorCode();

    String getErrorMessage();

    void setCancel(boolean isCancel);
}
