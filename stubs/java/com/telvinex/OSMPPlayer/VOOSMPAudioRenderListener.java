// Stand-in for the player SDK (a video renderer that is not rebuilt here): receives decoded PCM when audio render export is on.
package com.telvinex.OSMPPlayer;

public interface VOOSMPAudioRenderListener {
    int getLatency();

    void onAudioFormatChanged(VOOSMPAudioFormat audioFormat);

    int write(byte[] pcmData, int offsetInBytes, int sizeInBytes);

    void flush();
}
