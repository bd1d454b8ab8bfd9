// Stand-in for the player SDK (a video renderer that is not rebuilt here): an HTTP proxy host and port.
package com.telvinex.OSMPPlayer;

public class VOOSMPHTTPProxy {
    private final String m_host;
    private final int m_port;

    public VOOSMPHTTPProxy(String host, int port) {
        m_host = host;
        m_port = port;
    }

    public String getProxyHost() {
        return m_host;
    }

    public int getProxyPort() {
        return m_port;
    }
}
