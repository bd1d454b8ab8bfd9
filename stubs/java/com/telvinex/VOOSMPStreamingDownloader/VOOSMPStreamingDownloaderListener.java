// Stand-in for the player SDK (a video renderer that is not rebuilt here): the streaming
// downloader's event callback, its event ids and its progress record.
package com.telvinex.VOOSMPStreamingDownloader;

import com.telvinex.OSMPPlayer.VOOSMPType;

public interface VOOSMPStreamingDownloaderListener {

    VOOSMPType.VO_OSMP_RETURN_CODE onVOStreamingDownloaderEvent(VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID nID,
            int nParam1, int nParam2, Object obj);

    interface VOOSMPStreamingDownloaderProgressInfo {
        long getDownloadedStreamDuration();

        long getTotalStreamDuration();
    }

    public enum VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID {
        VO_OSMP_CB_STREAMING_DOWNLOADER_OPEN_COMPLETE(0x10000001),
        VO_OSMP_CB_STREAMING_DOWNLOADER_MANIFEST_OK(0x10000002),
        VO_OSMP_CB_STREAMING_DOWNLOADER_START_DOWNLOADING(0x10000003),
        VO_OSMP_CB_STREAMING_DOWNLOADER_END(0x10000004),
        VO_OSMP_CB_STREAMING_DOWNLOADER_EXTERNAL_SUBTITLE_OK(0x10000005),
        VO_OSMP_CB_STREAMING_DOWNLOADER_DOWNLOAD_MANIFEST_FAIL(0x10000006),
        VO_OSMP_CB_STREAMING_DOWNLOADER_LIVE_STREAM_NOT_SUPPORT(0x10000007),
        VO_OSMP_CB_STREAMING_DOWNLOADER_SYNC_AUTHENTICATION_DRM_SERVER_INFO(0x10000008),
        VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_UNIQUE_IDENTIFIER_READY(0x10000009),
        VO_OSMP_CB_STREAMING_DOWNLOADER_PROVISION_FINISH(0x1000000A),
        VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_KEY_READY(0x1000000B),
        VO_OSMP_CB_STREAMING_DOWNLOADER_DRM_FAIL(0x1000000C),
        VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID_UNDEFINED(-1);

        private final int value;

        VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID_UNDEFINED when none has it. */
        public static VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID valueOf(int value) {
            for (VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID_UNDEFINED;
        }

        /** As valueOf(int), without complaint: an unknown id gives ..._EVENT_ID_UNDEFINED. */
        public static VO_OSMP_CB_STREAMING_DOWNLOADER_EVENT_ID quietValueOf(int value) {
            return valueOf(value);
        }
    }
}
