/*
 * Wraps the notifications object under NotificationResponse's data key, which is null if absent.
 */
package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("notifications")
    val notifications: Notifications?
)
