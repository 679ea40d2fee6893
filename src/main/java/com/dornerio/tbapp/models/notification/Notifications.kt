/*
 * Holds the list of Result entries plus duration and the unread and unseen counts. Unlike DataX,
 * these counts are nullable, so absent keys give null.
 */
package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Notifications(
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("results")
    val results: List<Result>?,
    @SerializedName("unread")
    val unread: Int?,
    @SerializedName("unseen")
    val unseen: Int?
)
