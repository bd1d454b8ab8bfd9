package com.quarania.streamview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "remember me" values of the login and register forms. They are kept in a file of their own,
 * so SharedPref.clear on logout leaves them in place.
 */
public class SharedPrefUtil {
    private static final String PREF_NAME = "streamview_login_form";

    private SharedPrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putKey(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
