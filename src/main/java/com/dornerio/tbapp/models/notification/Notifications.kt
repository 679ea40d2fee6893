package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Notifications(
    @JsonKey("duration")
    val duration: String?,
    @JsonKey("results")
    val results: List<Result>?,
    @JsonKey("unread")
    val unread: Int?,
    @JsonKey("unseen")
    val unseen: Int?
)
