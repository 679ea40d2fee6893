/*
 * Gson response envelope holding server time, message, success flag and the targets read from JSON
 * key "data".
 */
package com.dornerio.tbapp.models.suggestedTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Stops shrinking from renaming fields Gson reads by name.
 */
@Keep
data class SuggestedTargetsResponse(
    val curTime: String,
    @SerializedName("data")
    val targetsData: TargetsData,
    val message: String,
    val success: Boolean
)
