/*
 * Pairs a marks count with a type string, both nullable, read from the marks and type JSON keys.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PartialMarks(
    @SerializedName("marks")
    val marks: Int?,
    @SerializedName("type")
    val type: String?
)
