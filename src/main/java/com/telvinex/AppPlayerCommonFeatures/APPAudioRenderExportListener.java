/*
 * Plays decoded PCM audio from the player through an Android AudioTrack. onAudioFormatChanged
 * releases any existing track, builds a new streaming track from the reported channel count,
 * sample rate and encoding, and starts it. write and flush go to that track and do nothing until a
 * format has arrived. getLatency reads the track's latency through a getLatency method looked up
 * by reflection, so if that lookup or the call fails, the reported latency is simply 0.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.telvinex.OSMPPlayer.VOOSMPAudioFormat;
import com.telvinex.OSMPPlayer.VOOSMPAudioRenderListener;

import java.lang.reflect.Method;

public class APPAudioRenderExportListener implements VOOSMPAudioRenderListener {

    private static final String TAG         = "@@@APPAudioRenderExportListener";
    /**
     * Stays null if the constructor's lookup failed, and is set to null after a failed call made
     * while a track exists; after that, each invoke throws NullPointerException, which is caught,
     * so 0 is reported.
     */
    private Method              getLatencyMethod;
    private AudioTrack          mAudioTrack = null;

    APPAudioRenderExportListener() {
        try {
            // getMethod throws when the method is absent; the throwable is swallowed and the field
            // stays null.
            getLatencyMethod = AudioTrack.class.getMethod("getLatency",
                    (Class[]) null);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public int getLatency() {
        // Any failed lookup, invoke or Integer cast leaves this 0, and 0 is what gets returned.
        int latency = 0;
        try {
            latency = (Integer) getLatencyMethod.invoke(mAudioTrack,
                    (Object[]) null);
            // check sanity of value
            latency = Math.max(latency, 0);
        } catch (Exception e) {
            // Cleared only when a track exists: before the first format change, mAudioTrack is
            // null and invoking on it throws, but that must not stop lookups once a track has been
            // created.
            if (mAudioTrack != null) getLatencyMethod = null; // no point in trying again, undefine it
        }
        voLog.d(TAG, "getLatency: " + latency);
        return latency;
    }

    @Override
    public void onAudioFormatChanged(VOOSMPAudioFormat audioFormat) {
        voLog.d(TAG,
                "onAudioFormatChanged : " + "\ngetChannels "
                        + audioFormat.getChannels() + "\ngetSampleBits "
                        + audioFormat.getSampleBits() + "\ngetSampleRate "
                        + audioFormat.getSampleRate() + "\ngetAudioFormat "
                        + audioFormat.getAudioFormat());

        // For example, 2 channels gives CHANNEL_OUT_STEREO, and 6 gives the six-speaker mask
        // including low frequency.
        int channelConfig = getChannelConfig(audioFormat.getChannels());

        // The buffer is the platform's minimum size for exactly this sample rate, channel mask and
        // encoding.
        int bufferSize = AudioTrack.getMinBufferSize(
                audioFormat.getSampleRate(), channelConfig,
                audioFormat.getAudioFormat());

        // The previous track is released before it is replaced, so its resources are freed instead
        // of being left behind when a new format arrives.
        if (mAudioTrack != null) {
            mAudioTrack.release();
        }
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                audioFormat.getSampleRate(), channelConfig,
                audioFormat.getAudioFormat(), bufferSize,
                AudioTrack.MODE_STREAM);

        // Playing starts at once, so in stream mode the PCM from later write calls is heard as it
        // arrives.
        mAudioTrack.play();
    }

    @Override
    public int write(byte[] pcmData, int offsetInBytes, int sizeInBytes) {
        if (mAudioTrack != null) {
            // Passes on AudioTrack's result, which is the bytes written or a negative error code;
            // with no track, 0 is returned.
            return mAudioTrack.write(pcmData, offsetInBytes, sizeInBytes);
        }

        return 0;
    }

    @Override
    public void flush() {
        if (mAudioTrack != null) {
            mAudioTrack.flush();
        }
    }

    /**
     * Turns a channel count into an AudioFormat output mask. Counts 1 to 6 name each speaker, and
     * 7 and 8 build on the 5.1 mask.
     */
    private int getChannelConfig(int channels) {
        switch (channels) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return AudioFormat.CHANNEL_OUT_FRONT_LEFT
                        | AudioFormat.CHANNEL_OUT_FRONT_CENTER
                        | AudioFormat.CHANNEL_OUT_FRONT_RIGHT;
            case 4:
                return AudioFormat.CHANNEL_OUT_FRONT_LEFT
                        | AudioFormat.CHANNEL_OUT_FRONT_RIGHT
                        | AudioFormat.CHANNEL_OUT_BACK_LEFT
                        | AudioFormat.CHANNEL_OUT_BACK_RIGHT;
            case 5:
                return AudioFormat.CHANNEL_OUT_FRONT_LEFT
                        | AudioFormat.CHANNEL_OUT_FRONT_CENTER
                        | AudioFormat.CHANNEL_OUT_FRONT_RIGHT
                        | AudioFormat.CHANNEL_OUT_BACK_LEFT
                        | AudioFormat.CHANNEL_OUT_BACK_RIGHT;
            case 6:
                return AudioFormat.CHANNEL_OUT_FRONT_LEFT
                        | AudioFormat.CHANNEL_OUT_FRONT_CENTER
                        | AudioFormat.CHANNEL_OUT_FRONT_RIGHT
                        | AudioFormat.CHANNEL_OUT_BACK_LEFT
                        | AudioFormat.CHANNEL_OUT_BACK_RIGHT
                        | AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
            // 7 channels means 5.1 plus back center.
            case 7: // short-cut
                return AudioFormat.CHANNEL_OUT_5POINT1
                        | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            // 8 channels means 5.1 plus side left and side right.
            case 8: // short-cut
                return AudioFormat.CHANNEL_OUT_5POINT1
                        | AudioFormat.CHANNEL_OUT_SIDE_LEFT
                        | AudioFormat.CHANNEL_OUT_SIDE_RIGHT;
            // Counts of 0, negative counts and counts above 8 all end up here.
            default:
                return AudioFormat.CHANNEL_CONFIGURATION_INVALID;
        }
    }
}
