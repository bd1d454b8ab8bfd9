// Stand-in for the player SDK (a video renderer that is not rebuilt here): the player, with all of
// its configuration, control, status, subtitle, asset, analytics, HTTP and RTSP interfaces.
package com.telvinex.OSMPPlayer;

import android.view.View;

public interface VOCommonPlayer extends VOCommonPlayerConfiguration, VOCommonPlayerControl,
        VOCommonPlayerStatus, VOCommonPlayerSubtitle, VOCommonPlayerAssetSelection,
        VOCommonPlayerAnalytics, VOCommonPlayerHTTPConfiguration, VOCommonPlayerRTSPConfiguration {

    VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPType.VO_OSMP_PLAYER_ENGINE engine, VOOSMPInitParam param);

    VOOSMPType.VO_OSMP_PLAYER_ENGINE getPlayerType();

    VOOSMPType.VO_OSMP_RETURN_CODE setPlayerConfig(VOPlayerConfig config);

    /** Opens url (or, when url is null, the one given to updateSourceURL). */
    VOOSMPType.VO_OSMP_RETURN_CODE open(String url, VOOSMPType.VO_OSMP_SRC_FLAG flag, VOOSMPType.VO_OSMP_SRC_FORMAT format,
            VOOSMPOpenParam param);

    /** Names the source that a later open may use. */
    VOOSMPType.VO_OSMP_RETURN_CODE prepare(String url, VOOSMPOpenParam param);

    VOOSMPType.VO_OSMP_RETURN_CODE updateSourceURL(String url);

    long getUTCPosition();

    long getPTSPosition();

    long getPRFTPosition();

    VOOSMPType.VO_OSMP_RETURN_CODE enableLiveStreamingDVRPosition(boolean absolute);

    VOOSMPType.VO_OSMP_RETURN_CODE enableClientSideDVR(long timeLimit, long storageLimit);

    VOOSMPType.VO_OSMP_RETURN_CODE disableClientSideDVR();

    VOOSMPType.VO_OSMP_RETURN_CODE limitBAbyViewSize(View view);

    int getLicenseLeftDays();

    boolean isThumbnailAvailable();

    VOOSMPType.VO_OSMP_THUMBNAILS_TYPE getThumbnailType();

    VOOSMPType.VO_OSMP_RETURN_CODE setThumbnailMaxHeight(int height);

    VOOSMPType.VO_OSMP_RETURN_CODE requestThumbnails(long start, long end, VOOSMPType.VO_OSMP_THUMBNAILS_PREFERENCE preference,
            long interval);

    VOOSMPType.VO_OSMP_RETURN_CODE enableAudioRenderExport(boolean enable);

    VOOSMPType.VO_OSMP_RETURN_CODE setAudioRenderExportListener(VOOSMPAudioRenderListener listener);
}
