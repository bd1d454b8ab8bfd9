// Stand-in for the player SDK (a video renderer that is not rebuilt here): a source of local time.
package com.telvinex.OSMPPlayer;

public interface VOCommonPlayerTimeListener {
    long currentLocalTimeMillis();
}
