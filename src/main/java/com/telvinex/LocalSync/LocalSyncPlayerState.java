/*
 * Combined playback states: idle, buffering, playing, paused and ended.
 */
package com.telvinex.LocalSync;

public enum LocalSyncPlayerState {
    COMBO_STATE_IDLE,
    COMBO_STATE_BUFFERING,
    COMBO_STATE_PLAYING,
    COMBO_STATE_PAUSE,
    COMBO_STATE_ENDED,
}
