// Stand-in for the WebEngage SDK's BigPictureStyleData (com.webengage:android-sdk, not served here):
// the picture address of a big-picture push.
package com.webengage.sdk.android.actions.render;

public class BigPictureStyleData {
    private final String bigPictureUrl;

    public BigPictureStyleData(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }
}
