// Stand-in for the player SDK (a video renderer that is not rebuilt here): settings for one
// downloader open.
package com.telvinex.VOOSMPStreamingDownloader;

import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;

public class VOOSMPStreamingDownloaderOpenParam {
    private VOOSMPDrmLicenseManager m_licenseManager = null;
    private String m_downloadDir = null;
    private String m_externalSubtitleURL = null;

    public void setDrmLicenseManager(VOOSMPDrmLicenseManager licenseManager) {
        m_licenseManager = licenseManager;
    }

    public void setDownloadDir(String dir) {
        m_downloadDir = dir;
    }

    public String getDownloadDir() {
        return m_downloadDir;
    }

    public void setExternalSubtitleURL(String url) {
        m_externalSubtitleURL = url;
    }

    public String getExternalSubtitleURL() {
        return m_externalSubtitleURL;
    }
}
