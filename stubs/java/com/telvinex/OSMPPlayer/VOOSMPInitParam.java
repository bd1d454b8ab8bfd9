// Stand-in for the player SDK (a video renderer that is not rebuilt here): what init needs.
package com.telvinex.OSMPPlayer;

import android.content.Context;

public class VOOSMPInitParam {
    private Context m_context = null;
    private String m_libraryPath = null;

    public void setContext(Context context) {
        m_context = context;
    }

    public Context getContext() {
        return m_context;
    }

    public void setLibraryPath(String path) {
        m_libraryPath = path;
    }

    public String getLibraryPath() {
        return m_libraryPath;
    }
}
