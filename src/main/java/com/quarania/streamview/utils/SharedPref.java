package com.quarania.streamview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored session and settings as string values: ID, TOKEN, SUB_PROFILE, NAME, EMAIL,
 * MOBILE, PROFILE_IMAGE, SP_ID, SP_LOGO, login_type, user_type, push_status, FCM_TOKEN,
 * THEME_STYLE, the radio keys and the like. A key never written reads as "".
 */
public class SharedPref {
    private static final String PREF_NAME = "streamview_pref";

    private SharedPref() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putKey(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getKey(Context context, String key) {
        String value = prefs(context).getString(key, "");
        return value == null ? "" : value;
    }

    /**
     * Removes every stored value, which logs the user out (login_type becomes "").
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
