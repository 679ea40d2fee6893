package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** Whether a course's video listing may be shown. */
@Keep
data class VideoListingEligibilityResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: JsonObject? = null
)
