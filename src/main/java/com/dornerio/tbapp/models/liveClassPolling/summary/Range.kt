package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * start and end are kept as Strings, and either may be null.
 */
@Keep
data class Range(
    @SerializedName("end")
    val end: String?,
    @SerializedName("start")
    val start: String?
)
