package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import unnamed.JsonKey

@Keep
data class DataX(
    @JsonKey("total")
    val total: Int,
    @JsonKey("unread")
    val unread: Int,
    @JsonKey("unseen")
    val unseen: Int
)
