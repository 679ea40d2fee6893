package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class DataX(
    @JsonKey("total")
    val total: Int,
    @JsonKey("unread")
    val unread: Int,
    @JsonKey("unseen")
    val unseen: Int
)
