package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import unnamed.JsonKey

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
