package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both values may be null; no range check or rounding happens here.
 */
@Keep
data class Rating(
        @`ak$f`("actual")
        val actual: Double?,
        @`ak$f`("value")
        val value: Double?
)
