// Stand-in for the WebEngage SDK's CustomPushRender callback (com.webengage:android-sdk, not served here).
package com.webengage.sdk.android.callbacks;

import android.content.Context;

import com.webengage.sdk.android.actions.render.PushNotificationData;

public interface CustomPushRender {
    boolean onRender(Context context, PushNotificationData pushNotificationData);
}
