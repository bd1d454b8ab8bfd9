package com.quarania.streamview.utils;

import android.util.Log;

/**
 * Log shortcuts over android.util.Log. Callers put their own LOG_TAG at the front of the message,
 * so the one-argument forms all log under a single app tag.
 */
public class L {
    private static final String TAG = "StreamView";

    private L() {
    }

    /**
     * With arguments the message is a String.format pattern ("sdk level is %d"); without them it
     * is logged as it is, so a '%' in plain text is safe.
     */
    public static void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}
