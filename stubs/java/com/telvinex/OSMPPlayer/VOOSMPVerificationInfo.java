// Stand-in for the player SDK (a video renderer that is not rebuilt here): DRM verification data.
package com.telvinex.OSMPPlayer;

public class VOOSMPVerificationInfo {
    private int m_dataFlag = 0;
    private String m_verificationString = null;

    public void setDataFlag(int flag) {
        m_dataFlag = flag;
    }

    public int getDataFlag() {
        return m_dataFlag;
    }

    public void setVerificationString(String verificationString) {
        m_verificationString = verificationString;
    }

    public String getVerificationString() {
        return m_verificationString;
    }
}
