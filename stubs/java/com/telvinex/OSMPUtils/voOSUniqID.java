// Stand-in for the player SDK's device id utility (the SDK is a video renderer not rebuilt here).
// The id is a random UUID made once and kept in the app's SharedPreferences, so it stays the
// same for this install.
package com.telvinex.OSMPUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class voOSUniqID {
    private static final String PREFS_NAME = "voOSUniqID";
    private static final String KEY_UUID = "device_uuid";

    private final Context m_context;

    public voOSUniqID(Context context) {
        m_context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getDeviceUUIDString() {
        synchronized (voOSUniqID.class) {
            SharedPreferences prefs = m_context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String uuid = prefs.getString(KEY_UUID, null);
            if (uuid == null || uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_UUID, uuid).commit();
            }
            return uuid;
        }
    }
}
