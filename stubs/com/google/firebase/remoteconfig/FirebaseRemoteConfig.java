// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// With no server to fetch from and no values set, each getter answers the library's static default;
// a fetch fails as it does offline.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public long getLong(String key) {
        Object value = values.get(key);
        try {
            return value == null ? 0L : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The in-app defaults are a resource; with no app context here they are not read. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        return Tasks.forResult(null);
    }

    /** There is no server to fetch from: the fetch fails and the values stay as they are. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forException(new FirebaseRemoteConfigException("no Remote Config backend"));
    }

    /** Nothing was fetched, so nothing new is activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public static class FirebaseRemoteConfigException extends Exception {
        public FirebaseRemoteConfigException(String message) {
            super(message);
        }
    }
}
