package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Both fields are nullable, so either key may be absent.
 */
@Keep
data class PartialMarks(
    @SerializedName("marks")
    val marks: Int?,
    @SerializedName("type")
    val type: String?
)
