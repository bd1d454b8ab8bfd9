/*
 * Renews the DRM license of downloaded content through the downloader inherited from
 * CDownloaderBase. renewLicense first opens the source in license-renewal mode and then starts an
 * asynchronous renewal. A listener stored in the inherited m_drmListener field waits for a
 * key-ready or failure event, logs the outcome and closes the downloader. The return value only
 * reports whether the renewal could be started.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.content.Context;

import com.telvinex.OSMPPlayer.VOOSMPType;
import com.telvinex.VOOSMPStreamingDownloader.VOOSMPStreamingDownloaderListener;

public class CDownloader extends CDownloaderBase{

    private static final String TAG = "@@@CDownloader";
    public final static int OPEN_FOR_DOWNLOAD = 0;
    /**
     * Mode passed to open by renewLicense.
     */
    public final static int OPEN_FOR_DELETE_RENEW_LICENSE = 2;

    public CDownloader(Context context) {
        super(context);
    }

    @Override
    public VOOSMPType.VO_OSMP_RETURN_CODE renewLicense(String url, String auth) {
        if (m_downloader == null) {
            return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_IMPLEMENT;
        }
        voLog.i(TAG, "renew license, source is %s", url);
        // The source must open successfully before renewDRMLicense is called; on failure the open
        // result is returned and no renewal starts.
        VOOSMPType.VO_OSMP_RETURN_CODE ret = open(url, OPEN_FOR_DELETE_RENEW_LICENSE, auth);
        voLog.i(TAG, "license info before renew: " + m_downloader.getDRMLicenseInfo());
        if (VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE != ret) {
            return ret;
        }
        // The listener is created only once, and later renewals reuse it; it reads m_downloader
        // when an event arrives, not when it is created.
        if (m_drmListener == null) {
            m_drmListener = new DRMEventListener() {
                @Override
                public void onDRMEvent(
                        VOOSMPStreamingDownloaderListener.VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID voStreamingEventID,
                        int nParam1, int nParam2, Object objParam3) {
                    switch (voStreamingEventID) {
                        case VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_KEY_READY:
                        case VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_FAIL:
                            voLog.i(TAG, "renew license result: " + voStreamingEventID.toString());
                            voLog.i(TAG, "license info after renew: "
                                    + m_downloader.getDRMLicenseInfo());

                            // Either terminal event closes the session that open started, after
                            // both license states have been logged.
                            m_downloader.close();
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        // VO_OSMP_ERR_NONE here means only that the renewal was started; its result arrives later
        // as one of the two events above.
        m_downloader.renewDRMLicense();
        return VOOSMPType.VO_OSMP_RETURN_CODE.VO_OSMP_ERR_NONE;
    }


}
