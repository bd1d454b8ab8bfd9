// Stand-in for the player SDK (a video renderer that is not rebuilt here): a thumbnail that is a region of an external image.
package com.telvinex.OSMPPlayer;

import android.graphics.Rect;

public class VOOSMPThumbnailURI {
    private final long m_timestamp;
    private final long m_duration;
    private final String m_uri;
    private final Rect m_rect;

    public VOOSMPThumbnailURI(long timestamp, long duration, String uri, Rect rect) {
        m_timestamp = timestamp;
        m_duration = duration;
        m_uri = uri;
        m_rect = rect;
    }

    public long getTimestamp() {
        return m_timestamp;
    }

    public long getDuration() {
        return m_duration;
    }

    public String getURI() {
        return m_uri;
    }

    public Rect getRect() {
        return m_rect;
    }
}
