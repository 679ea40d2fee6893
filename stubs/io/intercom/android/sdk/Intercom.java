// Stand-in for the Intercom SDK (io.intercom.android:intercom-sdk, not served here): it records the
// app's credentials and log level; no messenger is available.
package io.intercom.android.sdk;

import android.app.Application;

public class Intercom {
    private static String apiKey;
    private static String appId;
    private static int logLevel;

    public static void initialize(Application application, String apiKey, String appId) {
        Intercom.apiKey = apiKey;
        Intercom.appId = appId;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
