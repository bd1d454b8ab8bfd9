// Stand-in for the player SDK (a video renderer that is not rebuilt here): the SDK's shared enums,
// with the constants the app refers to. Values are this stand-in's own.
package com.telvinex.OSMPPlayer;

/**
 * Holds the SDK's shared enums in a class that the private constructor keeps from being
 * instantiated. Every enum wraps an int read through getValue and has a static valueOf(int) that
 * scans values() in order and returns the first constant with that int, or a fixed fallback when
 * none matches; this overloads the built-in valueOf(String), which still looks up by name and
 * throws on an unknown name. For example, VO_OSMP_RETURN_CODE.valueOf(0x80000003) gives
 * VO_OSMP_ERR_ARGUMENT, while valueOf(1) gives VO_OSMP_ERR_UNKNOWN. The fallback is sometimes a
 * real member, so the result cannot tell a match from a miss: VO_OSMP_STATE.valueOf(9) and
 * valueOf(0) both give VO_OSMP_STATE_UNINITIALIZED. Decoder types are bits that VOOSMPOpenParam
 * combines with OR, so VO_OSMP_DECODER_TYPE.valueOf(0x00010001) matches no single constant and
 * comes back as VO_OSMP_DEC_VIDEO_SW, hiding the audio bit.
 */
public final class VOOSMPType {

    private VOOSMPType() {
    }

    public enum VO_OSMP_RETURN_CODE {
        VO_OSMP_ERR_NONE(0x00000000),
        VO_OSMP_ERR_UNINITIALIZE(0x80000001),
        VO_OSMP_ERR_STATUS(0x80000002),
        VO_OSMP_ERR_ARGUMENT(0x80000003),
        VO_OSMP_ERR_IMPLEMENT(0x80000004),
        VO_OSMP_ERR_LICENSE_FAIL(0x80000005),
        VO_OSMP_ERR_UNKNOWN(0x8000FFFF);

        private final int value;

        VO_OSMP_RETURN_CODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_ERR_UNKNOWN when none has it. */
        public static VO_OSMP_RETURN_CODE valueOf(int value) {
            for (VO_OSMP_RETURN_CODE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_ERR_UNKNOWN;
        }
    }

    public enum VO_OSMP_STATE {
        VO_OSMP_STATE_UNINITIALIZED(0),
        VO_OSMP_STATE_INITIALIZED(1),
        VO_OSMP_STATE_OPENED(2),
        VO_OSMP_STATE_PLAYING(3),
        VO_OSMP_STATE_PAUSED(4),
        VO_OSMP_STATE_STOPPED(5);

        private final int value;

        VO_OSMP_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_STATE_UNINITIALIZED when none has it. */
        public static VO_OSMP_STATE valueOf(int value) {
            for (VO_OSMP_STATE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_STATE_UNINITIALIZED;
        }
    }

    public enum VO_OSMP_PLAYER_ENGINE {
        VO_OSMP_VOME2_PLAYER(0),
        VO_OSMP_PLAYER_ENGINE_MAX(0x7FFFFFFF);

        private final int value;

        VO_OSMP_PLAYER_ENGINE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_PLAYER_ENGINE_MAX when none has it. */
        public static VO_OSMP_PLAYER_ENGINE valueOf(int value) {
            for (VO_OSMP_PLAYER_ENGINE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_PLAYER_ENGINE_MAX;
        }
    }

    public enum VO_OSMP_SRC_FLAG {
        VO_OSMP_FLAG_SRC_OPEN_ASYNC(0x00000010);

        private final int value;

