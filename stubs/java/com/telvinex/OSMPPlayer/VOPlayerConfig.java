// Stand-in for the player SDK (a video renderer that is not rebuilt here): extra player configuration.
package com.telvinex.OSMPPlayer;

public class VOPlayerConfig {
}
