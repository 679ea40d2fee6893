// Stand-in for the WebEngage SDK (com.webengage:android-sdk, not served here): it keeps the push
// registration id, the custom push render callbacks that the app registers and the last push payload
// handed to it (nothing is rendered: the SDK's campaigns are not served).
package com.webengage.sdk.android;

import com.webengage.sdk.android.callbacks.CustomPushRender;
import com.webengage.sdk.android.callbacks.CustomPushRerender;

import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private static CustomPushRender renderCallback;
    private static CustomPushRerender rerenderCallback;
    private String registrationId;
    private Map<String, String> lastPush;

    public static WebEngage get() {
        return INSTANCE;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    public void receive(Map<String, String> data) {
        lastPush = data;
    }

    public String getRegistrationID() {
        return registrationId;
    }

    public static void registerCustomPushRenderCallback(CustomPushRender callback) {
        renderCallback = callback;
    }

    public static void registerCustomPushRerenderCallback(CustomPushRerender callback) {
        rerenderCallback = callback;
    }
}