        VO_OSMP_SRC_FLAG(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_FLAG_SRC_OPEN_ASYNC when none has it. */
        public static VO_OSMP_SRC_FLAG valueOf(int value) {
            for (VO_OSMP_SRC_FLAG item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_FLAG_SRC_OPEN_ASYNC;
        }
    }

    public enum VO_OSMP_SRC_FORMAT {
        VO_OSMP_SRC_AUTO_DETECT(0),
        VO_OSMP_SRC_FFSTREAMING_PUSHPD(1);

        private final int value;

        VO_OSMP_SRC_FORMAT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_SRC_AUTO_DETECT when none has it. */
        public static VO_OSMP_SRC_FORMAT valueOf(int value) {
            for (VO_OSMP_SRC_FORMAT item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_SRC_AUTO_DETECT;
        }
    }

    public enum VO_OSMP_DECODER_TYPE {
        VO_OSMP_DEC_VIDEO_SW(0x00000001),
        VO_OSMP_DEC_AUDIO_SW(0x00010000);

        private final int value;

        VO_OSMP_DECODER_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_DEC_VIDEO_SW when none has it. */
        public static VO_OSMP_DECODER_TYPE valueOf(int value) {
            for (VO_OSMP_DECODER_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_DEC_VIDEO_SW;
        }
    }

    public enum VO_OSMP_PREFERENCE {
        VO_OSMP_PREF_BA_LIMIT_BY_VIEW_SIZE(0),
        VO_OSMP_PREF_NO_BA_LIMIT_BY_VIEW_SIZE(1),
        VO_OSMP_PREF_BA_START_FAST(2),
        VO_OSMP_PREF_BA_START_DEFAULT(3),
        VO_OSMP_PREF_CONNECTION_IPV6_PRIOR(4),
        VO_OSMP_PREF_HTTP_DOWNLOAD_FAILURE_CB_WITH_PAYLOAD(5),
        VO_OSMP_PREF_HTTP_DOWNLOAD_FAILURE_CB_WITHOUT_PAYLOAD(6),
        VO_OSMP_PREF_ALLOW_NON_IDR_KEYFRAMES(7),
        VO_OSMP_PREF_NO_ALLOW_NON_IDR_KEYFRAMES(8),
        VO_OSMP_PREF_CARD_BOARD_MODE_MONO(9),
        VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_SBS(10),
        VO_OSMP_PREF_CARD_BOARD_MODE_STEREO_TAB(11),
        VO_OSMP_PREF_CARD_BOARD_NORMAL_STYLE(12),
        VO_OSMP_PREF_CARD_BOARD_VR_STYLE(13),
        VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_SPHERE(14),
        VO_OSMP_PREF_SPHERICAL_DISPLAY_MODE_HEMISPHERE(15),
        VO_OSMP_PREF_SEI_POST_PROCESS_LOW_RES_ENHANCEMENT_ON(16),
        VO_OSMP_PREF_SEI_POST_PROCESS_LOW_RES_ENHANCEMENT_OFF(17),
        VO_OSMP_PREF_ADAPTIVE_NIGHT_VISION_ON(18),
        VO_OSMP_PREF_ADAPTIVE_NIGHT_VISION_OFF(19),
        VO_OSMP_PREF_NIGHT_VISION_DEMO_MODE_ON(20),
        VO_OSMP_PREF_NIGHT_VISION_DEMO_MODE_OFF(21),
        VO_OSMP_PREF_SUBTITLE_TO_EVENT(22),
        VO_OSMP_PREF_SUBTITLE_TO_DISPLAY(23),
        VO_OSMP_PREF_DECODE_1ST_FRAME_ASAP(24),
        VO_OSMP_PREF_DECODE_1ST_FRAME_NORMAL(25),
        VO_OSMP_PREF_SEEK_PRECISE(26),
        VO_OSMP_PREF_NO_SEEK_PRECISE(27),
        VO_OSMP_PREF_SELECT_AUDIO_SWITCH_IMMEDIATELY(28),
        VO_OSMP_PREF_NO_SELECT_AUDIO_SWITCH_IMMEDIATELY(29),
        VO_OSMP_PREF_SELECT_SUBTITLE_SWITCH_IMMEDIATELY(30),
        VO_OSMP_PREF_NO_SELECT_SUBTITLE_SWITCH_IMMEDIATELY(31),
        VO_OSMP_PREF_STOP_KEEP_LAST_FRAME(32),
        VO_OSMP_PREF_NO_STOP_KEEP_LAST_FRAME(33),
        VO_OSMP_PREF_TIMEZONE_UTCTIME(34),
        VO_OSMP_PREF_NO_TIMEZONE_UTCTIME(35),
        VO_OSMP_PREF_MAX(0x7FFFFFFF);

        private final int value;

        VO_OSMP_PREFERENCE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_PREF_MAX when none has it. */
        public static VO_OSMP_PREFERENCE valueOf(int value) {
            for (VO_OSMP_PREFERENCE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_PREF_MAX;
        }
    }

    public enum VO_OSMP_RENDER_TYPE {
        VO_OSMP_RENDER_TYPE_SURFACE(0);

        private final int value;

        VO_OSMP_RENDER_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_RENDER_TYPE_SURFACE when none has it. */
        public static VO_OSMP_RENDER_TYPE valueOf(int value) {
            for (VO_OSMP_RENDER_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_RENDER_TYPE_SURFACE;
        }
    }

    public enum VO_OSMP_RTSP_CONNECTION_TYPE {
        VO_OSMP_RTSP_CONNECTION_AUTOMATIC(0);

        private final int value;

        VO_OSMP_RTSP_CONNECTION_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_RTSP_CONNECTION_AUTOMATIC when none has it. */
        public static VO_OSMP_RTSP_CONNECTION_TYPE valueOf(int value) {
            for (VO_OSMP_RTSP_CONNECTION_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_RTSP_CONNECTION_AUTOMATIC;
        }
    }

    public enum VO_OSMP_HDCP_POLICY {
        VO_OSMP_HDCP_POLICY_NONE(0);

        private final int value;

        VO_OSMP_HDCP_POLICY(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_HDCP_POLICY_NONE when none has it. */
        public static VO_OSMP_HDCP_POLICY valueOf(int value) {
            for (VO_OSMP_HDCP_POLICY item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_HDCP_POLICY_NONE;
        }
    }

    public enum VO_OSMP_HORIZONTAL {
        VO_OSMP_LEFT(0),
        VO_OSMP_CENTER(1),
        VO_OSMP_RIGHT(2);

        private final int value;

        VO_OSMP_HORIZONTAL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_LEFT when none has it. */
        public static VO_OSMP_HORIZONTAL valueOf(int value) {
            for (VO_OSMP_HORIZONTAL item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_LEFT;
        }
    }

    public enum VO_OSMP_VERTICAL {
        VO_OSMP_TOP(0),
        VO_OSMP_MIDDLE(1),
        VO_OSMP_BOTTOM(2);

        private final int value;

        VO_OSMP_VERTICAL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_TOP when none has it. */
        public static VO_OSMP_VERTICAL valueOf(int value) {
            for (VO_OSMP_VERTICAL item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_TOP;
        }
    }

    public enum VO_OSMP_MODULE_TYPE {
        VO_OSMP_MODULE_TYPE_SDK(0);

        private final int value;

        VO_OSMP_MODULE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_MODULE_TYPE_SDK when none has it. */
        public static VO_OSMP_MODULE_TYPE valueOf(int value) {
            for (VO_OSMP_MODULE_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_MODULE_TYPE_SDK;
        }
    }

    public enum VO_OSMP_DISPLAY_TYPE {
        VO_OSMP_DISPLAY_NULL(0);

        private final int value;

        VO_OSMP_DISPLAY_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_DISPLAY_NULL when none has it. */
        public static VO_OSMP_DISPLAY_TYPE valueOf(int value) {
            for (VO_OSMP_DISPLAY_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_DISPLAY_NULL;
        }
    }

    public enum VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE {
        VO_OSMP_AUDIO_EFFECT_ENDPOINT_HEADPHONE(1);

        private final int value;

        VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_AUDIO_EFFECT_ENDPOINT_HEADPHONE when none has it. */
        public static VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE valueOf(int value) {
            for (VO_OSMP_AUDIO_EFFECT_ENDPOINT_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_AUDIO_EFFECT_ENDPOINT_HEADPHONE;
        }
    }

    public enum VO_OSMP_THUMBNAILS_PREFERENCE {
        VO_OSMP_THUMBNAILS_LEFT_TO_RIGHT(0);

        private final int value;

        VO_OSMP_THUMBNAILS_PREFERENCE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_THUMBNAILS_LEFT_TO_RIGHT when none has it. */
        public static VO_OSMP_THUMBNAILS_PREFERENCE valueOf(int value) {
            for (VO_OSMP_THUMBNAILS_PREFERENCE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_THUMBNAILS_LEFT_TO_RIGHT;
        }
    }

    public enum VO_OSMP_THUMBNAILS_TYPE {
        VO_OSMP_THUMBNAILS_NONE(0),
        VO_OSMP_THUMBNAILS_DASH_JPG(1);

        private final int value;

        VO_OSMP_THUMBNAILS_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_THUMBNAILS_NONE when none has it. */
        public static VO_OSMP_THUMBNAILS_TYPE valueOf(int value) {
            for (VO_OSMP_THUMBNAILS_TYPE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_THUMBNAILS_NONE;
        }
    }

    public enum VO_OSMP_DOWNLOADER_STATE {
        VO_OSMP_DOWNLOADER_STATE_UNINITIALIZED(0),
        VO_OSMP_DOWNLOADER_STATE_INITIALIZED(1),
        VO_OSMP_DOWNLOADER_STATE_OPENED(2),
        VO_OSMP_DOWNLOADER_STATE_DOWNLOADING(3),
        VO_OSMP_DOWNLOADER_STATE_PAUSED(4);

        private final int value;

        VO_OSMP_DOWNLOADER_STATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_DOWNLOADER_STATE_UNINITIALIZED when none has it. */
        public static VO_OSMP_DOWNLOADER_STATE valueOf(int value) {
            for (VO_OSMP_DOWNLOADER_STATE item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_DOWNLOADER_STATE_UNINITIALIZED;
        }
    }

    public enum VO_OSMP_DRM_KEY_EXPIRED_STATUS {
        VO_OSMP_DRM_KEY_EXPIRED_NO(0),
        VO_OSMP_DRM_KEY_EXPIRED_YES(1),
        VO_OSMP_DRM_KEY_EXPIRED_NOT_PREPARE(2),
        VO_OSMP_DRM_KEY_EXPIRED_ERROR(3),
        VO_OSMP_DRM_KEY_NOT_FOUND(4);

        private final int value;

        VO_OSMP_DRM_KEY_EXPIRED_STATUS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The constant with this value, or VO_OSMP_DRM_KEY_EXPIRED_NO when none has it. */
        public static VO_OSMP_DRM_KEY_EXPIRED_STATUS valueOf(int value) {
            for (VO_OSMP_DRM_KEY_EXPIRED_STATUS item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return VO_OSMP_DRM_KEY_EXPIRED_NO;
        }
    }
}
