// Stand-in for the player SDK (a video renderer that is not rebuilt here): the streaming
// downloader, which also offers the asset selection of the stream it opened.
package com.telvinex.VOOSMPStreamingDownloader;

import com.telvinex.OSMPPlayer.VOCommonPlayerAssetSelection;
import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.OSMPPlayer.VOOSMPVerificationInfo;

public interface VOOSMPStreamingDownloader extends VOCommonPlayerAssetSelection {
    VOOSMPType.VO_OSMP_RETURN_CODE init(VOOSMPStreamingDownloaderListener listener, VOOSMPStreamingDownloaderInitParam param);

    VOOSMPType.VO_OSMP_RETURN_CODE open(String url, int flag, String token, VOOSMPStreamingDownloaderOpenParam param);

    VOOSMPType.VO_OSMP_RETURN_CODE start();

    VOOSMPType.VO_OSMP_RETURN_CODE pause();

    VOOSMPType.VO_OSMP_RETURN_CODE resume();

    VOOSMPType.VO_OSMP_RETURN_CODE stop();

    VOOSMPType.VO_OSMP_RETURN_CODE close();

    VOOSMPType.VO_OSMP_RETURN_CODE destroy();

    VOOSMPType.VO_OSMP_DOWNLOADER_STATE getCurrentState();

    /** Downloaded and total stream duration in ms; null before an open. */
    VOOSMPStreamingDownloaderListener.VOOSMPStreamingDownloaderProgressInfo getDuration();

    VOOSMPType.VO_OSMP_RETURN_CODE deleteContent(String contentId);

    VOOSMPType.VO_OSMP_RETURN_CODE addConfiguration(String config);

    VOOSMPType.VO_OSMP_RETURN_CODE setHttpHeader(String name, String value);

    VOOSMPType.VO_OSMP_RETURN_CODE setMaxDownloadSpeed(int speed);

    VOOSMPType.VO_OSMP_RETURN_CODE setThreadNumber(int number);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMLibrary(String libName, String apiName);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMFilePath(String filePath);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMVerificationInfo(VOOSMPVerificationInfo info);

    VOOSMPType.VO_OSMP_RETURN_CODE setDRMUniqueIdentifier(String identifier);

    String getDRMUniqueIdentifier();

    VOOSMPType.VO_OSMP_DRM_KEY_EXPIRED_STATUS getDRMKeyExpiredStatus();

    String getDRMLicenseInfo();

    VOOSMPType.VO_OSMP_RETURN_CODE renewDRMLicense();
}
