// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// With no server to fetch from and no values set, each getter answers the library's static default.
package com.google.firebase.remoteconfig;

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
}
