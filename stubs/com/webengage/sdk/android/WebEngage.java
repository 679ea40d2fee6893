// Stand-in for the WebEngage SDK (com.webengage:android-sdk, not served here): it keeps the push
// registration id and the custom push render callbacks that the app registers.
package com.webengage.sdk.android;

import com.webengage.sdk.android.callbacks.CustomPushRender;
import com.webengage.sdk.android.callbacks.CustomPushRerender;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private static CustomPushRender renderCallback;
    private static CustomPushRerender rerenderCallback;
    private String registrationId;

    public static WebEngage get() {
        return INSTANCE;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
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
