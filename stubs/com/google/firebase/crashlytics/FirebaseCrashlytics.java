// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here).
// Crash reports, custom keys and messages go to the device log instead of the Crashlytics service.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) Log.e(TAG, "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        if (collectionEnabled) Log.i(TAG, key + "=" + value);
    }

    public void log(String message) {
        if (collectionEnabled) Log.i(TAG, message);
    }
}
