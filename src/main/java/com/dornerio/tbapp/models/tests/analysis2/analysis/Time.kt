/*
 * Holds float values per answer outcome, parsed from JSON by Gson.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers still need a fallback whenever a value comes back null.
 */
@Keep
data class Time(

    @SerializedName("correct") var correct: Float? = 0f,
    @SerializedName("incorrect") var incorrect: Float? = 0f,
    @SerializedName("partial") var partial: Float? = 0f,
    @SerializedName("skipped") var skipped: Float? = 0f

)
