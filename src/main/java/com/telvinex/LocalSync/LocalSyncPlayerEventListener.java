/*
 * Receives a LocalSyncPlayerState whenever combined playback state changes.
 */
package com.telvinex.LocalSync;

public interface LocalSyncPlayerEventListener {
    void onPlaybackStateChanged(LocalSyncPlayerState state);
}
