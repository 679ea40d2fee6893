package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A course's schedule sections narrowed to the chosen subjects. */
@Keep
data class SelvoLiaFilteredScheduleResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
