/*
 * Callback for blocked-content handling: blocked playback and EPG actions, live start, the
 * blocked-state query and history saving.
 */
package com.telvinex.AppUI;

public interface CheckBlockedCallback {
    void startPlayBlockedVideo();

    void loadEpgBlocked();

    void startPlayLive();

    boolean isBlocked();

    void saveHistory(String title, String genre, String details, String url, String imageUrl, String isCMSProgram);
}
