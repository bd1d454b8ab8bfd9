package com.quarania.streamview.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarania.streamview.AppController;

/**
 * Analytics events of the player: screen views and the play time of live and on-demand media.
 * Events go to FirebaseAnalytics of the application context; nothing is sent before the
 * application has started.
 */
public class TrackerUtils {

    private TrackerUtils() {
    }

    public static void trackerScreen(String screenName, String screenTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", screenName);
        bundle.putString("page_title", screenTitle);
        logEvent("page_info", bundle);
    }

    /**
     * playedSeconds is the time watched so far in this session.
     */
    public static void trackerLive(String mediaId, String mediaName, String mediaUrl, String mediaType,
                                   String playerName, String playerVersion, String playedSeconds) {
        Bundle bundle = new Bundle();
        bundle.putString("media_id", mediaId);
        bundle.putString("media_name", mediaName);
        bundle.putString("media_url", mediaUrl);
        bundle.putString("media_type", mediaType);
        bundle.putString("player_name", playerName);
        bundle.putString("player_version", playerVersion);
        bundle.putString("played_seconds", playedSeconds);
        logEvent("media_live", bundle);
    }

    /**
     * durationSeconds is the media length, percent the share watched (0-100), playedSeconds the
     * time watched so far, width and height the video size.
     */
    public static void trackerMedia(String mediaId, String mediaName, String mediaUrl, String mediaType,
                                    String durationSeconds, String percent, String playedSeconds,
                                    String width, String height) {
        Bundle bundle = new Bundle();
        bundle.putString("media_id", mediaId);
        bundle.putString("media_name", mediaName);
        bundle.putString("media_url", mediaUrl);
        bundle.putString("media_type", mediaType);
        bundle.putString("media_duration", durationSeconds);
        bundle.putString("media_percent", percent);
        bundle.putString("played_seconds", playedSeconds);
        bundle.putString("video_width", width);
        bundle.putString("video_height", height);
        logEvent("media_vod", bundle);
    }

    private static void logEvent(String name, Bundle bundle) {
        Context context = AppController.getInstance();
        if (context == null) {
            L.e("TrackerUtils, no application context for event " + name);
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }
}
