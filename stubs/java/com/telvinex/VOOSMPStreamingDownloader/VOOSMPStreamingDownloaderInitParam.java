// Stand-in for the player SDK (a video renderer that is not rebuilt here): what the downloader's
// init needs.
package com.telvinex.VOOSMPStreamingDownloader;

import android.content.Context;

import com.telvinex.OSMPPlayer.VOOSMPDrmLicenseManager;

public class VOOSMPStreamingDownloaderInitParam {
    private Context m_context = null;
    private String m_libraryPath = null;
    private VOOSMPDrmLicenseManager m_licenseManager = null;

    public void setContext(Context context) {
        m_context = context;
    }

    public Context getContext() {
        return m_context;
    }

    public void setLibraryPath(String path) {
        m_libraryPath = path;
    }

    public void setDrmLicenseManager(VOOSMPDrmLicenseManager licenseManager) {
        m_licenseManager = licenseManager;
    }
}
