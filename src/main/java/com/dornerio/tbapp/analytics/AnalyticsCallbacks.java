package com.dornerio.tbapp.analytics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's shared Remote Config instance, set by the application once Firebase is up; null
 * until then.
 */
public class AnalyticsCallbacks {
    public static FirebaseRemoteConfig remoteConfig;
}
