// Stand-in for the player SDK (a video renderer that is not rebuilt here): the format of exported PCM.
package com.telvinex.OSMPPlayer;

public class VOOSMPAudioFormat {
    private final int m_sampleRate;
    private final int m_channels;
    private final int m_sampleBits;
    private final int m_audioFormat;

    public VOOSMPAudioFormat(int sampleRate, int channels, int sampleBits, int audioFormat) {
        m_sampleRate = sampleRate;
        m_channels = channels;
        m_sampleBits = sampleBits;
        m_audioFormat = audioFormat;
    }

    public int getSampleRate() {
        return m_sampleRate;
    }

    public int getChannels() {
        return m_channels;
    }

    public int getSampleBits() {
        return m_sampleBits;
    }

    /** An android.media.AudioFormat encoding, e.g. ENCODING_PCM_16BIT. */
    public int getAudioFormat() {
        return m_audioFormat;
    }
}
