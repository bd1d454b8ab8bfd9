package com.telvinex.OSMPPlayerImpl.OSMPSync;

import com.telvinex.OSMPPlayer.VOOSMPType;

/**
 * One synchronization message between players: sender id, two timestamps, the sender's
 * presentation time and its player state. UDPHandler sends it as 36 bytes.
 */
public class Packet {
    public long id;
    public long ts0;
    public long ts1;
    public long pts;
    public VOOSMPType.VO_OSMP_STATE state;

    @Override
    public String toString() {
        return "Packet{id=" + id + ", ts0=" + ts0 + ", ts1=" + ts1 + ", pts=" + pts + ", state=" + state + "}";
    }
}
