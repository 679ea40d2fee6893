package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to deleting a notification; deletePosition is the row it had in the list,
 * kept locally so the list can drop it.
 */
@Keep
data class NotificationDeleteResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    var deletePosition: Int = 0
)
