// Stand-in for the WebEngage SDK's PushNotificationData (com.webengage:android-sdk, not served here):
// the title and text of one push message.
package com.webengage.sdk.android.actions.render;

public class PushNotificationData {
    private final String title;
    private final String contentText;

    public PushNotificationData(String title, String contentText) {
        this.title = title;
        this.contentText = contentText;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }
}
