/*
 * Counts carried by NotificationCountResponse.data are non-null Ints, so a missing key leaves 0.
 */
package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataX(
    @SerializedName("total")
    val total: Int,
    @SerializedName("unread")
    val unread: Int,
    @SerializedName("unseen")
    val unseen: Int
)
