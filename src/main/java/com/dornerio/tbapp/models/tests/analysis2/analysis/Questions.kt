/*
 * Holds correct, incorrect, partial and skipped values as floats, each defaulting to 0f but
 * nullable so an explicit JSON null still fits.
 */
package com.dornerio.tbapp.models.tests.analysis2.analysis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Questions(
        @SerializedName("correct") var correct: Float? = 0f,
        @SerializedName("incorrect") var incorrect: Float? = 0f,
        @SerializedName("partial") var partial: Float? = 0f,
        @SerializedName("skipped") var skipped: Float? = 0f
)
