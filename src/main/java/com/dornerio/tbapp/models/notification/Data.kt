package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import unnamed.JsonKey

@Keep
data class Data(
    @JsonKey("notifications")
    val notifications: Notifications?
)
