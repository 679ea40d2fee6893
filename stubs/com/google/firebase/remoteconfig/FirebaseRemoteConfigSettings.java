// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config, not served
// here): the fetch timeout and the minimum fetch interval, as the builder sets them.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long fetchTimeoutInSeconds;
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() {
        return fetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long fetchTimeoutInSeconds = 60;
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
