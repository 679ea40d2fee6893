/*
 * Holds one notification group that Gson fills from the JSON keys named in its annotations.
 */
package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent keys stay null; isSeen alone is var, so it can be changed
 * after parsing.
 */
@Keep
data class Result(
    @SerializedName("activities")
    val activities: List<Activity_>?,
    @SerializedName("activity_count")
    val activityCount: Int?,
    @SerializedName("actor_count")
    val actorCount: Int?,
    @SerializedName("group")
    val group: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_read")
    val isRead: Boolean?,
    @SerializedName("is_seen")
    var isSeen: Boolean?,
    @SerializedName("verb")
    val verb: String?
)
