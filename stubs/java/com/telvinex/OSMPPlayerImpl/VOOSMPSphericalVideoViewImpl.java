// Stand-in for the player SDK (a video renderer that is not rebuilt here): the 360-degree view
// controller. It only keeps its settings and whether it runs.
package com.telvinex.OSMPPlayerImpl;

import android.content.Context;

public class VOOSMPSphericalVideoViewImpl {
    private final Context m_context;
    private boolean m_viewAngleRestriction = false;
    private boolean m_running = false;

    public VOOSMPSphericalVideoViewImpl(Context context) {
        m_context = context;
    }

    public void enableViewAngleRestriction(boolean enable) {
        m_viewAngleRestriction = enable;
    }

    public void start() {
        m_running = true;
    }

    public void stop() {
        m_running = false;
    }
}
