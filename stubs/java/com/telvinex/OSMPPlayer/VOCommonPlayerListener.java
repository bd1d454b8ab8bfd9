// Stand-in for the player SDK (a video renderer that is not rebuilt here): the player's event
// callback and its event ids. Ids the app maps to its own UI events share their values.
package com.telvinex.OSMPPlayer;

/**
 * Declares the two callbacks the player calls, one for ordinary events and one for sync events,
 * and the id enums passed with them, each carrying its int through getValue. Only
 * VO_OSMP_THUMBNAILS_REQUEST_RESULT has a lookup by int here, and an int with no constant, such as
 * 7, falls to VO_OSMP_THUMBNAILS_REQUEST_MAX rather than failing.
 */
public interface VOCommonPlayerListener {

    VOOSMPType.VO_OSMP_RETURN_CODE onVOEvent(VO_OSMP_CB_EVENT_ID nID, int nParam1, int nParam2, Object obj);

    VOOSMPType.VO_OSMP_RETURN_CODE onVOSyncEvent(VO_OSMP_CB_SYNC_EVENT_ID nID, int nParam1, int nParam2, Object obj);

    public enum VO_OSMP_CB_EVENT_ID {
        VO_OSMP_CB_PLAY_COMPLETE(0x00000001),
        VO_OSMP_CB_VIDEO_START_BUFFER(0x00000003),
        VO_OSMP_CB_VIDEO_STOP_BUFFER(0x00000004),
        VO_OSMP_CB_AUDIO_START_BUFFER(0x00000005),
        VO_OSMP_CB_AUDIO_STOP_BUFFER(0x00000006),
        VO_OSMP_CB_VIDEO_ASPECT_RATIO(0x0000000E),
        VO_OSMP_CB_VIDEO_SIZE_CHANGED(0x0000000F),
        VO_OSMP_CB_VIDEO_RENDER_START(0x00000010),
        VO_OSMP_CB_AUDIO_RENDER_START(0x00000011),
        VO_OSMP_CB_CODEC_NOT_SUPPORT(0x00000012),
        VO_OSMP_CB_MEDIACODEC_CRYPTOEXCEPTION(0x00000013),
        VO_OSMP_CB_MEDIACODEC_ILLEGAL_STATE_EXCEPTION(0x00000014),
        VO_OSMP_CB_PLAYSTATE_CHANGED(0x00000015),
        VO_OSMP_CB_THUMBNAILS_REQUEST_UPDATE(0x00000016),
        VO_OSMP_CB_THUMBNAILS_REQUEST_URI_UPDATE(0x00000017),
        VO_OSMP_CB_THUMBNAILS_REQUEST_FINISH(0x00000018),
        VO_OSMP_CB_RECOVER_NORMALPLAYBACK(0x00000047),
        VO_OSMP_SRC_CB_OPEN_FINISHED(0x02000010),
        VO_OSMP_SRC_CB_SEEK_COMPLETE(0x02000011),
        VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_SEEK2LASTCHUNK(0x02000012),
        VO_OSMP_SRC_CB_IO_HTTP_DOWNLOAD_FAIL(0x02000013),
        VO_OSMP_SRC_CB_ADAPTIVE_STREAMING_ERROR(0x02000014),
        VO_OSMP_SRC_CB_DRM_FAIL(0x02000020),
        VO_OSMP_SRC_CB_DRM_WARNING(0x02000021),
        VO_OSMP_SRC_CB_DRM_PROVISION_FINISH(0x02000022),
        VO_OSMP_SRC_CB_DRM_UNIQUE_IDENTIFIER_READY(0x02000023),
        VO_OSMP_SRC_CB_DRM_OPERATOR_DATA(0x02000024),
        VO_OSMP_SRC_CB_DRM_LAURL(0x02000025),
        VO_OSMP_SRC_CB_PREFERRED_AUDIO_LANGUAGE(0x02000030),
        VO_OSMP_SRC_CB_PREFERRED_SUBTITLE_LANGUAGE(0x02000031),
        VO_OSMP_SRC_CB_PROGRAM_CHANGED(0x02000071),
        VO_OSMP_SRC_CB_PROGRAM_RESET(0x02000072),
        VO_OSMP_SRC_CB_PD_DOWNLOAD_POSITION(0x02000075),
        VO_OSMP_SRC_CB_PD_BUFFERING_PERCENT(0x02000076),
        VO_OSMP_SRC_CB_SERVER_TIMEOFFSET(0x02000084),
        VO_OSMP_AD_CB_PLAYBACKINFO(0x03000001),
        VO_OSMP_AD_CB_AD_START(0x03000002),
        VO_OSMP_AD_CB_AD_END(0x03000003),
        VO_OSMP_AD_CB_VIDEO_PROGRESS(0x03000004),
        VO_OSMP_AD_CB_SKIPPABLE(0x03000005);

        private final int value;

        VO_OSMP_CB_EVENT_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_CB_SYNC_EVENT_ID {
        VO_OSMP_CB_SYNC_EVENT_NONE(0);

        private final int value;

        VO_OSMP_CB_SYNC_EVENT_ID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT {
        VO_OSMP_SRC__ADAPTIVE_STREAMING_ERROR_EVENT_PLAYLIST_RESET(1);

        private final int value;

        VO_OSMP_SRC_ADAPTIVE_STREAMING_ERROR_EVENT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum VO_OSMP_THUMBNAILS_REQUEST_RESULT {
        VO_OSMP_THUMBNAILS_REQUEST_SUCCESS(0),
        VO_OSMP_THUMBNAILS_REQUEST_FAILED(1),
        VO_OSMP_THUMBNAILS_REQUEST_IGNORE(2),
        VO_OSMP_THUMBNAILS_REQUEST_MAX(3);

        private final int value;

        VO_OSMP_THUMBNAILS_REQUEST_RESULT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_THUMBNAILS_REQUEST_MAX when none has it. */
        public static VO_OSMP_THUMBNAILS_REQUEST_RESULT valueOf(int value) {
            for (VO_OSMP_THUMBNAILS_REQUEST_RESULT item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_THUMBNAILS_REQUEST_MAX;
        }
    }
}
