package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course product's schedule answer, as the projection sent with it selects. */
@Keep
data class SelvoLiaScheduleResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: SelvoLiaScheduleData? = null
)

/** The schedule answer's data: the course product, with the fields the projection asked for. */
@Keep
data class SelvoLiaScheduleData(
    @SerializedName("product")
    val product: Product? = null
)
