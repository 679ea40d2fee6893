package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import unnamed.JsonKey

@Keep
data class NotificationCountResponse(
    @JsonKey("curTime")
    val curTime: String?,
    @JsonKey("data")
    val data: DataX?,
    @JsonKey("message")
    val message: String?,
    @JsonKey("success")
    val success: Boolean?
)
