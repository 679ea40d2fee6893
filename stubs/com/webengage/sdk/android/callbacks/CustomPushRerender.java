// Stand-in for the WebEngage SDK's CustomPushRerender callback (com.webengage:android-sdk, not served here).
package com.webengage.sdk.android.callbacks;

import android.content.Context;
import android.os.Bundle;

import com.webengage.sdk.android.actions.render.PushNotificationData;

public interface CustomPushRerender {
    boolean onRerender(Context context, PushNotificationData pushNotificationData, Bundle extras);
}
