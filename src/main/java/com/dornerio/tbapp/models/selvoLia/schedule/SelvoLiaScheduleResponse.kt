package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** A course product's schedule answer, as the projection sent with it selects. */
@Keep
data class SelvoLiaScheduleResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: JsonElement? = null
)
