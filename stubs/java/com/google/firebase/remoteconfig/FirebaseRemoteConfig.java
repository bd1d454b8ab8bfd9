// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config is not served by the
// registry here). There is no server: a fetch succeeds at once with no remote values, and the app sets no defaults, so
// every key reads as the static default, as the real library reads a key it has no value for. A value can be served
// through the setting of the system property remoteconfig.<key> (a number), e.g. -Dremoteconfig.android_force_update=1.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static FirebaseRemoteConfig sInstance;

    private FirebaseRemoteConfigSettings mSettings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Completes successfully with false: no new values were activated.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The system property remoteconfig.{@code key} when it is set, else the static default. */
    public long getLong(String key) {
        return Long.getLong("remoteconfig." + key, DEFAULT_VALUE_FOR_LONG);
    }
}
