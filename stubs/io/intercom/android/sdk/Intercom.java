// Stand-in for the Intercom SDK (io.intercom.android:intercom-sdk, not served here): it records the
// app's credentials and log level, and the client's user attributes, events, launcher padding and visibility
// (logout forgets the user); no messenger is available.
package io.intercom.android.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    private static final Intercom CLIENT = new Intercom();
    private final Map<String, Object> userAttributes = new LinkedHashMap<>();
    private final List<String> loggedEvents = new ArrayList<>();
    private int bottomPadding;
    private Visibility launcherVisibility = Visibility.GONE;

    public enum Visibility { VISIBLE, GONE }

    public static Intercom client() {
        return CLIENT;
    }

    public void logEvent(String eventName) {
        loggedEvents.add(eventName);
    }

    public void displayMessenger() {
        // No messenger in this stand-in.
    }

    public void updateUser(UserAttributes attributes) {
        userAttributes.putAll(attributes.getCustomAttributes());
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setLauncherVisibility(Visibility visibility) {
        this.launcherVisibility = visibility;
    }

    /** Forgets the user: their attributes and logged events. */
    public void logout() {
        userAttributes.clear();
        loggedEvents.clear();
    }
}
