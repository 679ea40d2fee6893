package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The daily practice challenge sets of a course bundle. */
@Keep
data class DPPChallengeSetsResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: JsonObject? = null
)
