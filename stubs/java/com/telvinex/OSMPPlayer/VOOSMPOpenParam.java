// Stand-in for the player SDK (a video renderer that is not rebuilt here): settings for one open.
package com.telvinex.OSMPPlayer;

public class VOOSMPOpenParam {
    private VOOSMPDrmLicenseManager m_licenseManager = null;
    private int m_decoderType = 0;
    private long m_duration = -1;

    public void setDrmLicenseManager(VOOSMPDrmLicenseManager licenseManager) {
        m_licenseManager = licenseManager;
    }

    public VOOSMPDrmLicenseManager getDrmLicenseManager() {
        return m_licenseManager;
    }

    /** Bitwise OR of VO_OSMP_DECODER_TYPE values. */
    public void setDecoderType(int decoderType) {
        m_decoderType = decoderType;
    }

    public int getDecoderType() {
        return m_decoderType;
    }

    /** Duration in ms for a push-PD source; -1 when not given. */
    public void setDuration(long duration) {
        m_duration = duration;
    }

    public long getDuration() {
        return m_duration;
    }
}
