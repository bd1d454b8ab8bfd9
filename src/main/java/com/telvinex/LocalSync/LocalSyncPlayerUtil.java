/*
 * Formats millisecond times as clock text, treating the TIME_UNSET sentinel as zero and keeping a
 * leading minus for negative values.
 */
package com.telvinex.LocalSync;

import java.util.Formatter;

public class LocalSyncPlayerUtil {

    public static final long TIME_UNSET = -9223372036854775807L;

    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == TIME_UNSET) {
            timeMs = 0;
        }
        String prefix = timeMs < 0 ? "-" : "";
        // Rounds to the nearest second: 3725400 ms gives 3725 s, i.e. 1 h, 2 min, 5 s, formatted
        // as "1:02:05"; -61000 ms gives "-01:01".
        long totalSeconds = (Math.abs(timeMs) + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Clearing the builder matters when the formatter writes into it, since earlier output
        // would otherwise stay in the returned string.
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString();
    }
}
