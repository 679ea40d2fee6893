// Stand-in for the Truecaller SDK (com.truecaller.android.sdk, not served by any registry). No
// Truecaller app is reachable here, so the SDK is never usable: the app's sign-in screen skips its
// Truecaller path, and a profile request answers with an error.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TruecallerSDK {
    private static TruecallerSDK instance;
    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) {
            instance = new TruecallerSDK(null);
        }
        return instance;
    }

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(Activity activity) {
        if (scope != null) scope.callback.onFailureProfileShared(new TrueError(0));
    }

    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
