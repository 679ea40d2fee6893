// Stand-in for the Intercom SDK's push client (io.intercom.android:intercom-sdk, not served here): it
// tells Intercom's own pushes (marked "receiver": "intercom_sdk") from the app's; with no messenger
// available, it shows none of them and keeps the last push token it was given.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

public class IntercomPushClient {
    private String token;

    public boolean isIntercomPush(Map<String, String> data) {
        return data != null && "intercom_sdk".equals(data.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> data) {
    }

    public void sendTokenToIntercom(Application application, String token) {
        this.token = token;
    }
}
