/*
 * Carries two nullable Double values read from the JSON keys "actual" and "value", and a missing
 * key yields null.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Rating(
        @SerializedName("actual")
        val actual: Double?,
        @SerializedName("value")
        val value: Double?
)
