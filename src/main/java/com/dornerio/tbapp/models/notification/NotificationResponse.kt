package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import unnamed.JsonKey

@Keep
data class NotificationResponse(
    @JsonKey("curTime")
    val curTime: String?,
    @JsonKey("data")
    val data: Data?,
    @JsonKey("message")
    val message: String?,
    @JsonKey("success")
    val success: Boolean?
)
