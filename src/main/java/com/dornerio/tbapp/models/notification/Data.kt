package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Data(
    @JsonKey("notifications")
    val notifications: Notifications?
)
