package com.dornerio.tbapp.analytics;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's shared Remote Config instance, set by the application once Firebase is up; null
 * until then. appContext is the application, set when it starts.
 */
public class AnalyticsCallbacks {
    public static FirebaseRemoteConfig remoteConfig;
    public static Context appContext;
}
