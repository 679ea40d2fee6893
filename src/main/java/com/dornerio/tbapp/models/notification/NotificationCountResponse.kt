package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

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
