// Stand-in for the WebEngage SDK's PushNotificationData (com.webengage:android-sdk, not served here):
// the title and text of one push message, its big picture (null for a plain push) and its custom
// data (the key-value pairs sent with it; none for the pushes made here).
package com.webengage.sdk.android.actions.render;

public class PushNotificationData {
    private final String title;
    private final String contentText;
    private final BigPictureStyleData bigPictureStyleData;
    private final android.os.Bundle customData = new android.os.Bundle();

    public PushNotificationData(String title, String contentText) {
        this(title, contentText, null);
    }

    public PushNotificationData(String title, String contentText, BigPictureStyleData bigPictureStyleData) {
        this.title = title;
        this.contentText = contentText;
        this.bigPictureStyleData = bigPictureStyleData;
    }

    public BigPictureStyleData getBigPictureStyleData() {
        return bigPictureStyleData;
    }

    public android.os.Bundle getCustomData() {
        return customData;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }
}
