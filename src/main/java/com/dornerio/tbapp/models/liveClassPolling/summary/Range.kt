/*
 * Holds a start and end pair, both nullable strings, parsed from JSON.
 */
package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Range(
    @SerializedName("end")
    val end: String?,
    @SerializedName("start")
    val start: String?
)
