// Stand-in for the player SDK (a video renderer that is not rebuilt here): an embedded thumbnail image.
package com.telvinex.OSMPPlayer;

public class VOOSMPThumbnail {
    private final long m_timestamp;
    private final int m_width;
    private final int m_height;
    private final byte[] m_data;

    public VOOSMPThumbnail(long timestamp, int width, int height, byte[] data) {
        m_timestamp = timestamp;
        m_width = width;
        m_height = height;
        m_data = data;
    }

    public long getTimestamp() {
        return m_timestamp;
    }

    public int getWidth() {
        return m_width;
    }

    public int getHeight() {
        return m_height;
    }

    public byte[] getThumbnailData() {
        return m_data;
    }
}
