// Stand-in for the player SDK (a video renderer that is not rebuilt here): playback control.
package com.telvinex.OSMPPlayer;

import android.view.View;

import com.telvinex.OSMPPlayerImpl.OSMPSync.VOSynchronousType;

public interface VOCommonPlayerControl {
    VOOSMPType.VO_OSMP_RETURN_CODE setOnEventListener(VOCommonPlayerListener listener);

    VOOSMPType.VO_OSMP_RETURN_CODE setTimeListener(VOCommonPlayerTimeListener listener);

    VOOSMPType.VO_OSMP_RETURN_CODE setView(View view);

    VOOSMPType.VO_OSMP_RETURN_CODE setSurfaceChangeFinished();

    VOOSMPType.VO_OSMP_RETURN_CODE start();

    VOOSMPType.VO_OSMP_RETURN_CODE pause();

    VOOSMPType.VO_OSMP_RETURN_CODE stop();

    VOOSMPType.VO_OSMP_RETURN_CODE close();

    VOOSMPType.VO_OSMP_RETURN_CODE destroy();

    VOOSMPType.VO_OSMP_RETURN_CODE suspend(boolean keepAudio);

    VOOSMPType.VO_OSMP_RETURN_CODE resume(Object view);

    /** Seeks, within 0 .. duration. Returns the position seeked to, or -1 when nothing is open. */
    long setPosition(long position);

    VOOSMPType.VO_OSMP_RETURN_CODE setPreference(VOOSMPType.VO_OSMP_PREFERENCE preference);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAudioFocusManagement(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE configureSynchronousPlayback(VOSynchronousType type, String remoteIP);
}
