package com.quarania.streamview.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Conversions between "HH:MM:SS" play positions (as the server stores them) and seconds.
 */
public class BUtils {

    private BUtils() {
    }

    /**
     * "01:02:05" gives 3725. "MM:SS" and a bare number of seconds are read too. null, "" and
     * unreadable text give 0.
     */
    public static long strToSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        long seconds = 0;
        try {
            for (String part : parts) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            L.e("BUtils strToSeconds, bad time: " + time);
            return 0;
        }
        return Math.max(seconds, 0);
    }

    /**
     * 3725 gives "01:02:05". Hours are not wrapped; a negative value counts as 0.
     */
    public static String secondsToStr(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
    }
}
