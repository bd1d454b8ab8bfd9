package com.telvinex.AppPlayerCommonFeatures;

import android.os.SystemClock;

import java.util.EnumMap;

/**
 * Measures how long player API calls take. printStartTime marks the start of a step and
 * printUsingTime logs the time since the start of the step it closes.
 */
public class TimeCal {
    private static final String TAG = "@@@TimeCal";

    public enum API_TIME_TYPE {
        INIT_TIME,
        OPEN_TIME,
        OPEN_COMPLETE_TIME,
        OPEN_VIDEO_RENDER_TIME,
        OPEN_AUDIO_RENDER_TIME,
        RUN_TIME,
        PAUSE_TIME,
        STOP_TIME,
        PLAY_COMPLETE,
        BUFFER_TIME,
        SEEK_TIME,
        SEEK_COMPLETE_TIME,
        SEEK_TO_LATEST_TRUNK,
        SELECT_VIDEO,
        SELECT_VIDEO_COMPLETE,
        SELECT_AUDIO,
        SELECT_AUDIO_COMPLETE,
        SELECT_SUBTITLE,
        SELECT_SUBTITLE_COMPLETE,
        COMMIT_SELECTION;

        /**
         * The step whose start this one is measured from: completion steps are measured from the
         * call that began them, every other step from its own start.
         */
        API_TIME_TYPE startType() {
            switch (this) {
                case OPEN_COMPLETE_TIME:
                case OPEN_VIDEO_RENDER_TIME:
                case OPEN_AUDIO_RENDER_TIME:
                case PLAY_COMPLETE:
                    return OPEN_TIME;
                case SEEK_COMPLETE_TIME:
                case SEEK_TO_LATEST_TRUNK:
                    return SEEK_TIME;
                case SELECT_VIDEO_COMPLETE:
                    return SELECT_VIDEO;
                case SELECT_AUDIO_COMPLETE:
                    return SELECT_AUDIO;
                case SELECT_SUBTITLE_COMPLETE:
                    return SELECT_SUBTITLE;
                default:
                    return this;
            }
        }
    }

    private static final EnumMap<API_TIME_TYPE, Long> s_startTimes = new EnumMap<>(API_TIME_TYPE.class);

    public static synchronized void printStartTime(API_TIME_TYPE type) {
        long now = SystemClock.elapsedRealtime();
        s_startTimes.put(type, now);
        voLog.d(TAG, "[TIME] %s start", type);
    }

    /**
     * Logs nothing when the step was never started or was reset.
     */
    public static synchronized void printUsingTime(API_TIME_TYPE type) {
        Long start = s_startTimes.get(type.startType());
        if (start == null) {
            return;
        }
        long used = SystemClock.elapsedRealtime() - start;
        voLog.d(TAG, "[TIME] %s used %d ms", type, used);
    }

    public static synchronized void resetStartTime(API_TIME_TYPE type) {
        s_startTimes.remove(type);
    }
}
